package com.cmcm.onews.ui.debug;

import android.view.View;

/**
 * Passes every click to the activity's copyText, along with the clicked view.
 */
class ResultClickListenerB implements View.OnClickListener {
    final NewsDebugDetailResultActivity activity;

    ResultClickListenerB(NewsDebugDetailResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.copyText(v);
    }
}
