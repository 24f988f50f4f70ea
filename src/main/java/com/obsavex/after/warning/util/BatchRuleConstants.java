/*
 * Shared string constants for the batch-rule and warning module: configuration parameter keys,
 * yes/no flags, call result codes, module and type codes, and database type names.
 */
package com.obsavex.after.warning.util;

/**
 * @Description 批量规则及预警模块的常量对象定义
 *
 */
public class BatchRuleConstants {

	/**
	 * 日志预警URL出错参数
	 */
	public static final String PARAMETER_LOG_WARNING_URL = "parameter.me.server.after.rule.log.warning.url";
	/**
	 * 数据库类型参数
	 */
	public static final String PARAMETER_DATABASE_TYPE = "parameter.me.server.after.rule.database.type";
	/**
	 * 预警表名参数
	 */
	public static final String PARAMETER_WARNING_TABLENAME = "parameter.me.server.after.rule.warning.table";
	/**
	 * 预警表流水号字段名称参数
	 */
	public static final String PARAMETER_WARNING_FDNAME_TASKSEQNO = "parameter.me.server.after.rule.warning.table.taskseqno";
	/**
	 * 预警表规则号字段名称参数
	 */
	public static final String PARAMETER_WARNING_FDNAME_RULECODE = "parameter.me.server.after.rule.warning.table.rulecode";
	
	
	/**
	 * 通用常量 Y 是
	 */
	public static final String COMMON_Y = "Y";
	/**
	 * 通用常量 N 否
	 */
	public static final String COMMON_N = "N";
	
	/**
	 * 调用结果 标志
	 */
	public static final String REQUEST_FLAG_SUCCESS = "0";

	/**
	 * Failure code. AfterWarnRuleRunnable stores either this or REQUEST_FLAG_SUCCESS as a log's
	 * status, and checks it with equals to decide whether to keep the error text.
	 */
	public static final String REQUEST_FLAG_FAILURE = "1";

	/**
	 * 单位模块服务名称
	 */
	public static final String MODEL_CODE_AFTER_RULE = "AFTER_RULE";

	public static final String MODEL_TYPE_RULE = "RULE";

	/**
	 * 数据库Oracle
	 */
	public static final String DATABASE_TYPE_ORACLE = "Oracle";
	/**
	 * 数据库PostgreSql
	 */
	public static final String DATABASE_TYPE_POSTGRESQL = "PostgreSql";

}
