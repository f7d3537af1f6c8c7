/*
 * Click handler that opens the debug detail-style screen with request code 1, so its result comes
 * back to the detail activity's onActivityResult.
 */
package com.cmcm.onews.ui;

import android.content.Intent;
import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailStyleActivity;

class ShareClickListenerB implements View.OnClickListener {
    final NewsOnePageDetailActivity activity;

    ShareClickListenerB(NewsOnePageDetailActivity activity2) {
        activity = activity2;
    }

    @Override public void onClick(View arg0) {
        activity.startActivityForResult(new Intent(activity, NewsDebugDetailStyleActivity.class), 1);
    }
}
