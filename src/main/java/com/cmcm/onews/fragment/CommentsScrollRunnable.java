package com.cmcm.onews.fragment;

class CommentsScrollRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    CommentsScrollRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selects the position one past the comment count.
     */
    @Override
    public void run() {
        int count = fragment.commentsListView.getCommentCount();
        fragment.commentsListView.setSelection(count + 1);
    }
}
