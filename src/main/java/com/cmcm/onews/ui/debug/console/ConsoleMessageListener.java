/*
 * Callback that receives each ConsoleMessage a console delivers.
 */
package com.cmcm.onews.ui.debug.console;

public abstract interface ConsoleMessageListener {
	public abstract void onNewMessage(ConsoleMessage message);
}
