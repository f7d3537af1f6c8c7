/*
 * Handles the result of a comment request. A successful result is forwarded to the activity's
 * presenter as a message. The comment id is dropped from the activity's sentCommentIds when the
 * request fails or comes back with no data.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.ItemListTask;
import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentMapResult;

class CommentDeleteCallback extends ItemListTask {
	final NewsCommentActivity activity;
	final Comment request;

	CommentDeleteCallback(NewsCommentActivity activity, Comment request) {
		this.activity = activity;
		this.request = request;
	}

	/**
	 * The comment id stays in sentCommentIds only when the result succeeds with non-empty data. A
	 * null or empty getData() on success, or any failure, removes it.
	 */
	@Override
	protected void onResult(CommentMapResult obj) {
		super.onResult(obj);
		if (obj.isSuccess()) {
			// The message carries what 256, the result object, and a "type" of 257 in its data
			// Bundle. It is sent only when a presenter exists; otherwise the result is not
			// forwarded.
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("type", 257);
			msg.setData(data);
			msg.obj = obj;
			msg.what = 256;
			if (activity.presenter != null) {
				activity.presenter.sendMessage(msg);
			}
			if (obj.getData() == null || obj.getData().size() == 0)
				activity.sentCommentIds.remove(request.getCommentId());
		} else {
			activity.sentCommentIds.remove(request.getCommentId());
		}
	}
}
