/*
 * Feeds each animated value into the drawer's downX, then asks its invalidator to redraw, so the
 * ripple is drawn around the moving centre.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

/**
 * Moves the ripple's centre along X towards the middle of the view as the ripple spreads.
 */
class CenterXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleDrawer drawer;

    CenterXUpdateListener(RippleDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        drawer.downX = (Float) animation.getAnimatedValue();
        drawer.invalidator.tryRun(false);
    }
}
