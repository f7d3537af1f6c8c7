/*
 * Switches the comment footer from loading to idle by hiding the progress bar and showing the
 * load-more text; since it touches views, run it on the UI thread.
 */
package com.cmcm.onews.comment;

import android.view.View;

class ShowLoadMoreRunnable implements Runnable {
    final NewsOnePageCommentFragment fragment;

    ShowLoadMoreRunnable(NewsOnePageCommentFragment newsOnePageCommentFragment) {
        this.fragment = newsOnePageCommentFragment;
    }

    public void run() {
        this.fragment.commentProgressBar.setVisibility(View.GONE);
        this.fragment.commentLoadMoreText.setVisibility(View.VISIBLE);
    }
}
