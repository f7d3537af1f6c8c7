/*
 * Runs VideoType's onAnimationEnd first, then hides the player's controller once the animation has
 * finished.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.View;
import android.view.animation.Animation;

class SuperVideoAnimationListener extends VideoType {
    final SuperVideoPlayer player;

    SuperVideoAnimationListener(SuperVideoPlayer x0) {
        super(x0);
        player = x0;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        super.onAnimationEnd(a);
        player.controller.setVisibility(View.GONE);
    }
}
