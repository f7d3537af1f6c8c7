/*
 * Back-button click for the live blog: jumps the list to its first item and calls hideBack with 0.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class LiveBlogBackClickListener implements View.OnClickListener
{
	final NewsLiveBlogFragment fragment;
	LiveBlogBackClickListener(NewsLiveBlogFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mListRecyclerView.scrollToPosition(0);
		fragment.hideBack(0L);
	}
}
