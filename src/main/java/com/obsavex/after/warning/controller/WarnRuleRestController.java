/*
 * Runs after-lease warning rules through the rule engine's Executor, exposed under /rest/v1/warn/.
 * afterRuleCall runs one rule synchronously for a task batch. It deletes that rule's old log for
 * the batch, looks up a valid, non-deleted rule by code, executes it and counts the resulting
 * warnings. Whatever the outcome, it saves a fresh log entry holding the status, the start and end
 * times and any stack trace. afterRule selects every valid rule of a type, optionally narrowed to
 * a sub-type, and hands the list and the three services to an AfterWarnRuleRunnable started in the
 * background. Both methods return a status string rather than throwing.
 */
package com.obsavex.after.warning.controller;

import com.obsavex.after.warning.entity.AfterWarnLog;
import com.obsavex.after.warning.entity.AfterWarnRule;
import com.obsavex.after.warning.entity.QAfterWarnRule;
import com.obsavex.after.warning.service.AfterWarnLogService;
import com.obsavex.after.warning.service.AfterWarnRuleRunnable;
import com.obsavex.after.warning.service.AfterWarnRuleService;
import com.obsavex.after.warning.util.BatchRuleConstants;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.QueryResults;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.wsp.engine.model.client.Executor;
import org.wsp.engine.model.client.spring.service.ExecutorFactoryService;

@Controller
@RequestMapping(value = "/rest/v1/warn/")
public class WarnRuleRestController {

	private static final Logger logger = LogManager.getLogger(WarnRuleRestController.class);
	
	@Autowired
	private ExecutorFactoryService executorFactoryService;
	
	@Autowired
	private AfterWarnLogService afterWarnLogService;
	
	@Autowired
	private AfterWarnRuleService afterWarnRuleService;
	
	/**
	 * 租赁后规则调用接口
	 * @param rule
	 * @param taskseqno
	 * @return
	 */
 	@RequestMapping(value = "after/rule/{rule}/taskseqno/{taskseqno}", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public String afterRuleCall(@PathVariable(name = "rule", required = true) String rule,
			@PathVariable(name = "taskseqno", required = true) String taskseqno){
 		
 		// Stays the success flag unless the catch block replaces it, so every path that reaches
 		// the end without an exception reports success.
 		String result = BatchRuleConstants.REQUEST_FLAG_SUCCESS;
 		AfterWarnRule warnRule = null;
 		// Created before the try so that the finally block can save it on every path, including an
 		// early failure.
 		AfterWarnLog warnLog = new AfterWarnLog();
 		warnLog.setStartDate(new Date());
 		// Captures the printed stack trace so that its full text, not just the message, can be
 		// stored in the log.
 		ByteArrayOutputStream baos = new ByteArrayOutputStream();
 		String errorMsg = null;
 		
 		try {
 			
			// Set before the delete, so the log saved below names the rule and batch even if the
			// delete throws.
			warnLog.setRuleCode(rule);
			warnLog.setTaskSeqno(taskseqno);
			
 			//删除原日志
			afterWarnLogService.deleteLog(rule, taskseqno);
			
 			QAfterWarnRule qAfterWarnRule = QAfterWarnRule.afterWarnRule;
			BooleanBuilder builder = new BooleanBuilder();
			// All three conditions must hold: the code matches, isValid is Y, and isDelete is N or
			// unset. A rule with no delete flag at all therefore counts as not deleted.
			builder.and(qAfterWarnRule.ruleCode.eq(rule));
			builder.and(qAfterWarnRule.isValid.eq(BatchRuleConstants.COMMON_Y));
			builder.and(qAfterWarnRule.isDelete.eq(BatchRuleConstants.COMMON_N).or(qAfterWarnRule.isDelete.isNull()));
			QueryResults<AfterWarnRule> afterWarnRules = afterWarnRuleService.findWarnRule(builder);
			
			if (null != afterWarnRules && null != afterWarnRules.getResults() && afterWarnRules.getResults().size() > 0) {
				// If several rules match the code, only the first result is run and named in the
				// log.
				warnRule = afterWarnRules.getResults().get(0);
				warnLog.setRuleName(warnRule.getRuleName());
			}
			
			// An unknown, invalid or deleted rule becomes a failure entry in the log. The old
			// entry for this rule and batch has already been deleted at that point.
			if (null == warnRule) {
				throw new RuntimeException("未查询到符合条件的规则！");
			}
			
 			// The rule runs with an empty parameter map and null as the second argument; the rule
 			// code used is the same as `rule`, because the query matched on it.
 			Map<String, Object> params = new HashMap<String, Object>(16);
 			Executor executor = executorFactoryService.getExecutor();
 			
 			executor.executeByCode(warnRule.getRuleCode(), null, params);

			// Read only after the rule has executed. If execution throws, this line is skipped and
			// warnNum stays unset in the saved log.
			Integer warnCount = afterWarnRuleService.getWarnCount(rule, taskseqno);
			warnLog.setWarnNum(warnCount);
 			
		} catch (Exception e) {
			// Marks the run as failed, which makes the finally block copy the captured trace into
			// the log.
			result = BatchRuleConstants.REQUEST_FLAG_FAILURE;
			e.printStackTrace(new PrintStream(baos));
			errorMsg = baos.toString();
			logger.error("租后规则调用出错！", e);
			
		} finally {
			
			// Runs on success and failure alike. If saveLog itself throws, that exception leaves
			// this method, and the caller gets it instead of the status string.
			warnLog.setStatus(result);
			if (result.equals(BatchRuleConstants.REQUEST_FLAG_FAILURE)) {
				warnLog.setErrorMsg(errorMsg);
			}
			// The end time is taken just before saving, so the recorded duration covers the query,
			// the execution and the count.
			warnLog.setEndDate(new Date());
			
			afterWarnLogService.saveLog(warnLog);

		}
 		
 		return result;
 	}
 	
 	/**
 	 * 租赁后一键调用接口
 	 * @param taskseqno
 	 * @param ruletype
 	 * @param rulesubtype
 	 * @return
 	 */
 	@RequestMapping(value = "after/taskseqno/{taskseqno}/ruletype/{ruletype}", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public String afterRule(@PathVariable(name = "taskseqno", required = true) String taskseqno,
			@PathVariable(name = "ruletype", required = true) String ruletype, 
			@RequestParam(name = "rulesubtype", required = false) String rulesubtype){
 		logger.info("===WarnRuleRestController afterRule taskseqno : {}, ruletype : {}, rulesubtype : {}  start===", taskseqno, ruletype, rulesubtype);
 		
 		// Success here means only that the rules were found and handed off; their outcomes end up
 		// in the logs the runnable writes.
 		String result = BatchRuleConstants.REQUEST_FLAG_SUCCESS;
		
		try {
			//ruleType查询出的规则不能为空
			QAfterWarnRule qAfterWarnRule = QAfterWarnRule.afterWarnRule;
			BooleanBuilder builder = new BooleanBuilder();
			builder.and(qAfterWarnRule.ruleType.eq(ruletype));
			// An empty rulesubtype applies no sub-type filter; a non-empty value must match
			// exactly.
			if (StringUtils.isNotEmpty(rulesubtype)) {
				//若传入了ruleSubType,则查询出的规则三级分类要与传入的三级分类相同
				builder.and(qAfterWarnRule.ruleSubType.eq(rulesubtype));
			}
			builder.and(qAfterWarnRule.isValid.eq(BatchRuleConstants.COMMON_Y));
			builder.and(qAfterWarnRule.isDelete.eq(BatchRuleConstants.COMMON_N).or(qAfterWarnRule.isDelete.isNull()));
			QueryResults<AfterWarnRule> afterWarnRules = afterWarnRuleService.findWarnRule(builder);
			
			// When no rule matches, nothing is started and the thrown exception becomes the return
			// value below.
			if (null == afterWarnRules || null == afterWarnRules.getResults() || afterWarnRules.getResults().size() <= 0) {
				throw new RuntimeException("未查询到符合条件的规则！");
			}
			
			// Created with new rather than injected, so each service and the batch number are set
			// by hand before start() is called.
			AfterWarnRuleRunnable runnable = new AfterWarnRuleRunnable();
			runnable.setAfterWarnLogService(afterWarnLogService);
			runnable.setAfterWarnRuleService(afterWarnRuleService);
			runnable.setExecutorFactoryService(executorFactoryService);
			runnable.setList(afterWarnRules.getResults());
			runnable.setTaskseqno(taskseqno);

			//异步执行租赁后规则
			runnable.start();

		} catch (Exception e) {
			// On failure the caller receives the exception's toString text, for example
			// "java.lang.RuntimeException: " followed by the message, instead of the failure
			// constant, so callers can recognise success only by comparing with the success
			// constant.
			result = e.toString();
			e.printStackTrace();
			logger.info("租后规则调用失败！", e);
		}
		
		logger.info("===WarnRuleRestController afterRule taskseqno : {}, ruletype : {}, rulesubtype : {}  end=== result : {} ", taskseqno, ruletype, rulesubtype, result);

		return result;
 	}

}
