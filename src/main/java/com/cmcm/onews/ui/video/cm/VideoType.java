/*
 * Holds the player that a subclass's callbacks act on, so a SuperVideoPlayer listener can override
 * only the one or two hooks it needs.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.animation.Animation;

/**
 * Base for the player's animation listeners; each hook does nothing until a subclass fills it.
 */
class VideoType implements Animation.AnimationListener {
    final SuperVideoPlayer owner;

    VideoType(SuperVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
