/*
 * Draws three filled grey circles as a loading indicator, reading each circle's position and
 * radius from a LoadingState in onDraw. The geometry is fixed on the first non-zero size, when
 * onSizeChanged derives a unit of one fortieth of the width and lays out the dots. In auto-start
 * mode the bounce animators move the dots while the view is visible, and they stop when it is
 * hidden or detached. Otherwise the ring animators are created and the dots follow setProgress.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.onews.sdk.R;

public class NrLoadingView extends View {

    public NrLoadingView(Context context, AttributeSet a) {
        super(context, a);
        // Field initializers have already set autoStart to true, and only an attribute set can
        // change it, with false as the default there, so the Context-only constructor always
        // auto-starts.
        if (a != null) {
            TypedArray ta = context.obtainStyledAttributes(a, R.styleable.NrLoadingView);
            autoStart = ta.getBoolean(R.styleable.NrLoadingView_autoStart, false);
            ta.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffbcbcbc);
        paint.setStyle(Paint.Style.FILL);
    }

    public NrLoadingView(Context context) {
        this(context, null);
    }

    LoadingState firstDot = new LoadingState(this);
    LoadingState secondDot = new LoadingState(this);
    LoadingState thirdDot = new LoadingState(this);

    int fastDuration = 750;
    int slowDuration = 850;

    private float width;
    float height;
    float unit = 0;
    Paint paint;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once, because later size changes find width no longer zero and keep the original
        // geometry. For example, a 200-pixel width gives unit 5, so the first dot centres at x 85
        // and the third at x 115.
        if(width==0&&w>0) {
            width = w;
            height = h;
            unit = width/40;

            layoutDots();
            invalidate();
            // In auto-start mode a view that is not yet visible waits for onVisibilityChanged to
            // start. Without auto-start the dots are prepared at progress zero.
            if(autoStart) {
                if(getVisibility()==View.VISIBLE) {
                    startAnimation();
                }
            } else {
                initCircles();
            }
        }
    }
    
    /**
     * Ignored in auto-start mode, and before initCircles has built the animators. Each dot lags
     * the previous one by 0.2 and is clamped to 0..1, so progress 0.5 gives 0.5, 0.3 and 0.1, and
     * progress 1.2 gives 1, 1 and 0.8.
     */
    public void setProgress(float progress) {
        if(!autoStart) {
            if(firstDotAnimator!=null) {
                firstDotAnimator.setProgress(Math.min(Math.max(progress, 0), 1));
                secondDotAnimator.setProgress(Math.min(Math.max(progress-0.2f, 0), 1));
                thirdDotAnimator.setProgress(Math.min(Math.max(progress-0.4f,0), 1));
            }
        }
    }

    private RingAnimators firstDotAnimator;
    private RingAnimators secondDotAnimator;
    private RingAnimators thirdDotAnimator;

    public void initCircles() {
        if(firstDotAnimator==null) {
            firstDotAnimator = new RingAnimators(this, firstDot);
            secondDotAnimator = new RingAnimators(this, secondDot);
            thirdDotAnimator = new RingAnimators(this, thirdDot);
        }
        setProgress(0);
    }

    private void layoutDots() {
        firstDot.setConfig(width/2f - unit*3, height/2f, unit, unit*3, -4f*unit, unit * 3);
        firstDot.setPivot(width / 2f + unit*3, unit * 2.5f);


        secondDot.setConfig(width/2f, height/2f, unit, unit/2f*3, -unit*3, unit/2f*3);
        secondDot.setPivot(width/2f + unit*3, unit * 2.2f);

        thirdDot.setConfig(width/2f + unit*3, height/2f, unit, -unit*3, 4.5f*unit, unit*3);
        thirdDot.setPivot(width/2f - unit*3, unit * 2.5f);

        thirdDot.setStrokeWidth(width/2f - unit*3);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only changes to this view's own visibility matter here, and any non-visible state stops
        // the animation even without auto-start.
        if(changedView==this) {
            if(visibility==VISIBLE) {
                if(autoStart) {
                    startAnimation();
                }
            } else {
                stopAnimation();
            }
        }
    }

    Handler handler = new Handler();

    private boolean autoStart = true;
    private OvershootAnimators firstBounceAnimator, thirdBounceAnimator;
    private LoadingAnimators secondBounceAnimator;
    boolean running = false;
    
    Runnable frameRunnable = new LoadingViewRunnable(this);

    /**
     * The running flag is cleared even when no animators exist yet; cancelling and removing the
     * callback happen only after startAnimation has created the animators.
     */
    public void stopAnimation() {
        running = false;
        if(firstBounceAnimator!=null) {
            firstBounceAnimator.cancel();
            secondBounceAnimator.cancel();
            thirdBounceAnimator.cancel();
            handler.removeCallbacks(frameRunnable);
        }
    }

    public void startAnimation() {
        if(firstBounceAnimator==null) {
            firstBounceAnimator = new OvershootAnimators(this);
            secondBounceAnimator = new LoadingAnimators(this);
            thirdBounceAnimator = new OvershootAnimators(this);
        }
        // Stopping first cancels a run in progress and removes the queued frame callback, so
        // repeated calls restart the dots instead of stacking animations.
        stopAnimation();
        running = true;
        firstBounceAnimator.start(firstDot, 35);
        secondBounceAnimator.start(secondDot, 70);
        thirdBounceAnimator.start(thirdDot, 105);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDot(canvas, firstDot);
        drawDot(canvas, secondDot);
        drawDot(canvas, thirdDot);
    }

    private void drawDot(Canvas canvas, LoadingState d) {
        if(d!=null) {
            // The dot's progress value is used directly as the circle's radius.
            canvas.drawCircle(d.currentX, d.currentY, d.progress, paint);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
