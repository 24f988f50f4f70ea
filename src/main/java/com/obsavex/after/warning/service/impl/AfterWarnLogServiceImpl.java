/*
 * Log service used by the rule runner. Deletion and the max-batch lookup go straight to the
 * t_aft_warn_log table through JdbcTemplate, while saves go through the inherited JPA repository.
 */
package com.obsavex.after.warning.service.impl;

import com.obsavex.after.warning.entity.AfterWarnLog;
import com.obsavex.after.warning.repository.AfterWarnLogRepository;
import com.obsavex.after.warning.service.AfterWarnLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.wsp.framework.jpa.service.impl.DaoServiceImpl;

/**
 * @ClassName AfterWarnLogServiceImpl
 * @Description 后预警规则执行日志
 *
 */
@Service
public class AfterWarnLogServiceImpl extends DaoServiceImpl<AfterWarnLog, String, AfterWarnLogRepository> implements AfterWarnLogService {

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Override
	public void deleteLog(String rule, String taskSeqno) {
		// Parameters bind in SQL order, task_seqno first, although the method takes the rule code
		// first.
		jdbcTemplate.update("delete t_aft_warn_log where task_seqno=? and rule_code=? ", taskSeqno, rule);
	}



	@Override
	public void saveLog(AfterWarnLog log) {
		repository.save(log);
	}

	@Override
	public  String getMaxTaskSeqno(){
		// max on a text column compares strings, so "9" ranks above "10". With no rows the query
		// yields a single null, and this returns null.
		return jdbcTemplate.queryForObject(" select max(task_seqno) as task_seqno from t_aft_warn_log ", String.class);
	}
}
