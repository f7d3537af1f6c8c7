/*
 * Handles the back button on the collection screen: the fragment may consume the click first, and
 * otherwise the activity finishes.
 */
package com.cmcm.onews.collect;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NewsCollectActivity activity;

    BackClickListener(NewsCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.collectFragment.onBackClicked()) {
        } else {
            activity.finish();
        }
    }
}
