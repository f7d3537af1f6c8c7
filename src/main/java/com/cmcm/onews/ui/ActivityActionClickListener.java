/*
 * Click handler that asks the atlas activity it was built with to save the image it is currently
 * showing.
 */
package com.cmcm.onews.ui;

import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {

    final NewsSdkAltasActivity activity;

    ActivityActionClickListener(NewsSdkAltasActivity newssdkaltasactivity) {
        activity = newssdkaltasactivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveCurrentImage();
    }
}
