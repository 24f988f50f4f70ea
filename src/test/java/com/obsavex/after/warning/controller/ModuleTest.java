package com.obsavex.after.warning.controller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

/**
 * The program's own configuration behind MockMvc, its tables reset to data.sql before each test.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@SpringBootTest
@AutoConfigureMockMvc
@Sql(statements = { "delete from t_aft_warn_log", "delete from t_aft_warn_rule_param", "delete from t_aft_warn_rule",
		"delete from t_aft_warning" })
@Sql("classpath:data.sql")
@interface ModuleTest {
}
