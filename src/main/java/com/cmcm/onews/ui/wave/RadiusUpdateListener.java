/*
 * Stores each float value of the radius animator as the drawer's currentRadius, the radius of the
 * circle drawn at the touch point, then requests a redraw.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final RippleDrawer drawer;

    RadiusUpdateListener(RippleDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float val = (Float)animation.getAnimatedValue();
        drawer.currentRadius = val;

        drawer.invalidator.tryRun(false);
    }
}
