/*
 * Stand-in for the portal framework's system parameter service, which is not served here: it reads
 * the parameters from the application's settings.
 */
package org.wsp.framework.mvc.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SystemParameterService {

	@Autowired
	private Environment environment;

	/**
	 * The parameter's value; throws IllegalStateException when it is not set.
	 */
	public String getParameter(String key) {
		return environment.getRequiredProperty(key);
	}
}
