/*
 * Checks the object returned by LogforProperty.getLogforProperty() against expected values for
 * every getter: the rule pattern, the directory, and both name lists with their counts and phases.
 */
package com.dallelix.logfor.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogforPropertyTest {

	@Test
	public void loadsTheShippedSettings() {
		LogforProperty property = LogforProperty.getLogforProperty();
		assertEquals("_%yyyyMMdd", property.getRules());
		assertEquals("logs/", property.getDir());
		assertArrayEquals(new String[] { "netbar_usb%1000", "netbar_login%1000", "netbar_web%1000" }, property.getLogs());
		assertEquals(2, property.getCount());
		assertEquals(2, property.getPhases());
		// The second list holds two names with a count of 1, while the first list holds three
		// names with a count of 2.
		assertArrayEquals(new String[] { "monitor_cpu%1000", "monitor_memory%1000" }, property.getVlogs());
		assertEquals(1, property.getVcount());
		assertEquals(2, property.getVphases());
	}
}
