/*
 * When run, asks the send callback's activity to hide the tip for that callback's text.
 */
package com.cmcm.onews.ui;

class DeferredCallbackRunnable implements Runnable {

	final CommentSendCallback callback;
	
	DeferredCallbackRunnable(CommentSendCallback callback) {
		this.callback = callback;
	}
	
	public void run() {
		callback.activity.hideTip(callback.text);
	}
}
