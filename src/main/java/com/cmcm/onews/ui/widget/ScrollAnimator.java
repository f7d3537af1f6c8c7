/*
 * Moves a value from start toward end in fixed signed steps, posting one step every FRAME_DELAY ms
 * through AnimationHandler. The ScrollListener applies each step and uses shouldContinue to decide
 * when to stop. setAnimateListener must come before animate, because animate calls the listener
 * right away.
 */
package com.cmcm.onews.ui.widget;

public class ScrollAnimator {

    static int FRAME_DELAY = 16;
    // Message id used to post the next animation step
    static int FULL_SCALE = 256;
    private static int DEFAULT_STEP = 7;
    int delta;
    private int end;
    ScrollListener animateListener;
    AnimationHandler handler;
    boolean running;
    private int start;
    private int step;

    private ScrollAnimator()
    {
        running = false;
        // The no-argument Handler binds to the looper of the creating thread, so steps run on that
        // thread.
        handler = new AnimationHandler();
        step = DEFAULT_STEP;
    }

    static ScrollAnimator create() {

        return new ScrollAnimator();
    }

    ScrollAnimator setAnimateListener(ScrollListener scrollListener) {

        if (scrollListener == null) {
            throw new IllegalArgumentException("onAnimateListener can not be null");
        }
        animateListener = scrollListener;
        return this;
    }

    void animate(int paramInt1, int paramInt2)
    {
        running = true;
        start = paramInt1;
        end = paramInt2;
        delta = step;
        // The sign of delta follows the direction: animate(0, 100) with step 7 gives +7, and
        // animate(100, 0) gives -7.
        if (end > start) {
            delta = Math.abs(step);
        }
        else if (end < start) {
            delta = (-Math.abs(step));
        }
        else {
            // Equal endpoints finish at once, and onEnd fires without onStart.
            running = false;
            animateListener.onEnd();
            return;
        }
        animateListener.onStart();
        new AnimationStepRunnable(this).run();
    }

    void stop()
    {
        // A step message that is still pending arrives but returns at once on the running check.
        running = false;
    }

    public void setStep(int paramInt)
    {
        // A zero or negative step falls back to 7.
        if (paramInt <= 0)
        {
            step = DEFAULT_STEP;
        }
        else
        {
            step = paramInt;
        }
    }
}
