/*
 * After a comment is submitted, stores its comment id under the content id of the fragment's
 * mONews through OnewsManager.INSTAMCE.putPreference.
 */
package com.cmcm.onews.fragment;

import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.OnewsManager;

class CommentSubmitRunnable implements Runnable {
    final Comment data;
    final NewsBaseCommentFragment owner;

    CommentSubmitRunnable(NewsBaseCommentFragment newsBaseCommentFragment, Comment comment) {
        owner = newsBaseCommentFragment;
        data = comment;
    }

    @Override
    public void run() {
    	// The key is the article's content id, so a later comment on the same article is stored
    	// under the same key.
    	OnewsManager.INSTAMCE.putPreference(owner.mONews.getContentId(), data.getCommentId());
    }
}
