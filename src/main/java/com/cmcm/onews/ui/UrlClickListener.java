/*
 * Click handler that only calls the detail activity's switchToWebPage; the clicked view is
 * ignored.
 */
package com.cmcm.onews.ui;

import android.view.View;

class UrlClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    UrlClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.switchToWebPage();
    }
}
