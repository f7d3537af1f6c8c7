/*
 * Applies each integer value of the ripple's alpha animator to the ripple paint, then asks the
 * drawer's invalidator to redraw the view.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final RippleDrawer drawer;

    AlphaUpdateListener(RippleDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = (Integer)animation.getAnimatedValue();
        drawer.ripplePaint.setAlpha(val);

        this.drawer.invalidator.tryRun(false);
    }
}
