/*
 * Calls the REST rule-run endpoints and checks the log rows they leave. It covers one row per rule
 * and batch, failed rows for rules that cannot run, and background batch runs by type and sub
 * type. A single run answers '0' on success and '1' on failure.
 */
package com.obsavex.after.warning.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@ModuleTest
class WarnRuleRestControllerTest {

	@Autowired
	MockMvc mvc;

	@Autowired
	JdbcTemplate jdbcTemplate;

	List<Map<String, Object>> logs(String taskSeqno) {
		return jdbcTemplate.queryForList("select * from t_aft_warn_log where task_seqno = ? order by rule_code", taskSeqno);
	}

	/**
	 * Batch runs log in the background, so this polls up to 100 times at 100 ms, about 10 seconds.
	 * It then returns whatever rows exist, even if there are fewer than count.
	 */
	List<Map<String, Object>> awaitLogs(String taskSeqno, int count) throws InterruptedException {
		for (int i = 0; i < 100 && logs(taskSeqno).size() < count; i++) {
			Thread.sleep(100);
		}
		return logs(taskSeqno);
	}

	@Test
	void ruleRunLogsOneRowPerRuleAndBatch() throws Exception {
		// Running the same rule and batch twice must still leave a single log row.
		for (int i = 0; i < 2; i++) {
			mvc.perform(get("/rest/v1/warn/after/rule/R1/taskseqno/B1")).andExpect(content().string("0"));
		}
		List<Map<String, Object>> logs = logs("B1");
		assertThat(logs).hasSize(1);
		// WARN_NUM 2 is the warning count found for R1 in batch B1; both dates are filled once the
		// run ends.
		assertThat(logs.get(0)).containsEntry("RULE_CODE", "R1").containsEntry("RULE_NAME", "Rent overdue")
				.containsEntry("STATUS", "0").containsEntry("WARN_NUM", 2).containsEntry("ERROR_MSG", null);
		assertThat(logs.get(0).get("START_DATE")).isNotNull();
		assertThat(logs.get(0).get("END_DATE")).isNotNull();
	}

	@Test
	void ruleRunFailsForUnknownSwitchedOffOrDeletedRule() throws Exception {
		// An unknown, a switched-off and a deleted rule each answer '1' but still leave a failed
		// log row; the rows are listed in rule_code order.
		for (String rule : new String[] { "R9", "R3", "R4" }) {
			mvc.perform(get("/rest/v1/warn/after/rule/" + rule + "/taskseqno/B1")).andExpect(content().string("1"));
		}
		List<Map<String, Object>> logs = logs("B1");
		assertThat(logs).extracting(log -> log.get("RULE_CODE")).containsExactly("R3", "R4", "R9");
		for (Map<String, Object> log : logs) {
			assertThat(log).containsEntry("STATUS", "1");
			// ERROR_MSG holds a stack trace: the exception name first, then tab-indented frame
			// lines.
			assertThat(log.get("ERROR_MSG").toString()).startsWith("java.lang.RuntimeException").contains("\tat ");
		}
	}

	@Test
	void batchRunLogsEachValidRuleOfTheTypeAndSubType() throws Exception {
		mvc.perform(get("/rest/v1/warn/after/taskseqno/B2/ruletype/T1")).andExpect(content().string("0"));
		// Type T1 runs R1 and R2 in batch B2.
		assertThat(awaitLogs("B2", 2)).extracting(log -> log.get("RULE_CODE")).containsExactly("R1", "R2");

		// Adding sub type S2 narrows the batch to R2, which succeeds; status and code are joined
		// into one string for the check.
		mvc.perform(get("/rest/v1/warn/after/taskseqno/B3/ruletype/T1?rulesubtype=S2")).andExpect(content().string("0"));
		assertThat(awaitLogs("B3", 1)).extracting(log -> "" + log.get("STATUS") + log.get("RULE_CODE")).containsExactly("0R2");
	}

	@Test
	void batchRunOfUnknownTypeAnswersTheException() throws Exception {
		// An unknown type answers with the exception text instead of '0', and after a short wait
		// no log row has appeared.
		mvc.perform(get("/rest/v1/warn/after/taskseqno/B2/ruletype/TX"))
				.andExpect(content().string(org.hamcrest.Matchers.startsWith("java.lang.RuntimeException")));
		Thread.sleep(300);
		assertThat(logs("B2")).isEmpty();
	}
}
