/*
 * Forwards every map result to the activity's presenter as message 256, with "type" 256 in its
 * data; while the presenter is null the result is dropped.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.ItemListTask;
import com.cmcm.comment.result.CommentMapResult;

class CommentMessageHandler extends ItemListTask {
	
	final NewsCommentActivity activity;
	
	CommentMessageHandler(NewsCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onResult(CommentMapResult result) {
		
		super.onResult(result);
		
		Message m = new Message();
		Bundle b = new Bundle();
		b.putInt("type", 256);
		m.setData(b);
		m.obj = result;
		m.what = 256;
		
		if(activity.presenter != null) {
			activity.presenter.sendMessage(m);
		}
	}
}
