/*
 * Process-wide registry of debug consoles keyed by int. addConsole creates a console and starts
 * its worker thread; removeConsole stops and releases it. getCurrentConsole uses the hash code of
 * OnewsManager.INSTAMCE as key, so it finds only a console added under that same value.
 */
package com.cmcm.onews.ui.debug.console;

import android.util.Log;

import com.cmcm.onews.sdk.OnewsManager;

import java.util.HashMap;

public class ConsoleManager {

	private static ConsoleManager instance = null;
	private HashMap consoles = new HashMap();
	private boolean debugEnabled = false;

	public static synchronized ConsoleManager getInstance() {
		if (instance == null) {
			instance = new ConsoleManager();
		}
		return instance;
	}

	public DebugConsole getConsole(int key) {
		return (DebugConsole) this.consoles.get(key);
	}
	
	public DebugConsole getCurrentConsole(){
		return (DebugConsole) this.consoles.get(OnewsManager.INSTAMCE.hashCode());
	}

	public void addConsole(String name, int key) {
		DebugConsole console = new DebugConsole(name);
		this.consoles.put(key, console);
		logDebug("putConsole\t" + name + "\tmConsoleMap size:\t"
				+ this.consoles.size());
		// Logging is started before the first printTo, because messages are dropped while a
		// console is disabled.
		console.startLogging();
		DebugConsole.printTo(console, "START  " + name, 102);
	}

	/**
	 * Call only with a key that addConsole registered.
	 */
	public void removeConsole(int key) {
		DebugConsole console = (DebugConsole) this.consoles.remove(key);
		logDebug("removeConsole\t" + console + "\tmConsoleMap size:\t"
				+ this.consoles.size());
		console.stopLogging();
		console.releaseThread();
	}

	private void logDebug(String text) {
		if (this.debugEnabled)
			Log.i("ConsoleManager", text);
	}
	
	/**
	 * printTo ignores a null console, so printing with no current console does nothing.
	 */
	public void printToCurrent(String what,int level){
		DebugConsole.printTo(getInstance().getCurrentConsole(),what,level);
	}

}
