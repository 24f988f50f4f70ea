/*
 * Drives the warning-log endpoints through MockMvc against freshly reset data. Each test first
 * creates log rows by calling the rule-run endpoint, then checks the newest batch, a rerun or the
 * paged listing.
 */
package com.obsavex.after.warning.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@ModuleTest
class AfterWarnLogControllerTest {

	@Autowired
	MockMvc mvc;

	@Autowired
	JdbcTemplate jdbcTemplate;

	/**
	 * Fires a single rule run for a batch; the response is ignored, and only the log row it leaves
	 * matters.
	 */
	void run(String rule, String taskSeqno) throws Exception {
		mvc.perform(get("/rest/v1/warn/after/rule/" + rule + "/taskseqno/" + taskSeqno));
	}

	@Test
	void logPageGetsTheWarningNumberUrl() throws Exception {
		// The page embeds the list URL with its slashes escaped as \/.
		mvc.perform(get("/warnlog/warnlog.action"))
				.andExpect(content().string(org.hamcrest.Matchers.containsString("\\/warnlog\\/list.action")));
	}

	@Test
	void maxTaskSeqnoIsTheNewestBatch() throws Exception {
		// With no log rows, the newest batch is absent; after runs in B1 and then B2, it is B2.
		mvc.perform(get("/warnlog/get_max_task_seqno.action")).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data").doesNotExist());
		run("R1", "B1");
		run("R1", "B2");
		mvc.perform(get("/warnlog/get_max_task_seqno.action")).andExpect(jsonPath("$.data").value("B2"));
	}

	@Test
	void rerunReplacesTheLogRow() throws Exception {
		run("R1", "B1");
		// queryForObject needs exactly one row, which holds because only one run has happened.
		String id = jdbcTemplate.queryForObject("select id from t_aft_warn_log", String.class);
		mvc.perform(get("/warnlog/after_rule_rerun.action?rule=R1&taskseqno=B1")).andExpect(jsonPath("$.success").value(true));
		// After the rerun, exactly one successful row remains and its id is new, so the old row
		// was replaced rather than updated.
		assertThat(jdbcTemplate.queryForList("select id from t_aft_warn_log where status = '0'", String.class))
				.hasSize(1).doesNotContain(id);
	}

	@Test
	void rerunOfASwitchedOffRuleReportsFailure() throws Exception {
		mvc.perform(get("/warnlog/after_rule_rerun.action?rule=R3&taskseqno=B1")).andExpect(jsonPath("$.success").value(false));
	}

	@Test
	void listAnswersOnePageOfTheBatchLogs() throws Exception {
		run("R1", "B1");
		run("R2", "B1");
		run("R1", "B2");
		// Batch B1 has two logs. At one row per page, the first page holds one B1 row, total is 2
		// pages and recordsTotal is 2 rows. B2's log is left out by the taskSeqno filter.
		mvc.perform(get("/warnlog/list.action?taskSeqno=B1&page=1&size=1")).andExpect(jsonPath("$.page").value(1))
				.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.recordsTotal").value(2))
				.andExpect(jsonPath("$.data[*].taskSeqno", contains("B1")));
	}
}
