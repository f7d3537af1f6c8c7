package com.cmcm.onews.ui;

import android.view.View;

/**
 * Click handler that finishes the atlas activity it was built with, whatever view was clicked.
 */
class CloseClickListener implements View.OnClickListener {

    final NewsSdkAltasActivity activity;

    CloseClickListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
