/*
 * Each update writes the animator's current Integer value into the host's background paint alpha,
 * then asks the host's invalidator to run with false, so the faded paint is redrawn.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

class WaveAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleDrawer host;

    WaveAlphaUpdateListener(RippleDrawer host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        host.backgroundPaint.setAlpha(alpha);
        host.invalidator.tryRun(false);
    }
}
