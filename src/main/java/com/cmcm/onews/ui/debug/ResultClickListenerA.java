/*
 * Finishes the detail result activity when the view it is set on is clicked, whatever view that
 * is.
 */
package com.cmcm.onews.ui.debug;

import android.view.View;

/**
 * The result page's back button: closes the page.
 */
class ResultClickListenerA implements View.OnClickListener {
    final NewsDebugDetailResultActivity activity;

    ResultClickListenerA(NewsDebugDetailResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
