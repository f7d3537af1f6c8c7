/*
 * Listens to the ripple's closing alpha fade. At start, it cancels any background fade, clears the
 * background alpha, redraws, and, when sendClick is set, schedules the click message. At end, it
 * redraws with tryRun(true).
 */
package com.cmcm.onews.ui.wave;

import android.animation.Animator;

class RippleAnimatorListener implements Animator.AnimatorListener
{
    final RippleDrawer drawer;
    final boolean sendClick;

    RippleAnimatorListener(RippleDrawer drawer, boolean sendClick)
    {
        this.drawer = drawer;
        this.sendClick = sendClick;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        if (drawer.fadeAnimator != null)
        {
            drawer.fadeAnimator.cancel();
        }
        drawer.backgroundPaint.setAlpha(0);
        drawer.invalidator.tryRun(false);
        if (sendClick)
        {
            // Removing a pending message first keeps repeated taps from firing two clicks.
            drawer.clickHandler.removeMessages(0);
            // With instant tap the click goes out at once; otherwise it waits cancelDuration, 150
            // ms unless changed.
            drawer.clickHandler.sendEmptyMessageDelayed(0, drawer.instantTap ? 0L : drawer.cancelDuration);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        drawer.invalidator.tryRun(true);
    }

    @Override
    public void onAnimationCancel(Animator animation){

    }

    @Override
    public void onAnimationRepeat(Animator animation){

    }
}
