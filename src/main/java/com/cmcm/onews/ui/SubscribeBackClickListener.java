/*
 * Closes the subscribe list screen by finishing the activity when the back view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class SubscribeBackClickListener implements View.OnClickListener {
    final NewsSubscribeListActivty activity;

    SubscribeBackClickListener(NewsSubscribeListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
