package com.obsavex.after.warning.repository;

import com.obsavex.after.warning.entity.AfterWarnLog;

import org.wsp.framework.jpa.repository.DaoRepository;

/**
 * @ClassName AfterWarnLogRepository
 * @Description 后预警日志数据层
 *
 */
public interface AfterWarnLogRepository extends DaoRepository<AfterWarnLog, String> {


}
