/*
 * Finishes the style preview activity when the view it is set on is clicked, whatever view that
 * is.
 */
package com.cmcm.onews.ui.debug;

import android.view.View;

/**
 * The style preview's back button: closes the preview.
 */
class StyleBackClickListener implements View.OnClickListener {
    final NewsDebugDetailStyleActivity activity;

    StyleBackClickListener(NewsDebugDetailStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
