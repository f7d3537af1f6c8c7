/*
 * Opens the activity's more popup, anchored to the clicked share view.
 */
package com.cmcm.onews.ui;

import android.view.View;

class WebDetailShareClickListener implements View.OnClickListener {
    final NewsWebViewDetailActivity activity;

    WebDetailShareClickListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup(v);
    }
}
