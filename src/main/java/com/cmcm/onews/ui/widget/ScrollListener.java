/*
 * Callbacks that ScrollAnimator drives: start, each signed step, a continue check and end.
 */
package com.cmcm.onews.ui.widget;

public interface ScrollListener {

    public abstract boolean shouldContinue();

    public abstract void onStart();

    public abstract void onEnd();

    public abstract void onStep(int paramInt);
}
