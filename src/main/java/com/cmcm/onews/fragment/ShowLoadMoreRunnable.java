/*
 * In the comment fragment, hides the progress bar and shows the load-more text in its place.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ShowLoadMoreRunnable implements Runnable
{
	final NewsLiveBlogCommentFragment fragment;
	ShowLoadMoreRunnable(NewsLiveBlogCommentFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() {
		fragment.commentProgressBar.setVisibility(View.GONE);
		fragment.commentLoadMoreText.setVisibility(View.VISIBLE);
	}
}
