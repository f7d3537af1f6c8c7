/*
 * Replies with the current process ID from Process.myPid as a level 102 message.
 */
package com.cmcm.onews.ui.debug.console;

import android.os.Process;

import java.util.ArrayList;

final class PidCommand extends ConsoleCommand {
	PidCommand(String name, String description) {
		super(name, description);
	}

	@Override
	public ConsoleMessage execute(DebugConsole console,ArrayList args) {
		return ConsoleMessage.create("" + Process.myPid(), 102);
	}
}
