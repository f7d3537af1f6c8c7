/*
 * When run, shows the tip for the send callback's text with the value 2 if the returned comment
 * list is flagged, otherwise 1.
 */
package com.cmcm.onews.ui;

import com.cmcm.comment.result.CommentList;

class StateReportRunnable implements Runnable {
	
	final CommentSendCallback sendCallback;
	final CommentList list;
	
	StateReportRunnable(CommentSendCallback sendCallback, CommentList list) {
		this.sendCallback = sendCallback;
		this.list = list;
	}
	
	public void run() {
		sendCallback.activity.showTip(sendCallback.text, list.isFlagged() ? 2 : 1);
	}
	
}
