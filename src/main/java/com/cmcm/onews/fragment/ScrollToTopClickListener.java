/*
 * Click handler that jumps the news list to position 0, starts an upward refresh and calls
 * hideBack with 0.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.widget.SwipeDirection;

class ScrollToTopClickListener implements View.OnClickListener {

    final NewsListFragment fragment;

    ScrollToTopClickListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mListRecyclerView.scrollToPosition(0);
        fragment.mCmPullToFreshView.refresh(SwipeDirection.UP);
        fragment.hideBack(0L);
    }
}
