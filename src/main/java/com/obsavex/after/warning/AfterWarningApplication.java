package com.obsavex.after.warning;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the after-lease warning module on its own, with the portal framework and the rule engine
 * client (package org.wsp) taken from stubs/.
 */
@SpringBootApplication(scanBasePackages = { "com.obsavex.after.warning", "org.wsp" })
public class AfterWarningApplication {

	public static void main(String[] args) {
		SpringApplication.run(AfterWarningApplication.class, args);
	}
}
