/*
 * Implements the rule service mostly with plain SQL through JdbcTemplate. It covers a paged
 * keyword search, a rule's parameter list, switching a rule on or off, soft deletion, parameter
 * defaults and a warning count. One Querydsl query runs through the entity manager. Writes match
 * on rule code, so every row sharing that code is changed.
 */
package com.obsavex.after.warning.service.impl;

import com.obsavex.after.warning.entity.AfterWarnRule;
import com.obsavex.after.warning.entity.QAfterWarnRule;
import com.obsavex.after.warning.repository.AfterWarnRuleRepository;
import com.obsavex.after.warning.service.AfterWarnRuleService;
import com.obsavex.after.warning.util.BatchRuleConstants;
import com.obsavex.after.warning.util.PageBySql;
import com.querydsl.core.QueryResults;
import com.querydsl.core.types.Predicate;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.wsp.framework.jpa.service.impl.DaoServiceImpl;
import org.wsp.framework.mvc.service.SystemParameterService;

/**
 * @ClassName AfterWarnRuleServiceImpl
 * @Description 租后预警规则
 *
 */
@Service
public class AfterWarnRuleServiceImpl extends DaoServiceImpl<AfterWarnRule, String, AfterWarnRuleRepository> implements AfterWarnRuleService {

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Autowired
	SystemParameterService systemParameterService;

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public Map<String, Object> pageQueryAfterWarnRule(String keyword, Integer pageIndex, Integer pageSize) throws Exception {
		// Rows with a null is_delete count as not deleted, alongside rows equal to COMMON_N.
		StringBuilder sql = new StringBuilder(
				"select t.* from t_aft_warn_rule t where (t.is_delete is null or t.is_delete = ?)");
		List<Object> args = new ArrayList<Object>();
		// Arguments must follow the placeholder order: the delete flag first, then the two like
		// patterns.
		args.add(BatchRuleConstants.COMMON_N);
		if (StringUtils.isNotBlank(keyword)) {
			sql.append(" and (t.rule_code like ? or t.rule_name like ?)");
			// The keyword is trimmed and wrapped for a contains match on code or name, so ' Rent '
			// becomes '%Rent%'.
			String like = "%" + keyword.trim() + "%";
			args.add(like);
			args.add(like);
		}
		sql.append(" order by t.rule_code");
		// Both queries bind the same arguments. The paged and count statements built from this one
		// SQL string must therefore keep its placeholders in the same order.
		List<Map<String, Object>> list = jdbcTemplate.queryForList(
				PageBySql.sqlPage(sql.toString(), pageIndex, pageSize), args.toArray());
		Integer count = jdbcTemplate.queryForObject(PageBySql.sqlCount(sql.toString()), Integer.class, args.toArray());
		return PageBySql.pageData(list, pageIndex, pageSize, count);
	}

	@Override
	public List<Map<String, Object>> getRuleParameterList(String rulecode) throws Exception {
		// Parameters come back ordered by param_code, so R1 yields min_amount before overdue_days.
		return jdbcTemplate.queryForList(
				"select * from t_aft_warn_rule_param where rule_code = ? order by param_code", rulecode);
	}

	@Override
	public void updateIsValid(String ruleCode, String isValid) {
		// An unknown rule code updates no row and raises no error.
		jdbcTemplate.update("update t_aft_warn_rule set is_valid = ? where rule_code = ?", isValid, ruleCode);
	}

	@Override
	public void deleteRule(String ruleCode) {
		// Soft delete: the row stays in the table but drops out of the list query.
		jdbcTemplate.update("update t_aft_warn_rule set is_delete = ? where rule_code = ?",
				BatchRuleConstants.COMMON_Y, ruleCode);
	}

	@Override
	public void updateRuleParameter(String paramId, String defaultValue) throws Exception {
		jdbcTemplate.update("update t_aft_warn_rule_param set default_value = ? where id = ?", defaultValue, paramId);
	}

	/**
	 * Counts rows of the configured warning table for one batch and rule. If any of the three
	 * parameters is unset, getParameter throws IllegalStateException before any SQL runs.
	 */
	@Override
	public Integer getWarnCount(String ruleCode, String taskSeqno) throws Exception {
		// 表名与字段名来自系统参数，不能作为绑定变量
		String table = systemParameterService.getParameter(BatchRuleConstants.PARAMETER_WARNING_TABLENAME);
		String taskSeqnoName = systemParameterService.getParameter(BatchRuleConstants.PARAMETER_WARNING_FDNAME_TASKSEQNO);
		String ruleCodeName = systemParameterService.getParameter(BatchRuleConstants.PARAMETER_WARNING_FDNAME_RULECODE);
		return jdbcTemplate.queryForObject("select count(*) from " + table + " where " + taskSeqnoName + " = ? and "
				+ ruleCodeName + " = ?", Integer.class, taskSeqno, ruleCode);
	}

	/**
	 * fetchResults runs both the select and a count, returning the matching rules together with
	 * their total.
	 */
	@Override
	public QueryResults<AfterWarnRule> findWarnRule(Predicate predicate) {
		QAfterWarnRule qAfterWarnRule = QAfterWarnRule.afterWarnRule;
		return new JPAQuery<AfterWarnRule>(entityManager).select(qAfterWarnRule).from(qAfterWarnRule)
				.where(predicate).fetchResults();
	}
}
