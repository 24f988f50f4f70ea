package com.obsavex.after.warning.service;

import com.obsavex.after.warning.entity.AfterWarnRule;
import com.obsavex.after.warning.repository.AfterWarnRuleRepository;
import com.querydsl.core.QueryResults;
import com.querydsl.core.types.Predicate;

import java.util.List;
import java.util.Map;

import org.wsp.framework.jpa.service.DaoService;

/**
 * @ClassName AfterWarnRuleService
 * @Description 租后预警规则
 *
 */
public interface AfterWarnRuleService extends DaoService<AfterWarnRule, String, AfterWarnRuleRepository>{

	/**
	 * 描述：租后预警规则分页查询
	 *
	 * @param keyword
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> pageQueryAfterWarnRule(String keyword,
													Integer pageIndex, Integer pageSize)  throws Exception;



	/**
	 * 描述：租后预警规则参数查询
	 *
	 * @param rulecode
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> getRuleParameterList(String rulecode)throws Exception;

	/**
	 * 修改有效标识符
	 * @param ruleCode
	 * @param isValid
	 */
    void updateIsValid(String ruleCode, String isValid);

	/**
	 * 删除租后规则
	 * @param ruleCode
	 */
	void deleteRule(String ruleCode);

	/**
     * 描述：更新租后预警规则参数
	 *
     * @param paramId
     * @param defaultValue
     * @throws Exception
     */
    public void updateRuleParameter(String paramId, String defaultValue)throws Exception;

    /**
     * 描述： 获取预警数量
     * @param ruleCode
     * @param taskSeqno
     * @return
     */
	public Integer getWarnCount(String ruleCode, String taskSeqno)throws Exception;

	/**
	 * 描述：按条件查询预警规则
	 *
	 * @param predicate
	 * @return
	 */
	public QueryResults<AfterWarnRule> findWarnRule(Predicate predicate);
}
