/*
 * Scrolls the fragment's comments list so that the row after its visible headers is selected.
 */
package com.cmcm.onews.fragment;

class CommentsScrollRunnable implements Runnable {
    final NewsOnePageDetailFragment fragment;

    CommentsScrollRunnable(NewsOnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selects the position one past the visible headers.
     */
    @Override
    public void run() {
        // The header count is read when the runnable runs, not when it is built.
        int count = fragment.commentsListView.countVisibleHeaders();
        fragment.commentsListView.setSelection(count + 1);
    }
}
