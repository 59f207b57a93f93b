/*
 * Verifies that PatternLayout.writeFile creates a file on its first call and appends on later
 * calls, ending each written line with a carriage return and line feed.
 */
package com.dallelix.logfor.layout;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PatternLayoutTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writeFileCreatesThenAppendsLinesEndingInCrlf() throws Exception {
		// The file sits in a JUnit temporary folder, so it starts absent and is removed after the
		// test.
		File file = new File(folder.getRoot(), "netbar_usb_20261212");
		PatternLayout.writeFile("first", file.getPath());
		PatternLayout.writeFile("second", file.getPath());
		assertEquals("first\r\nsecond\r\n", new String(Files.readAllBytes(file.toPath())));
	}
}
