/*
 * Reacts only to the end of an animation. If the host has not set handled, it calls
 * RippleDrawer.access$3500 with the host's defaultDuration; in either case it then runs the host's
 * invalidator with true.
 */
package com.cmcm.onews.ui.wave;

import android.animation.Animator;

class WaveAnimatorListener implements Animator.AnimatorListener {

    final RippleDrawer host;

    WaveAnimatorListener(RippleDrawer host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation takes this
        // path too.
        if (!host.handled) {
            RippleDrawer.access$3500(host, host.defaultDuration);
        }
        host.invalidator.tryRun(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
