package com.obsavex.after.warning.service;

import com.obsavex.after.warning.entity.AfterWarnLog;
import com.obsavex.after.warning.repository.AfterWarnLogRepository;

import org.wsp.framework.jpa.service.DaoService;

/**
 * @ClassName AfterWarnLogService
 * @Description 后预警规则执行日志
 *
 */
public interface AfterWarnLogService extends DaoService<AfterWarnLog, String, AfterWarnLogRepository>{

	/**
	 * 删除后预警执行日志
	 * @param ruleCode
	 * @param taskSeqno
	 */
	void deleteLog(String ruleCode,String taskSeqno);

	/**
	 * 保存日志
	 * @param log
	 */
	void saveLog(AfterWarnLog log);

	/**
	 * 最大批次号
	 * @return
	 */
	public String getMaxTaskSeqno();
	
}
