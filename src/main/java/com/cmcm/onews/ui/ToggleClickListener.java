/*
 * Click handler that only hides the soft keyboard through the detail activity; the clicked view is
 * ignored.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ToggleClickListener(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View view) {
        activity.hideKeyboard();
    }
}
