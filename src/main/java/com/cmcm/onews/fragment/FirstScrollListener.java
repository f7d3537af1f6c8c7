/*
 * Clears the result fragment's isFirst flag the first time scrolling settles into the idle state.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

class FirstScrollListener extends RecyclerView.OnScrollListener {
    final NewsResultListFragment fragment;

    FirstScrollListener(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is the idle scroll state. The flag is flipped only while it is true, so this has
        // an effect once.
        if (i == 0 && fragment.isFirst) {
            fragment.isFirst = !fragment.isFirst;
        }
    }
}
