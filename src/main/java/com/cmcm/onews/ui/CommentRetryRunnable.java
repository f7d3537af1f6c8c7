/*
 * Runs on the UI thread after a failed request and passes the callback's comment to the activity's
 * onReplySent.
 */
package com.cmcm.onews.ui;

class CommentRetryRunnable implements Runnable {
	
	final CommentCallbackWithCid callback;
	
	CommentRetryRunnable(CommentCallbackWithCid callback) {
		this.callback = callback;
	}
	
	public void run() {
		callback.activity.onReplySent(callback.comment);
	}
}
