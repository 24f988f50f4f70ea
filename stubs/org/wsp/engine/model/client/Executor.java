/*
 * Plain stand-in for the rule engine's client, which is not served here: the engine itself is not
 * rebuilt, so running a rule only logs it and fills no warning rows.
 */
package org.wsp.engine.model.client;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Executor {

	private static final Logger logger = LoggerFactory.getLogger(Executor.class);

	public void executeByCode(String code, String version, Map<String, Object> params) {
		logger.info("rule engine stand-in asked to run rule {} with {}", code, params);
	}
}
