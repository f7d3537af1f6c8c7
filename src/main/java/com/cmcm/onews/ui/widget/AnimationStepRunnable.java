/*
 * Performs one ScrollAnimator step: while the animator is running, it passes delta to the
 * listener's onStep, then either reposts itself through the handler or stops the animator and
 * reports onEnd.
 */
package com.cmcm.onews.ui.widget;

import android.os.Message;

class AnimationStepRunnable implements Runnable {

    final ScrollAnimator owner;

    AnimationStepRunnable(ScrollAnimator owner) {

        this.owner = owner;

    }

    @Override
    public void run() {

        // Lets stop() cancel a step that is already queued, because that step returns here.
        if (!owner.running) {
            return;
        }

        prepareFrame();


        owner.animateListener.onStep(owner.delta);


        if (owner.animateListener.shouldContinue()) {

            scheduleNext();

        }
        else
        {
            owner.stop();
            owner.animateListener.onEnd();
        }
    }

    private void prepareFrame()
    {
    }

    private void scheduleNext()
    {
        Message localMessage = owner.handler.obtainMessage();
        // The FULL_SCALE id is what makes AnimationHandler run this runnable, and FRAME_DELAY puts
        // 16 ms between steps.
        localMessage.what = ScrollAnimator.FULL_SCALE;
        localMessage.obj = this;
        owner.handler.sendMessageDelayed(localMessage, ScrollAnimator.FRAME_DELAY);
    }
}
