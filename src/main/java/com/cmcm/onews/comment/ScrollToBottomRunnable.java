/*
 * Scrolls the fragment's comment list so the selected row comes right after the hot groups and all
 * their children, reading the adapter's counts at the moment it runs.
 */
package com.cmcm.onews.comment;

class ScrollToBottomRunnable implements Runnable {
    final NewsOnePageCommentFragment fragment;

    ScrollToBottomRunnable(NewsOnePageCommentFragment newsOnePageCommentFragment) {
        this.fragment = newsOnePageCommentFragment;
    }

    public void run() {
        int commentCount = 0;
        int hotCount = this.fragment.commentsListAdapter.getHotCount();
        int hotChildCount = 0;
        int i = 0;
        while (i < hotCount) {
            int total = hotChildCount + this.fragment.commentsListAdapter.getChildrenCount(i);
            i++;
            hotChildCount = total;
        }
        // Example: 2 hot groups with 3 children give 4, so row 5 is selected; with no hot entries,
        // or one hot group without children, row 1 is selected.
        if (hotCount + hotChildCount - 1 > 0) {
            commentCount = hotCount + hotChildCount - 1;
        }
        this.fragment.commentsListView.setSelection(commentCount + 1);
    }
}
