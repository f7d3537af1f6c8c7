/*
 * Draws a ring-shaped progress indicator: a translucent full ring, with a white arc over it that
 * starts at the top and sweeps 360 × progress degrees. setProgress animates from the current value
 * to a target over 200 ms. Each frame passes the animated value to setProgressDirect, which stores
 * it and schedules a redraw. reset runs first so that only one animator ever writes progress.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring that fills as a GIF downloads; progress runs from 0 to 1.
 */
public class GifProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates nothing per frame.
     */
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float progress;

    public GifProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp in pixels; at density 2 that is 6 px, which onDraw also uses as the
        // inset.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the ring to the new progress over a short animation.
     */
    public void setProgress(float value) {
        // Without this cancel, an older animation still running would keep writing its values
        // after the new one starts, and the ring would flicker between the two.
        reset();
        // The animation starts from the current value, even one left mid-animation, so the ring
        // continues without jumping.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressDirect((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setProgressDirect(float value) {
        // No clamping is done: a value above 1 sweeps more than a full turn, and a negative value
        // sweeps counter-clockwise.
        progress = value;
        invalidate();
    }

    /**
     * Stops a running animation; the ring keeps its value.
     */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the full stroke width because the stroke is centred on its edge;
        // with a 6 px stroke on a 100 px view the oval spans 6 to 94, so no stroke pixels are
        // clipped.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.argb(0x60, 0xFF, 0xFF, 0xFF));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.WHITE);
        // -90 degrees is twelve o'clock; progress 0.25 sweeps 90 degrees clockwise, to three
        // o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
