/*
 * Click handler that asks the live-blog comment fragment to scroll to its comments through
 * scrollToComment.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ScrollToCommentClickListener implements View.OnClickListener
{
	final NewsLiveBlogCommentFragment fragment;
	ScrollToCommentClickListener(NewsLiveBlogCommentFragment fragment) {
		this.fragment=fragment;
	}

    @Override
    public void onClick(View v) {
        fragment.scrollToComment();
    }
}
