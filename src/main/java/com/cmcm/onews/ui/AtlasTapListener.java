/*
 * Any tap on an atlas page flips the activity's useHideAnimation flag and then calls toggleHint,
 * so toggleHint already sees the new value.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.atlas.AtlasPageListener;

class AtlasTapListener implements AtlasPageListener {
    final AtlasPagerAdapter adapter;

    AtlasTapListener(AtlasPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTap(View v, float x, float y) {
        adapter.activity.useHideAnimation = !adapter.activity.useHideAnimation;
        adapter.activity.toggleHint();
    }
}
