/*
 * Click handler that starts the result-list fragment's refresh each time its view is tapped.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class ResultRefreshClickListener implements View.OnClickListener {
    final NewsResultListFragment fragment;

    ResultRefreshClickListener(NewsResultListFragment newsResultListFragment) {
        this.fragment = newsResultListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
