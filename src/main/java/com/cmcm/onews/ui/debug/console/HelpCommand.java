/*
 * Builds one help text listing every registered command as a numbered help line between two banner
 * lines; numbering follows HashMap iteration order, not registration order.
 */
package com.cmcm.onews.ui.debug.console;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class HelpCommand extends ConsoleCommand {
	HelpCommand(String name, String description) {
		super(name, description);
	}

	@Override
	public ConsoleMessage execute(DebugConsole console,ArrayList args) {
		StringBuffer sb = new StringBuffer();
		sb.append("|-------------HELP-----------------|");
		int j = 1;
		for (Map.Entry item : (Set<Map.Entry>) DebugConsole.commands.entrySet()) {
			ConsoleCommand command = (ConsoleCommand) item.getValue();
			sb.append("\n");
			sb.append(j + ". " + command.getHelpLine());
			j++;
		}

		sb.append("\n|------------- HELP----------------|");
		return ConsoleMessage.create(sb.toString(), 102);
	}
}
