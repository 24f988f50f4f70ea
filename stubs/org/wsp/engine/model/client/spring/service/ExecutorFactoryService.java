/*
 * Plain stand-in for the rule engine's executor factory, which is not served here.
 */
package org.wsp.engine.model.client.spring.service;

import org.springframework.stereotype.Service;
import org.wsp.engine.model.client.Executor;

@Service
public class ExecutorFactoryService {

	public Executor getExecutor() {
		return new Executor();
	}
}
