package com.dallelix.logfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LogforTest {

	/** Attaches a writer to the named log4j logger and returns it. */
	private StringWriter capture(String name) {
		StringWriter out = new StringWriter();
		// Log4j returns the same logger for a name, and this appender is never removed, so it
		// keeps receiving that logger's events in later tests.
		Logger.getLogger(name).addAppender(new WriterAppender(new SimpleLayout(), out));
		return out;
	}

	/** Polls up to five seconds for the message, since a monitoring thread writes it. */
	private void awaitMessage(StringWriter out, String message) throws InterruptedException {
		// At most 500 polls of 10 ms, so five seconds; the loop stops early once the text appears.
		for (int i = 0; i < 500 && !out.toString().contains(message); i++) {
			Thread.sleep(10);
		}
		assertTrue("not logged: " + message, out.toString().contains(message));
	}

	@Test
	public void mainStartsOneThreadPerGroupAndLogsTheSample() throws Exception {
		StringWriter out = capture("netbar_usb");
		Logfor.main(new String[0]);
		awaitMessage(out, "INFO - sdsdsdhjsdjsdsd");
		// w: 3 names in groups of 2 give 2 threads; vw: 2 names in groups of 2 give 1.
		assertEquals(3, ((ThreadPoolExecutor) Logfor.getLogfor().service).getPoolSize());
	}

	@Test
	public void infoReachesTheLoggerOfItsName() throws Exception {
		StringWriter remainder = capture("netbar_web");
		StringWriter monitor = capture("monitor_memory");
		// The message comes first and the logger name second.
		Logfor.getLogfor().info("web request", "netbar_web");
		Logfor.getLogfor().info("memory at 80%", "monitor_memory");
		awaitMessage(remainder, "INFO - web request");
		awaitMessage(monitor, "INFO - memory at 80%");
	}

	@Test(expected = NullPointerException.class)
	public void infoOnAnUnknownNameThrows() {
		Logfor.getLogfor().info("lost", "no_such_log");
	}
}
