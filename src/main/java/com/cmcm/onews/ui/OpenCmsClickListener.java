/*
 * Forwards a click to the activity's onHeaderButtonClick.
 */
package com.cmcm.onews.ui;

import android.view.View;

class OpenCmsClickListener implements View.OnClickListener {
    final NewsOpenCmsActivity activity;

    OpenCmsClickListener(NewsOpenCmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.onHeaderButtonClick();
    }
}
