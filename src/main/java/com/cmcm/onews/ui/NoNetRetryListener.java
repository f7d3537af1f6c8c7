/*
 * Click handler for the no-network view that calls the activity's access$4600 with true, leaving
 * all the work to the activity.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NoNetRetryListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    NoNetRetryListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View v) {
        NewsOnePageDetailActivity.access$4600(activity, true);
    }
}
