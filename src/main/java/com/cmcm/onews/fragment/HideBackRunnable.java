/*
 * Delayed task that calls hideBack with 300, unless the fragment has finished.
 */
package com.cmcm.onews.fragment;

class HideBackRunnable implements Runnable {
	final NewsListFragment fragment;
	HideBackRunnable(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
    public void run() {
        if (!fragment.isFinish()) {
            fragment.hideBack(300L);
        }
    }
}
