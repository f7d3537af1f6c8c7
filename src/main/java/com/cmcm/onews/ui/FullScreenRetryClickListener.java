/*
 * On a retry click, this resets the prepared flag, shows the controls, and sets retryPending.
 * While that flag is set, an error does not hide the controls again before the next prepare check.
 */
package com.cmcm.onews.ui;

import android.view.View;

class FullScreenRetryClickListener implements View.OnClickListener {
    final NewsVideoFullScreenActivity activity;

    FullScreenRetryClickListener(NewsVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoPrepared = false;
        NewsVideoFullScreenActivity.setControlsVisible(activity, true);
        activity.retryPending = true;
    }
}
