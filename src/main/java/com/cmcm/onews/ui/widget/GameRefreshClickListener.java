/*
 * Click handler that asks the owning gif player listener's gif view to play its video.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class GameRefreshClickListener implements View.OnClickListener {

    final GifPlayerListener owner;

    GameRefreshClickListener(GifPlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gifView.playVideo();

    }
}
