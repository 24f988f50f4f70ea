package com.obsavex.after.warning.repository;

import com.obsavex.after.warning.entity.AfterWarnRule;

import org.wsp.framework.jpa.repository.DaoRepository;

/**
 * @ClassName AfterWarnRuleRepository
 * @Description 后预警规则数据层
 *
 */
public interface AfterWarnRuleRepository extends DaoRepository<AfterWarnRule, String> {


}
