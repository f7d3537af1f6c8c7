/*
 * Base for console commands: a registered instance serves as a template, findCommand copies it and
 * appends the typed words as args, and executeTimed runs execute with those args. Subclasses
 * override execute; the base returns null.
 */
package com.cmcm.onews.ui.debug.console;

import android.text.TextUtils;

import java.util.ArrayList;

public class ConsoleCommand implements Cloneable {
	public String name = "";

	public String description = "";

	public ArrayList args = new ArrayList(0);

	protected Object clone() {
		return copyCommand();
	}

	/**
	 * TextUtils.isEmpty rejects null as well as "", so a command always starts with a non-empty
	 * name.
	 */
	public ConsoleCommand(String name, String description) {
		if (TextUtils.isEmpty(name)) {
			throw new IllegalStateException("");
		}
		this.name = name;
		this.description = description;
	}

	public String getHelpLine() {
		return name + "  " + description;
	}

	public ConsoleMessage execute(DebugConsole console, ArrayList args) {
		return null;
	}

	public final ConsoleMessage executeTimed(DebugConsole console) {
		long time = System.currentTimeMillis();
		ConsoleMessage message = execute(console, this.args);
		long consumeTime = System.currentTimeMillis() - time;

		return message;
	}

	protected ConsoleCommand copyCommand() {
		ConsoleCommand command = null;
		try {
			command = (ConsoleCommand) super.clone();
			// super.clone is shallow, so the copy gets its own args list; otherwise args added to
			// a copy would also land in the registered template.
			command.args = new ArrayList(args);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return command;
	}

	public void addArgs(String[] arr) {
		for (String s : arr) {
			args.add(s);
		}
	}
}
