/*
 * Checks the rule-management endpoints through MockMvc. It covers the page's embedded URLs, the
 * paged search, the parameter list, switching a rule, soft deletion, editing a parameter default
 * and the type dictionaries. Each test starts from the rows data.sql loads.
 */
package com.obsavex.after.warning.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@ModuleTest
class AfterWarnRuleControllerTest {

	@Autowired
	MockMvc mvc;

	@Autowired
	JdbcTemplate jdbcTemplate;

	/**
	 * Reads one column of one rule; queryForObject throws unless exactly one row has that code.
	 */
	String rule(String column, String ruleCode) {
		return jdbcTemplate.queryForObject("select " + column + " from t_aft_warn_rule where rule_code = ?", String.class, ruleCode);
	}

	@Test
	void rulePageGetsTheTypeUrls() throws Exception {
		mvc.perform(get("/batchrule/batchrule.action"))
				.andExpect(content().string(containsString("\\/batchrule\\/find_rule_type.action")))
				.andExpect(content().string(containsString("\\/batchrule\\/find_rule_sub_type.action")));
	}

	@Test
	void ruleListPagesAndSearchesRulesNotDeleted() throws Exception {
		// Page 0 is answered as page 1. Three rules not deleted, at two per page, give total 2
		// pages and recordsTotal 3, with rows in rule_code order.
		mvc.perform(get("/batchrule/after_rule_list.action?page=0&size=2")).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.page").value(1)).andExpect(jsonPath("$.total").value(2))
				.andExpect(jsonPath("$.recordsTotal").value(3)).andExpect(jsonPath("$.data[*].RULE_CODE", contains("R1", "R2")));
		// The second page holds the one remaining rule.
		mvc.perform(get("/batchrule/after_rule_list.action?page=2&size=2"))
				.andExpect(jsonPath("$.data[*].RULE_CODE", contains("R3")));
		// The keyword arrives as the data parameter; only R2 matches Insurance.
		mvc.perform(get("/batchrule/after_rule_list.action?data=Insurance"))
				.andExpect(jsonPath("$.recordsTotal").value(1)).andExpect(jsonPath("$.data[*].RULE_CODE", contains("R2")));
	}

	@Test
	void ruleParameterList() throws Exception {
		// modelId carries the rule code, and parameters come back sorted by param_code.
		mvc.perform(get("/batchrule/get_rule_parameter_list.action?modelId=R1"))
				.andExpect(jsonPath("$.data[*].PARAM_CODE", contains("min_amount", "overdue_days")));
	}

	@Test
	void updateIsValidSwitchesTheRule() throws Exception {
		// id carries the rule code, not the row id.
		mvc.perform(get("/batchrule/update_isvalid.action?id=R1&isValid=N")).andExpect(jsonPath("$.success").value(true));
		assertThat(rule("is_valid", "R1")).isEqualTo("N");
	}

	@Test
	void deletedRuleLeavesTheList() throws Exception {
		mvc.perform(get("/batchrule/delete_rule.action?ruleCode=R1")).andExpect(jsonPath("$.success").value(true));
		assertThat(rule("is_delete", "R1")).isEqualTo("Y");
		// After the soft delete, R1 leaves the list while its row stays with is_delete Y.
		mvc.perform(get("/batchrule/after_rule_list.action")).andExpect(jsonPath("$.data[*].RULE_CODE", contains("R2", "R3")));
	}

	@Test
	void updateRuleParameterSetsTheDefaultValue() throws Exception {
		mvc.perform(get("/batchrule/update_rule_parameter.action?paramId=P1&defaultValue=45"))
				.andExpect(jsonPath("$.success").value(true));
		// Read in id order, only P1's default changes to 45; the other two keep 1000 and 15.
		assertThat(jdbcTemplate.queryForList("select default_value from t_aft_warn_rule_param order by id", String.class))
				.containsExactly("45", "1000", "15");
	}

	@Test
	void ruleTypesAndSubTypes() throws Exception {
		mvc.perform(get("/batchrule/find_rule_type.action")).andExpect(jsonPath("$.data.T1").value("Lease"))
				.andExpect(jsonPath("$.data.T2").value("Lessee"));
		// Sub types are filtered by parent, so under T2 only S3 comes back.
		mvc.perform(get("/batchrule/find_rule_sub_type.action?parentCode=T2")).andExpect(jsonPath("$.data.S3").value("Credit"))
				.andExpect(jsonPath("$.data.S1").doesNotExist());
		// Passing the literal string null as parentCode returns every sub type.
		mvc.perform(get("/batchrule/find_rule_sub_type.action?parentCode=null")).andExpect(jsonPath("$.data.S1").value("Rent"))
				.andExpect(jsonPath("$.data.S2").value("Insurance")).andExpect(jsonPath("$.data.S3").value("Credit"));
	}
}
