/*
 * Finishes the web detail screen through finishWithRefresh when the back view is clicked.
 */
package com.cmcm.onews.ui;

import android.view.View;

class WebDetailBackClickListener implements View.OnClickListener {
    final NewsWebViewDetailActivity activity;

    WebDetailBackClickListener(NewsWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithRefresh();
    }
}
