/*
 * Feeds each animated value into the drawer's downY, then asks its invalidator to redraw, so the
 * ripple is drawn around the moving centre.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

/**
 * Moves the ripple's centre along Y towards the middle of the view as the ripple spreads.
 */
class CenterYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleDrawer drawer;

    CenterYUpdateListener(RippleDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        drawer.downY = (Float) animation.getAnimatedValue();
        drawer.invalidator.tryRun(false);
    }
}
