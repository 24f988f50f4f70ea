/*
 * Serves the warning-log page and two JSON endpoints under /warnlog: one reports the highest task
 * batch number, and one reruns a single rule for a batch. Basic CRUD handling comes from
 * BootstrapRestfulCrudController, which also supplies the `service` field used here. The rerun
 * endpoint does not run the rule itself; it calls WarnRuleRestController.afterRuleCall directly,
 * in the same request, and turns that method's status string into a boolean. Each JSON endpoint
 * returns a map whose "success" key reports the outcome, and exceptions are logged rather than
 * rethrown.
 */
package com.obsavex.after.warning.controller;

import com.obsavex.after.warning.entity.AfterWarnLog;
import com.obsavex.after.warning.repository.AfterWarnLogRepository;
import com.obsavex.after.warning.service.AfterWarnLogService;
import com.obsavex.after.warning.util.BatchRuleConstants;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.wsp.framework.jpa.model.menu.contribution.annotation.MenuContributionItem;
import org.wsp.framework.mvc.service.SystemParameterService;

@Controller
@RequestMapping(value = "/warnlog")
public class AfterWarnLogController
		extends BootstrapRestfulCrudController<AfterWarnLog, String, AfterWarnLogRepository, AfterWarnLogService> {

	private static final Logger logger = LogManager.getLogger(AfterWarnLogController.class);
	
	/**
	 * Injected so a rerun goes through the same run-and-log path as the external rule endpoint,
	 * without an HTTP round trip.
	 */
	@Autowired
	private WarnRuleRestController warnRuleRestController;

	@Autowired
	private SystemParameterService systemParameterService;

	@RequestMapping(value = "warnlog.action")
	@MenuContributionItem(value = "menuitem.rule.batchrulelog")
	public String batchRuleLog(HttpServletRequest request, Model model) {
		// Defaults to an empty string so the page still renders, with a blank URL, when the
		// parameter lookup throws.
		String warningNumUrl = "";
		try {
			warningNumUrl = systemParameterService
					.getParameter(BatchRuleConstants.PARAMETER_LOG_WARNING_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}

		model.addAttribute("warningNumUrl", warningNumUrl);
		return "com/obsavex/after/warning/warn_log.html";
	}
	
	/**
	 * 获取最大任务批次
	 * @return
	 */
	@RequestMapping(value ="get_max_task_seqno.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> getMaxTaskSeqno(){

		Map<String, Object> result = new HashMap<String, Object>(4);
		
		try {
			// `service` is inherited from the base controller; on failure only "success" is set
			// and "data" is absent from the response.
			String taskSeqno = service.getMaxTaskSeqno();
			result.put("success", true);
			result.put("data", taskSeqno);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("获取最大任务批次失败！", e);
		}
		
		return result;
	}
	
	/**
	 * 单条规则重跑
	 * @param rule
	 * @param taskseqno
	 * @return
	 */
	@RequestMapping(value = "after_rule_rerun.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> afterRuleRerun(String rule, String taskseqno){
		
		// Only "success" is ever placed in this map.
		Map<String, Object> result = new HashMap<String, Object>(2);
		
		try {
			
			// Rule failures are caught inside afterRuleCall and recorded in its log entry; its
			// returned status tells whether the rule ran.
			String status = warnRuleRestController.afterRuleCall(rule, taskseqno);
			
			// The constant is the receiver of equals, so a null status gives false rather than an
			// exception. Because afterRuleCall deletes and rewrites the log entry for this rule
			// and batch, a rerun replaces the earlier result instead of adding a second one.
			result.put("success", BatchRuleConstants.REQUEST_FLAG_SUCCESS.equals(status));
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("租后规则重跑失败！", e);
		}
		
		return result;
	}
}
