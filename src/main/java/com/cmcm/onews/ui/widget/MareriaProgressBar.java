/*
 * Animates a spinner by driving SpinnerDrawable's rotation from a linear animator that runs from 0
 * to 1 every second and repeats without end. Each animation frame sets the rotation and
 * invalidates the view. onDraw then paints the spinner into a square of the view's smaller side.
 * The spinner's colour, alpha, stroke and trims are set once in the constructor. Size changes are
 * passed on so the spinner can recompute its stroke inset. Detaching from the window cancels the
 * animator, so it does not keep ticking for a view that is gone.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A turning progress ring, painted by SpinnerDrawable: start() sets it turning, stop() halts it.
 */
public class MareriaProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
    private final SpinnerDrawable spinner;
    /**
     * One animator lives as long as the view; start and stop reuse it instead of creating new
     * ones.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Rect bounds = new Rect();

    public MareriaProgressBar(Context context) {
        this(context, null);
    }

    public MareriaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new SpinnerDrawable(this);
        spinner.setColors(new int[]{0xff2196f3});
        spinner.setAlpha(255);
        // A 4 dp stroke, converted to pixels with the screen density.
        spinner.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
        spinner.setStartTrim(0f);
        spinner.setEndTrim(0.75f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void start() {
        // ValueAnimator.start on a running animator restarts it from 0; the isStarted check keeps
        // repeated calls from making the spinner jump.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value climbs from 0 to 1 once per second, then wraps back to 0 on each repeat.
        spinner.setRotation((Float) animation.getAnimatedValue());
        invalidate();
    }

    /** The spinner asks for a redraw with no drawable: the whole view is redrawn. */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Redrawing the whole view is enough, because the spinner covers the view's drawing area.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        spinner.updateStrokeInset(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        // The square is the smaller side at the top-left corner, not centred: an 80×120 view draws
        // into 0,0 to 80,80.
        bounds.set(0, 0, size, size);
        spinner.draw(canvas, bounds);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, so no update callback invalidates a view that
        // has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
