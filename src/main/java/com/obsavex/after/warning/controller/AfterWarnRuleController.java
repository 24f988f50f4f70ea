/*
 * Maintains after-lease warning rules under /batchrule: it renders the rule page, lists rules page
 * by page, lists a rule's parameters, switches a rule's validity, deletes rules, edits parameter
 * default values and looks up rule categories and sub-categories. Most JSON endpoints pass their
 * arguments to AfterWarnRuleService and wrap the outcome in a map carrying "success". On an
 * exception they log it and return success false. The two dictionary endpoints read
 * SystemDictionaryService instead. They return only "data", and when a lookup fails they return
 * what they have so far rather than a failure flag.
 */
package com.obsavex.after.warning.controller;

import com.obsavex.after.warning.entity.AfterWarnRule;
import com.obsavex.after.warning.repository.AfterWarnRuleRepository;
import com.obsavex.after.warning.service.AfterWarnRuleService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.wsp.framework.jpa.model.menu.contribution.annotation.MenuContributionItem;
import org.wsp.framework.mvc.service.SystemDictionaryService;
import org.wsp.framework.mvc.service.SystemParameterService;

@Controller
@RequestMapping(value = "/batchrule")
public class AfterWarnRuleController
		extends BootstrapRestfulCrudController<AfterWarnRule, String, AfterWarnRuleRepository, AfterWarnRuleService> {

	private static final Logger logger = LogManager.getLogger(AfterWarnRuleController.class);

	@Autowired
	private SystemParameterService systemParameterService;
	@Autowired
	private SystemDictionaryService systemDictionaryService;
	
	@RequestMapping(value = "batchrule.action")
	@MenuContributionItem(value = "menuitem.rule.batchrule")
	public String batchRule(HttpServletRequest request, Model model) {
		
		// Both URLs default to empty strings, so a failed parameter lookup still yields a page
		// with blank URLs rather than an error.
		String ruleTypeUrl = "";
		String ruleSubTypeUrl = "";
		try {
			ruleTypeUrl = systemParameterService.getParameter("parameter.after.rule.type.url");
			ruleSubTypeUrl = systemParameterService.getParameter("parameter.after.rule.sub.type.url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		model.addAttribute("ruleTypeUrl", ruleTypeUrl);
		model.addAttribute("ruleSubTypeUrl", ruleSubTypeUrl);
		return "com/obsavex/after/warning/ruleProperties.html";
	}
	
	/**
	 * 分页查询所有租后规则基本信息
	 * @param data
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@RequestMapping(value = "after_rule_list.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> pageQueryAfterWarnRule(String data, 
			@RequestParam(name = "page", required = false) Integer pageIndex, 
			@RequestParam(name = "size", required = false) Integer pageSize){
		
		Map result = new HashMap(8);
		
		try {
			
			// A client sending page=0 gets the same page as page=1; page=2 stays 2, and a null
			// page is passed to the service unchanged.
			if (pageIndex != null && pageIndex == 0) {
				 pageIndex++;
			}
			
			// Only the four keys below are copied from the service's map; any other keys are
			// dropped, and a key the service omits comes through as a null value.
			Map map = service.pageQueryAfterWarnRule(data, pageIndex, pageSize);

			result.put("page", map.get("page"));
			result.put("total", map.get("total"));
			result.put("recordsTotal", map.get("recordsTotal"));
			result.put("data", map.get("data"));

			result.put("success", true);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("分页查询所有租后规则基本信息失败！", e);
		}
		
		return result;
	}
	
	/**
	 * 获取规则参数列表
	 * @param modelId
	 * @return
	 */
	@RequestMapping(value = "get_rule_parameter_list.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> getRuleParameterList(String modelId){
		
		Map result = new HashMap(4);
		
		try {
			// A null or unknown modelId goes straight to the service; the result list is returned
			// as is under "data".
			List list = service.getRuleParameterList(modelId);
			
			result.put("success", true);
			result.put("data", list);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("获取规则参数列表失败！", e);
		}
		
		return result;
	}
	
	/**
	 * 修改规则状态
	 * @param id
	 * @param isValid
	 * @return
	 */
	@RequestMapping(value = "update_isvalid.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> updateIsValid(String id, String isValid){

		Map result = new HashMap(2);
		
		try {
			
			// Both values are passed through unchecked; the service decides what counts as a valid
			// isValid value.
			service.updateIsValid(id, isValid);
			
			result.put("success", true);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("修改规则状态失败！", e);
		}
		
		return result;
	}
	
	/**
	 * 删除规则
	 * @param ruleCode
	 * @return
	 */
	@RequestMapping(value = "delete_rule.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> deleteRule(String ruleCode){
		
		Map result = new HashMap(2);
		
		try {
			
			// Rules are deleted by rule code here, whereas the validity update above is keyed by
			// id.
			service.deleteRule(ruleCode);
			
			result.put("success", true);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("修改规则状态失败！", e);
		}
		
		return result;
	}
	
	/**
	 * 修改规则参数
	 * @param paramId
	 * @param defaultValue
	 * @return
	 */
	@RequestMapping(value = "update_rule_parameter.action",method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> updateRuleParameter(String paramId, String defaultValue){

		Map result = new HashMap(2);
		
		try {
			
			// Changes a single parameter's default value, identified by paramId.
			service.updateRuleParameter(paramId, defaultValue);
			
			result.put("success", true);
			
		} catch (Exception e) {
			result.put("success", false);
			e.printStackTrace();
			logger.error("修改规则参数失败！", e);
		}
		
		return result;
	}
	
	@RequestMapping(value = "find_rule_type.action")
	@ResponseBody
	public Map<String, Object> findType() {

		// If the dictionary lookup throws, this map is returned empty, without a "data" key.
		Map result = new HashMap();
		
		try {
			// WARN_CATE is the dictionary of top-level warning categories; its keys are themselves
			// dictionary codes that findSubType uses to fetch sub-categories.
			Map map = systemDictionaryService.getDictionaryMap ( "WARN_CATE", Locale.CHINA);
			result.put("data", map);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
 	}
 	
 	@RequestMapping(value = "find_rule_sub_type.action")
 	@ResponseBody
 	public Map<String, Object> findSubType(String parentCode) {

 		Map result = new HashMap();
 		// Starts empty, so "data" is an empty map when no category yields entries.
 		Map<String, String> map = new HashMap<String, String>();
 		
 		try {
 			// 未指定父类时，汇总所有预警大类下的子类
 			if (StringUtils.isBlank(parentCode) || "null".equalsIgnoreCase(parentCode)) {
 				Map<String, String> parentMap = systemDictionaryService.getDictionaryMap ( "WARN_CATE", Locale.CHINA);
 				if (null != parentMap && !parentMap.isEmpty()) {
 					// Sub-categories of every top-level category are merged into one map. If two
 					// categories share a sub-code, the later entry in parentMap's iteration order
 					// overwrites the earlier label.
 					for (Map.Entry<String, String> entry : parentMap.entrySet()) {
 						Map<String, String> tempMap = systemDictionaryService.getDictionaryMap ( entry.getKey(), Locale.CHINA);
 						// If a category has no dictionary and the lookup returns null, putAll
 						// throws. The catch below then leaves the entries merged so far in place,
 						// and those are returned.
 						map.putAll(tempMap);
 					}
 				}
 				
 			}else {
 				// Replaces the empty map, so if the lookup returns null, "data" is null.
 				map = systemDictionaryService.getDictionaryMap ( parentCode, Locale.CHINA);
 			}
 			
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		
 		result.put("data", map);
		
		return result;
 	}
}
