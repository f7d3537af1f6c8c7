/*
 * One console line with text, level, tag and creation time; create sets only text and level, so
 * tag stays empty.
 */
package com.cmcm.onews.ui.debug.console;

public class ConsoleMessage {
	String text = "";
	int level = 102;
	String tag = "";
	long time = System.currentTimeMillis();

	public static ConsoleMessage create(String text, int level) {
		ConsoleMessage message = new ConsoleMessage();
		message.text = text;
		message.level = level;
		return message;
	}
}
