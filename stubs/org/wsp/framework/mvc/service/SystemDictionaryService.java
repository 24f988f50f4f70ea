/*
 * Stand-in for the portal framework's dictionary service, which is not served here: a dictionary is
 * the setting "dictionary.CODE", written as "key:name,key:name". The locale is not used.
 */
package org.wsp.framework.mvc.service;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SystemDictionaryService {

	@Autowired
	private Environment environment;

	/**
	 * The dictionary's entries in their written order; empty when the dictionary is not set.
	 */
	public Map<String, String> getDictionaryMap(String code, Locale locale) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String entry : environment.getProperty("dictionary." + code, String[].class, new String[0])) {
			String[] pair = entry.split(":", 2);
			map.put(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
		}
		return map;
	}
}
