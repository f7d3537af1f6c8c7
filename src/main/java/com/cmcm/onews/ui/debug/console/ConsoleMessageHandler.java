/*
 * Runs on the console's HandlerThread and works through its queue: 1983 stores a log line in the
 * buffer and notifies the listener, 1987 runs a given command object, and 1988 looks a command up
 * by its text before running it. Command replies go only to the listener, not to the buffer, so
 * with no listener they are discarded.
 */
package com.cmcm.onews.ui.debug.console;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ConsoleMessageHandler extends Handler {

	final DebugConsole console;

	ConsoleMessageHandler(DebugConsole console, Looper looper) {
		super(looper);
		this.console = console;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages still queued after stopLogging are dropped here.
		if (!(console.enabled)) {
			return;
		}
		switch (msg.what) {
		case 1983: {
			ConsoleMessage message = (ConsoleMessage) msg.obj;
			console.buffer.add(message);

			if (console.listener != null) {
				// The listener is called on this worker thread; its exceptions are caught so a
				// failing listener does not take down the thread.
				try {
					console.listener.onNewMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			break;

		case 1987: {
			ConsoleMessage message = ((ConsoleCommand) msg.obj)
					.executeTimed(console);
			if (console.listener != null) {
				try {
					console.listener.onNewMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			break;

		case 1988: {
			String command = (String) msg.obj;
			ConsoleMessage message;
			ConsoleCommand consoleCommand = console.findCommand(command);
			if (consoleCommand != null) {
				message = consoleCommand.executeTimed(console);
			} else {
				message = ConsoleMessage.create(
						"Can't find the command : " + command, 102);
			}
			if (console.listener != null) {
				try {
					console.listener.onNewMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			break;
		default:
			break;
		}
	}
}
