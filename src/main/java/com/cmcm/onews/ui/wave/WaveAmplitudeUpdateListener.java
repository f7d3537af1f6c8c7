/*
 * Each update copies the animator's current Float value into the owner's downX field; no redraw is
 * requested from here.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

class WaveAmplitudeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleDrawer owner;

    WaveAmplitudeUpdateListener(RippleDrawer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float amplitude = (Float) animation.getAnimatedValue();
        owner.downX = amplitude;
    }
}
