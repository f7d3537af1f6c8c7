/*
 * Console command that empties the console's buffer and replies with a confirmation message at
 * level 102, tagged :cl.
 */
package com.cmcm.onews.ui.debug.console;

import java.util.ArrayList;

final class ClearOutputCommand extends ConsoleCommand {
	ClearOutputCommand(String name, String description) {
		super(name, description);
	}

	@Override
	public ConsoleMessage execute(DebugConsole console,ArrayList args) {
		console.clearBuffer();
		ConsoleMessage message = ConsoleMessage.create("已清空", 102);
		message.tag = ":cl";
		return message;
	}
}
