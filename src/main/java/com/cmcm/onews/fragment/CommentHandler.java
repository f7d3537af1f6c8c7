/*
 * Forwards comment messages to a live-blog comment fragment, holding the fragment through a weak
 * reference so queued messages do not keep it reachable.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.comment.result.Comment;

import java.lang.ref.WeakReference;

class CommentHandler extends Handler {
	private WeakReference fragmentRef;

    public CommentHandler(NewsLiveBlogCommentFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override  
    public void handleMessage(Message msg) { 
    	// Messages that arrive after the fragment has been collected are dropped.
    	if(fragmentRef==null||fragmentRef.get()==null)
    			return;
        NewsLiveBlogCommentFragment fragment = (NewsLiveBlogCommentFragment)fragmentRef.get();
    	// 4097 reloads the comments and 4098 refreshes the Comment carried in obj; other codes are
    	// ignored.
    	switch (msg.what) { 
        case 4097: 
            fragment.loadComments();
            break; 
        case 4098:
        	Comment comment=(Comment)msg.obj;
        	fragment.refreshComment(comment);
        	break;
        }  
    }
    
}
