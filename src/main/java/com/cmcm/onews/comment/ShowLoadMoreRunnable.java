package com.cmcm.onews.comment;

class ShowLoadMoreRunnable implements Runnable {
    final NewsOnePageCommentFragment fragment;

    ShowLoadMoreRunnable(NewsOnePageCommentFragment newsOnePageCommentFragment) {
        this.fragment = newsOnePageCommentFragment;
    }

    /**
     * Hides the progress bar (GONE) and shows the load-more text (VISIBLE).
     */
    public void run() {
        this.fragment.commentProgressBar.setVisibility(8);
        this.fragment.commentLoadMoreText.setVisibility(0);
    }
}
