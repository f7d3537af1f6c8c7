/*
 * Delayed task for the live blog that calls hideBack with 300, unless the fragment has finished.
 */
package com.cmcm.onews.fragment;

class LiveBlogHideBackRunnable implements Runnable
{
	final NewsLiveBlogFragment fragment;
	LiveBlogHideBackRunnable(NewsLiveBlogFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void run() {
        if (!fragment.isFinish()) {
            fragment.hideBack(300L);
        }
    }
}
