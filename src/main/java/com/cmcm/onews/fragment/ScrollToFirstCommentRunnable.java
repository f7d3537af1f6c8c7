/*
 * Selects position 0 of the fragment's comment ListView, which brings its first row into view.
 */
package com.cmcm.onews.fragment;

class ScrollToFirstCommentRunnable implements Runnable
{
	final NewsLiveBlogCommentFragment fragment;
	ScrollToFirstCommentRunnable(NewsLiveBlogCommentFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void run() { 
		fragment.commentsListView.setSelection(0);
	}
}
