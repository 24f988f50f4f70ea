/*
 * Stand-in for the portal framework's menu annotation, which is not served here. The portal's menu
 * is not part of this module, so nothing reads it.
 */
package org.wsp.framework.jpa.model.menu.contribution.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MenuContributionItem {

	/**
	 * The menu item's message key.
	 */
	String value();
}
