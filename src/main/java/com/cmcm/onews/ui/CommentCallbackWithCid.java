/*
 * Handles the result of a request tied to one comment. On success it posts the list to the
 * activity's presenter as message 257, with that comment's id under "cid". On failure it posts
 * CommentRetryRunnable to the UI thread.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.ItemTask;
import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;

class CommentCallbackWithCid extends ItemTask {
	
	final NewsCommentActivity activity;
	final Comment comment;
 
	CommentCallbackWithCid(NewsCommentActivity activity, Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}
	
	@Override
	protected void onResult(CommentList result) {
		
		super.onResult(result);
		
		if(result.isSuccess()) {
			Message m = new Message();
			Bundle b = new Bundle();
			b.putString("cid", comment.getCommentId());
			m.setData(b);
			m.obj = result;
			m.what = 257;
			
			// The presenter may be null, and then a successful result is dropped.
			if(activity.presenter != null) {
				activity.presenter.sendMessage(m);
			}
		} else {
			activity.runOnUiThread(new CommentRetryRunnable(this));
		}
	}
}
