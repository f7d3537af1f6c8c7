/*
 * Click handler that only runs the detail activity's back handling; the clicked view is ignored.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ErrorRetryListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.handleBack();
    }
}
