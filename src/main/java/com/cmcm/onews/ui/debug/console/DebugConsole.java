/*
 * A named log console driven by messages. startLogging creates a HandlerThread and a
 * ConsoleMessageHandler on its looper; printTo and sendCommand post messages to that handler,
 * which fills the buffer and notifies the listener on the worker thread. Commands are shared by
 * all consoles through a static registry, and enabled gates every posting method.
 */
package com.cmcm.onews.ui.debug.console;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DebugConsole {

	static HashMap commands = new HashMap(0);

	private AtomicInteger idCounter = new AtomicInteger(0);

	private HashMap flags = new HashMap();

	public String name = null;

	boolean enabled = false;

	ConsoleMessageListener listener = null;

	private static final int CONSOLE_BUFFER_COUNT = 512;

	HandlerThread thread = null;

	Handler handler = null;

	ConsoleBuffer buffer = new ConsoleBuffer(CONSOLE_BUFFER_COUNT);

	static {
		registerCommand(new PidCommand("pid", "输出当前进程pid"));
		registerCommand(new VolleyCacheCommand("volley", "输出volley图片缓存数目和大小"));
		registerCommand(new ClearOutputCommand("cl", "清空当前所有输出"));
		registerCommand(new HelpCommand("help", "帮助清单"));
		registerCommand(new LogToggleCommand("log", "打开或关闭某些特定log的命令\n" +
							   "例如在列表页输入命令 \"log list\""));
	}

	public DebugConsole() {
		// idCounter starts at 0 in each instance, so this gives "console:1", and the named
		// constructor gives "news:1" for the name "news".
		name = ("console:" + idCounter.incrementAndGet());
	}

	public DebugConsole(String name) {
		this.name = (name + ":" + idCounter.incrementAndGet());
	}

	public HashMap getFlags() {
		return flags;
	}

	public boolean isFlagEnabled(String flag) {
		// Keys are stored lowercased, so after "log List" both isFlagEnabled("list") and
		// isFlagEnabled("LIST") are true; null, empty or unknown flags give false.
		return (!(TextUtils.isEmpty(flag)))
				&& (flags.containsKey(flag.toLowerCase())) ? ((Boolean) flags
				.get(flag.toLowerCase())).booleanValue() : false;
	}

	public synchronized void stopLogging() {
		if (this.enabled) {
			this.enabled = false;
			releaseThread();
		}
	}

	public synchronized void startLogging() {
		if (!(this.enabled)) {
			this.enabled = true;
			startThread(this.name);
		}
	}

	protected synchronized void releaseThread() {
		if (this.thread != null) {
			// quit ends the looper and discards pending messages; the buffer is also reset, so a
			// restarted console begins with no history.
			this.thread.quit();
			this.thread = null;
		}
		if (this.handler != null) {
			this.handler = null;
		}
		this.buffer = new ConsoleBuffer(CONSOLE_BUFFER_COUNT);
	}

	public void setListener(ConsoleMessageListener listener) {
		this.listener = listener;
	}

	public void removeListener(ConsoleMessageListener listener) {
		this.listener = null;
	}

	private synchronized void startThread(String name) {
		this.thread = new HandlerThread(name);
		this.thread.start();
		this.handler = new ConsoleMessageHandler(this,
				this.thread.getLooper());
	}

	protected ConsoleCommand findCommand(String command) {
		// Splits on single spaces: "log list" gives ["log", "list"], while a string of only spaces
		// gives no parts and returns null.
		String[] parts = command.split(" ");
		if (parts.length == 0) {
			return null;
		}

		String commandKey = parts[0];

		ConsoleCommand _command = (ConsoleCommand) commands.get(commandKey);
		if (_command == null) {
			return null;
		}

		ConsoleCommand tempCommand = _command.copyCommand();

		tempCommand.name = commandKey;
		// All parts, the command word included, become args, so the first real argument sits at
		// index 1.
		tempCommand.addArgs(parts);
		return tempCommand;
	}

	public void clearBuffer() {
		this.buffer = new ConsoleBuffer(CONSOLE_BUFFER_COUNT);
	}

	private void logMessage(String tag, String what, int level) {
		enqueueLog(tag, what, level);
	}

	private void logMain(String what, int level) {
		logMessage("main", what, level);
	}

	protected synchronized void enqueueLog(String tag, String what, int level) {
		// Synchronized with stopLogging and releaseThread, so the handler cannot be released
		// between this check and its use.
		if (!(this.enabled)) {
			return;
		}
		ConsoleMessage message = new ConsoleMessage();
		message.text = what;
		message.level = level;
		message.tag = tag;
		Message handlerMessage = this.handler.obtainMessage(1983);
		handlerMessage.obj = message;
		handlerMessage.sendToTarget();
	}

	public synchronized ConsoleBuffer getBuffer() {
		// Hands out a snapshot taken under the lock instead of the live buffer the worker thread
		// appends to.
		return this.buffer.snapshot();
	}

	public synchronized void sendCommand(String command) {
		if (!(this.enabled)) {
			return;
		}
		Message handlerMessage = this.handler.obtainMessage(1988);
		handlerMessage.obj = command;
		handlerMessage.sendToTarget();
	}

	public static void registerCommand(ConsoleCommand command) {
		commands.put(command.name, command);
	}

	public static void printTo(DebugConsole console, String what, int level) {
		if (console == null) {
			return;
		}
		console.logMain(formatTime(System.currentTimeMillis()) + ": " + what,
				level);
	}

	public static String formatTime(long time) {
		// HH gives 24-hour time; each call builds its own formatter, so no SimpleDateFormat
		// instance is shared between threads.
		return new SimpleDateFormat("HH:mm:ss").format(time);
	}
}
