/*
 * Handles the result of sending a comment. On success it forwards the result to the presenter as a
 * message, then queues DeferredCallbackRunnable on the UI thread. On failure it queues
 * StateReportRunnable with the result on the UI thread instead.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.ItemTask;
import com.cmcm.comment.result.CommentList;

class CommentSendCallback extends ItemTask {
	final NewsCommentActivity activity;
	final String text;

	CommentSendCallback(NewsCommentActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	protected void onResult(CommentList obj) {
		super.onResult(obj);
		if (obj.isSuccess()) {
			// Same message shape as the delete callback, what 256, but the "type" is 258.
			// Receivers tell the two results apart by that value.
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("type", 258);
			msg.setData(data);
			msg.obj = obj;
			msg.what = 256;
			if (activity.presenter != null) {
				activity.presenter.sendMessage(msg);
			}
			activity.runOnUiThread(new DeferredCallbackRunnable(this));
		} else {
			activity.runOnUiThread(new StateReportRunnable(this, obj));
		}
	}
}
