/*
 * Runnable that ends the comment loading state by hiding the fragment's progress bar and showing
 * its load-more text again.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class CommentProgressHider implements Runnable {
    final NewsOnePageVideoFragment fragment;

    CommentProgressHider(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void run() {
        this.fragment.commentProgressBar.setVisibility(View.GONE);
        this.fragment.commentLoadMoreText.setVisibility(View.VISIBLE);
    }
}
