/*
 * Click handler that calls exitActivity on the atlas activity it was built with.
 */
package com.cmcm.onews.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final NewsSdkAltasActivity activity;

    RetryClickListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onClick(View view) {
        activity.exitActivity();
    }
}
