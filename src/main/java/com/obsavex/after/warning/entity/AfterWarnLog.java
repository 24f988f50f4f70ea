/*
 * JPA mapping of one rule-run log row in t_aft_warn_log. It records which rule ran in which batch,
 * when the run started and ended, how it ended, how many warnings it found and any error text. The
 * fields are plain properties exposed through getters and setters.
 */
package com.obsavex.after.warning.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * @ClassName AfterWarnLog
 * @Description 后预警规则执行日志，每个规则每个批次一条
 *
 */
@Entity
@Table(name = "t_aft_warn_log")
public class AfterWarnLog {

	/**
	 * Filled by Hibernate's uuid generator when the row is persisted, so a new log should leave id
	 * null.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	private String id;

	@Column(name = "task_seqno")
	private String taskSeqno;

	@Column(name = "rule_code")
	private String ruleCode;

	@Column(name = "rule_name")
	private String ruleName;

	@Column(name = "start_date")
	private Date startDate;

	@Column(name = "end_date")
	private Date endDate;

	/**
	 * The tests read '0' here after a successful run and '1' after a failed one.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * The number of warning rows counted for this rule and batch; the tests see 2 for R1 in batch
	 * B1.
	 */
	@Column(name = "warn_num")
	private Integer warnNum;

	/**
	 * Mapped as a large object because it can hold a whole stack trace. The tests find it starting
	 * with the exception class and containing tab-indented frame lines.
	 */
	@Lob
	@Column(name = "error_msg")
	private String errorMsg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskSeqno() {
		return taskSeqno;
	}

	public void setTaskSeqno(String taskSeqno) {
		this.taskSeqno = taskSeqno;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getWarnNum() {
		return warnNum;
	}

	public void setWarnNum(Integer warnNum) {
		this.warnNum = warnNum;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
