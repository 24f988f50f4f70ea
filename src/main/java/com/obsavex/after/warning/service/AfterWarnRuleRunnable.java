/*
 * Runs a batch of rules on its own thread and records one log row per rule. Before start(), the
 * caller must set taskseqno, list and the three services; run uses them without checks. For each
 * rule it deletes any earlier log for that rule and batch, executes the rule by code through an
 * executor, and asks the rule service for the warning count. It then saves a log holding the
 * status, start and end times and, on failure, the stack trace.
 */
package com.obsavex.after.warning.service;

import com.obsavex.after.warning.entity.AfterWarnLog;
import com.obsavex.after.warning.entity.AfterWarnRule;
import com.obsavex.after.warning.util.BatchRuleConstants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wsp.engine.model.client.Executor;
import org.wsp.engine.model.client.spring.service.ExecutorFactoryService;

public class AfterWarnRuleRunnable extends Thread {

    //日志记录
    private static Logger logger = LoggerFactory.getLogger(AfterWarnRuleRunnable.class);

    /**
     * Batch sequence number. It is written to every log and used both to delete earlier logs and
     * to count warnings.
     */
    public String taskseqno;
    /**
     * Rules run one after another in list order on this thread; a null list goes to the outer
     * catch before any rule runs.
     */
    public List<AfterWarnRule> list;

    public ExecutorFactoryService executorFactoryService;

    public AfterWarnLogService afterWarnLogService;

    public AfterWarnRuleService afterWarnRuleService;

    @Override
    public void run() {

        logger.info("=====AfterWarnRuleRunnable start, taskseqno : {} ", taskseqno);

        // A rule's failure, or a failure to save its log, is logged and the remaining rules still
        // run.
        try {
            //日志
            AfterWarnLog warnLog = null;
            //执行结果标志
            String status = BatchRuleConstants.REQUEST_FLAG_SUCCESS;
            //错误
            String errorMsg = "";
            //错误信息输出
            ByteArrayOutputStream outStream = null;
            //循环执行规则预警
            for (AfterWarnRule rule : list) {
                // Status, message, stream and log are reset for each rule, so one rule's failure
                // never carries into the next rule's log.
                status = BatchRuleConstants.REQUEST_FLAG_SUCCESS;
                errorMsg = "";
                outStream = new ByteArrayOutputStream();
                warnLog = new AfterWarnLog();
                try {
                    /**设置日志为初始状态*/
                    //执行批次号
                    warnLog.setTaskSeqno(taskseqno);
                    //开始日期
                    warnLog.setStartDate(new Date());
                    //规则编码
                    warnLog.setRuleCode(rule.getRuleCode());
                    //规则名称
                    warnLog.setRuleName(rule.getRuleName());
                    //删除执行日志
                    afterWarnLogService.deleteLog(rule.getRuleCode(), taskseqno);

                    // The executor gets an empty parameter map and null as its second argument.
                    Map<String,Object> params = new HashMap<>();
                    Executor executor = executorFactoryService.getExecutor();
                    //执行规则
                    executor.executeByCode(rule.getRuleCode(), null, params);
                    //预警数量
                    Integer warnCount =  afterWarnRuleService.getWarnCount(rule.getRuleCode(), taskseqno);
                    // Set only when both execution and counting succeed; a failed rule's log
                    // leaves warnNum unset.
                    warnLog.setWarnNum(warnCount);
                } catch (Exception e) {
                    // An exception from deleting, executing or counting marks the rule as failed;
                    // the full stack trace is printed into outStream and kept as text.
                    status = BatchRuleConstants.REQUEST_FLAG_FAILURE;
                    e.printStackTrace(new PrintStream(outStream));
                    errorMsg = outStream.toString();
                    logger.error("租后规则：" + rule.getRuleCode() + "  调用出错！", e);
                } finally {
                    //执行状态及结束时间
                    warnLog.setStatus(status);
                    // Error text is stored only for failures, so a successful log has no errorMsg.
                    if(status.equals(BatchRuleConstants.REQUEST_FLAG_FAILURE)) {
                        warnLog.setErrorMsg(errorMsg);
                    }
                    warnLog.setEndDate(new Date());
                    //保存日志
                    try {
                        // A save failure is caught here so the loop goes on to the next rule; that
                        // rule's log is then not stored.
                        afterWarnLogService.saveLog(warnLog);
                    } catch (Exception e) {
                        logger.error("租后规则：" + rule.getRuleCode() + "  日志保存出错！", e);
                    }
                    // Closing a ByteArrayOutputStream has no effect, but close declares
                    // IOException; the outer catch covers it, and reaching that catch would end
                    // the whole loop.
                    if (outStream != null) outStream.close();
                }
            }
        } catch (Exception e) {
            // Reached only by exceptions that escape the per-rule handling, such as a null list;
            // any remaining rules are then skipped.
            logger.error("=====AfterWarnRuleRunnable error, taskseqno : {} ", taskseqno, e);
        }
        logger.info("=====AfterWarnRuleRunnable end, taskseqno : {} ", taskseqno);

    }

    public String getTaskseqno() {
        return taskseqno;
    }

    public void setTaskseqno(String taskseqno) {
        this.taskseqno = taskseqno;
    }

    public List<AfterWarnRule> getList() {
        return list;
    }

    public void setList(List<AfterWarnRule> list) {
        this.list = list;
    }

    public ExecutorFactoryService getExecutorFactoryService() {
        return executorFactoryService;
    }

    public void setExecutorFactoryService(ExecutorFactoryService executorFactoryService) {
        this.executorFactoryService = executorFactoryService;
    }

    public AfterWarnLogService getAfterWarnLogService() {
        return afterWarnLogService;
    }

    public void setAfterWarnLogService(AfterWarnLogService afterWarnLogService) {
        this.afterWarnLogService = afterWarnLogService;
    }

    public AfterWarnRuleService getAfterWarnRuleService() {
        return afterWarnRuleService;
    }

    public void setAfterWarnRuleService(AfterWarnRuleService afterWarnRuleService) {
        this.afterWarnRuleService = afterWarnRuleService;
    }
}
