/*
 * Each update stores the animator's current Float value in the owner's downY field without
 * requesting a redraw.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

class WavePhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleDrawer owner;

    WavePhaseUpdateListener(RippleDrawer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float phase = (Float) animation.getAnimatedValue();
        owner.downY = phase;
    }
}
