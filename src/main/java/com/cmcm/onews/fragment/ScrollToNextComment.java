/*
 * Advances the comment list by one entry by selecting the item just after the first visible one,
 * which brings that item to the top.
 */
package com.cmcm.onews.fragment;

class ScrollToNextComment implements Runnable {
    final NewsOnePageVideoFragment fragment;

    ScrollToNextComment(NewsOnePageVideoFragment newsOnePageVideoFragment) {
        this.fragment = newsOnePageVideoFragment;
    }

    @Override
    public void run() {
        int firstVisibleItemPosition = this.fragment.commentsListView.getFirstVisiblePosition();
        this.fragment.commentsListView.setSelection(firstVisibleItemPosition + 1);
    }
}
