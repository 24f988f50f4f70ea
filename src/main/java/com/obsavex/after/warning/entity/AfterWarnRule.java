/*
 * JPA mapping of a warning rule row in t_aft_warn_rule. Rows are keyed by id, but the service
 * addresses them by rule code, and the validity and deletion flags are held as strings.
 */
package com.obsavex.after.warning.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @ClassName AfterWarnRule
 * @Description 租后预警规则
 *
 */
@Entity
@Table(name = "t_aft_warn_rule")
public class AfterWarnRule {

	/**
	 * Has no generator, so the id must be set before the row is persisted.
	 */
	@Id
	private String id;

	@Column(name = "rule_code")
	private String ruleCode;

	@Column(name = "rule_name")
	private String ruleName;

	/**
	 * Type and sub type choose which rules a batch run takes; the tests run type T1 alone and then
	 * T1 with sub type S2.
	 */
	@Column(name = "rule_type")
	private String ruleType;

	@Column(name = "rule_sub_type")
	private String ruleSubType;

	/**
	 * Set to 'N' to switch a rule off; after that, the tests see a run of the rule fail.
	 */
	@Column(name = "is_valid")
	private String isValid;

	/**
	 * Soft-delete flag. The service writes COMMON_Y here, and the rule list keeps only rows where
	 * it is null or COMMON_N.
	 */
	@Column(name = "is_delete")
	private String isDelete;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public String getRuleSubType() {
		return ruleSubType;
	}

	public void setRuleSubType(String ruleSubType) {
		this.ruleSubType = ruleSubType;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
}
