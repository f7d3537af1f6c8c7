/*
 * Forwards every comment list result to the activity's presenter. It uses the same message code
 * 256 as CommentMessageHandler and is told apart only by "type" 259 in its data; nothing is sent
 * while the presenter is null.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.ItemTask;
import com.cmcm.comment.result.CommentList;

class CommentResultCallback extends ItemTask {

	final NewsCommentActivity activity;
	
	CommentResultCallback(NewsCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onResult(CommentList result) {
		
		super.onResult(result);
		
		Message m = new Message();
		Bundle b = new Bundle();
		b.putInt("type", 259);
		m.setData(b);
		m.obj = result;
		m.what = 256;
		
		if(activity.presenter != null) {
			activity.presenter.sendMessage(m);
		}
	}
}
