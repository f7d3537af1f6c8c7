/*
 * Toggles a named flag on the console: "log list" sets list to true the first time and flips it on
 * each later call, replying with the new value.
 */
package com.cmcm.onews.ui.debug.console;

import java.util.ArrayList;

final class LogToggleCommand extends ConsoleCommand {
	LogToggleCommand(String name, String description) {
		super(name, description);
	}

	@Override
	public ConsoleMessage execute(DebugConsole console, ArrayList args) {
		// args holds the command word at index 0, so fewer than two entries means no flag was
		// given.
		if ((args == null) || (args.size() <= 1)) {

			return ConsoleMessage.create("log command error,must have second argv",
					102);
		}
		String flag = ((String) args.get(1)).toLowerCase();
		if (console.getFlags().containsKey(flag)) {
			console.getFlags().put(flag, !((Boolean) console.getFlags().get(flag)));
		} else {
			console.getFlags().put(flag, true);
		}
		return ConsoleMessage.create("set log " + flag + "\tto\t"
						+ console.getFlags().get(flag), 102); 
	}
}
