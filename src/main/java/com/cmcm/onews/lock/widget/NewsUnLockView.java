/*
 * Draws a lock icon inside a circle near the bottom centre, over its children, and turns a drag
 * from that spot into an unlock. A press inside the slider square starts a short animation that
 * settles the circle at minRadius and fades in a dark mask and hint text. Once that animation
 * ends, moving the finger grows the circle by the distance from where it ended, while draw fades
 * out and scales up the children. On release, a circle smaller than maxDistance animates back to
 * rest; a larger one expands to the view height and the UnlockListener is called. handleTouch, the
 * three animators and draw all share the radius, alpha and scale fields.
 */
package com.cmcm.onews.lock.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.cmcm.onews.util.DensityUtils2;

import news.scanner.technology.locker.R;

public class NewsUnLockView extends RelativeLayout {

    public NewsUnLockView(Context context) {
        this(context, null);
    }

    public NewsUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    private Paint iconPaint = new Paint();
    private Paint circlePaint = new Paint();
    Paint textPaint = new Paint();
    Paint maskPaint = new Paint();
    /**
     * Laid out once in initRects; draw skips the overlay while iconBounds is still null.
     */
    private RectF iconRect, iconBounds, sliderRect, fullRect;
    private Rect textBounds;
    private float bottomOffset = 0, sliderSize = 0, maxDistance = 0;
    /**
     * Circle radius at the end of the press animation, and the base added to every drag distance.
     */
    float minRadius = 0;
    private float viewWidth;
    /**
     * dragDistance is the circle's current radius, resting at sliderSize / 2.
     */
    float viewHeight, dragDistance = 0;
    /**
     * Set when the press animation ends, which arms drag tracking; it does not mean the screen is
     * unlocked.
     */
    boolean unlocked = false;
    private boolean touching = false, hidden = false;
    /**
     * Finger position when the press animation ended, used as the origin for drag distances.
     */
    float lastX = 0, lastY = 0;
    float touchX = 0, touchY = 0;
    private Bitmap lockImage;
    private UnlockListener unlockListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size is taken; later size changes leave the rectangles as they
        // were.
        if (w != 0 && viewWidth == 0) {
            viewWidth = w;
            viewHeight = h;
            initRects();
        }

    }

    private void initRects() {
        iconRect = new RectF();
        iconBounds = new RectF();
        sliderRect = new RectF();
        fullRect = new RectF();
        textBounds = new Rect();
        // The slider square's top lies bottomOffset above the bottom edge. With the defaults of 72
        // dp and 48 dp, its centre, which the icon shares, is 48 dp above the bottom.
        float centerY = viewHeight - bottomOffset + sliderSize / 2;
        iconRect.set(viewWidth / 2 - lockImage.getWidth() / 2, centerY
                - lockImage.getHeight() / 2, viewWidth / 2 + lockImage.getWidth()
                / 2, centerY + lockImage.getHeight() / 2);
        sliderRect.set(viewWidth / 2 - sliderSize / 2, viewHeight - bottomOffset,
                viewWidth / 2 + sliderSize / 2, viewHeight - bottomOffset
                        + sliderSize);
        iconBounds.set(iconRect);
        fullRect.set(0, 0, viewWidth, viewHeight);
        // Measured once so draw can centre the hint text horizontally.
        textPaint.getTextBounds(getContext().getString(R.string.onews__sdk_lockscreen_slide_to_unlock), 0, getContext()
                .getString(R.string.onews__sdk_lockscreen_slide_to_unlock).length(), textBounds);

        invalidate();
    }

    private void initDefaults() {
        // A ViewGroup skips its own drawing unless told otherwise, and draw paints the overlay.
        setWillNotDraw(false);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils2.dipToPixels(getContext(), 20));
        maskPaint.setColor(Color.BLACK);
        // No dimming until a press starts the slide animation.
        maskPaint.setAlpha(0);
        circlePaint.setStrokeWidth(DensityUtils2.dipToPixels(getContext(),
                1.5f));
        circlePaint.setAlpha(81);
        lockImage = BitmapFactory.decodeResource(getResources(),
                R.drawable.news__lock_img);
        bottomOffset = DensityUtils2.dipToPixels(getContext(), 72);
        sliderSize = DensityUtils2.dipToPixels(getContext(), 48);
        minRadius = DensityUtils2.dipToPixels(getContext(), 30);
        // The rest radius is half the slider, 24 dp, and unlocking needs a radius of 2.5 sliders,
        // 120 dp.
        dragDistance = sliderSize / 2;
        maxDistance = sliderSize * (5f / 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A claimed event is kept from the children and comes back through onTouchEvent.
        if (handleTouch(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        if (hidden) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the slider square starts a drag; other presses pass to the
                // children.
                if (sliderRect.contains(touchX, touchY)) {
                    touching = true;
                    unlocked = false;
                    startSlideAnimation();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    final boolean contains = sliderRect.contains(touchX, touchY);
                    // Moves are tracked once the press animation has ended or the finger has left
                    // the slider. While the animation still runs and the finger is inside the
                    // slider, the event is not claimed.
                    if (unlocked || (!unlocked && !contains)) {
                        if (contains)
                            cancelSlide();
                        // The radius is the straight-line distance from the armed point plus
                        // minRadius. For example, 60 px across and 80 px up gives 100 + minRadius.
                        dragDistance = computeRadius(Math.abs(touchX - lastX),
                                Math.abs(touchY - lastY));
                        // Progress is the extra radius over the view height. For example, 100 px
                        // on a 1000 px view gives 0.1, so the children draw at alpha 229 and scale
                        // 1.02.
                        float offset = (dragDistance - minRadius) / viewHeight;
                        setSlideProgress(offset);
                        invalidate();
                    } else
                        return false;
                } else
                    return false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    // A radius still at its rest value sliderSize / 2, as when release comes
                    // before the press animation has moved it, leaves the release unclaimed.
                    if (dragDistance != sliderSize / 2) {
                        // Below maxDistance the circle shrinks back. At or beyond it, the circle
                        // grows to the view height and the listener is told at once, without
                        // waiting for the animation.
                        if (dragDistance < maxDistance) {
                            startResetAnimation();
                        } else {
                            startReleaseAnimation();
                            notifyUnlock();
                        }
                        unlocked = false;
                    } else {
                        invalidate();
                        return false;
                    }
                } else
                    return false;
                break;
            default:
                return false;
        }

        return true;
    }

    public void setUnlockListener(UnlockListener listener) {
        this.unlockListener = listener;
    }

    private void notifyUnlock() {
        if (unlockListener != null) {
            unlockListener.onUnlock();
        }
    }

    private void setSlideProgress(float percent) {
        // Clamping covers negative progress. The reset animation reaches it when it takes the
        // radius below minRadius, e.g. 24 dp against 30 dp, which would otherwise give an alpha
        // above 255 and a scale below 1.
        overlayAlpha = (int) (255 * (1 - percent));
        iconScale = 1 + percent * 0.2f;
        if (iconScale < 1)
            iconScale = 1;
        if (overlayAlpha > 255)
            overlayAlpha = 255;
    }

    private ValueAnimator slideAnimator, resetAnimator, releaseAnimator;

    /**
     * Returns the children to full opacity and no scaling.
     */
    final void resetState() {
        overlayAlpha = 255;
        iconScale = 1;
        invalidate();
    }

    private float computeRadius(float x, float y) {
        float radius = (float) Math.sqrt(x * x + y * y);
        radius += minRadius;
        return radius;
    }

    private void cancelSlide() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
    }

    private void startSlideAnimation() {
        // One animator is reused; removing the old listeners keeps them from piling up over
        // repeated presses.
        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
        }
        slideAnimator.cancel();
        slideAnimator.removeAllUpdateListeners();
        slideAnimator.removeAllListeners();
        // Grows the circle from the rest radius to minRadius in 150 ms, while the mask fades to
        // alpha 114 and the text to full opacity.
        slideAnimator.setFloatValues(sliderSize / 2, minRadius);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.setDuration(150);
        slideAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        maskPaint.setAlpha((int) (114 * fraction));
                        textPaint.setAlpha((int) (255 * fraction));
                        dragDistance = value;
                        invalidate();
                    }
                });
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The finger's current spot becomes the drag origin. Cancelling an Android animator
            // also ends it, so this runs after a cancel too.
            @Override
            public void onAnimationEnd(Animator animation) {
                unlocked = true;
                lastX = touchX;
                lastY = touchY;
            }

            // A cancel jumps straight to the animation's final radius and alphas.
            @Override
            public void onAnimationCancel(Animator animation) {
                dragDistance = minRadius;
                maskPaint.setAlpha(114);
                textPaint.setAlpha(255);
                lastX = touchX;
                lastY = touchY;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideAnimator.start();
    }

    private void startResetAnimation() {
        if (resetAnimator == null) {
            resetAnimator = new ValueAnimator();
        }
        resetAnimator.cancel();
        resetAnimator.removeAllUpdateListeners();
        resetAnimator.removeAllListeners();
        resetAnimator.setFloatValues(dragDistance, sliderSize / 2);
        resetAnimator.setInterpolator(new DecelerateInterpolator());
        // The duration grows with the share of the radius beyond minRadius. For example, radius 90
        // px with minRadius 45 px gives 150 + 75 = 225 ms, and it stays under 300 ms.
        int duration = (int) ((dragDistance - minRadius) / dragDistance * 150);
        resetAnimator.setDuration(150 + duration);
        resetAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        // The mask fades out as the radius returns and progress shrinks; at the
                        // end, resetState clears any leftover alpha and scale.
                        maskPaint.setAlpha((int) ((1 - fraction) * 114));
                        dragDistance = value;
                        float offset = (((float) dragDistance) - minRadius)
                                / viewHeight;
                        setSlideProgress(offset);
                        invalidate();
                    }
                });
        resetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        resetAnimator.start();
    }

    private void startReleaseAnimation() {
        if (releaseAnimator == null) {
            releaseAnimator = new ValueAnimator();
        }
        releaseAnimator.cancel();
        // Expands the circle from its current radius to the view height, using the same duration
        // rule as the reset, while the mask fades out and the children keep fading.
        releaseAnimator.setFloatValues(dragDistance, viewHeight);
        releaseAnimator.setInterpolator(new DecelerateInterpolator());
        int duration = (int) ((dragDistance - minRadius) / dragDistance * 150);
        releaseAnimator.setDuration(150 + duration);
        releaseAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        maskPaint.setAlpha((int) ((1 - fraction) * 114));
                        dragDistance = value;
                        float offset = (((float) dragDistance) - minRadius)
                                / viewHeight;
                        setSlideProgress(offset);
                        invalidate();
                    }
                });
        releaseAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the release animation so it no longer updates a detached view.
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handleTouch(event))
            return true;
        return super.onTouchEvent(event);
    }

    private int overlayAlpha = 255;
    private float iconScale = 1;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.save();
        // Children are scaled around the view centre and drawn through an offscreen layer at
        // overlayAlpha, so the whole subtree fades as one.
        canvas.scale(iconScale, iconScale, fullRect.centerX(),
                fullRect.centerY());
        canvas.saveLayerAlpha(fullRect.left, fullRect.top, fullRect.right,
                fullRect.bottom, overlayAlpha, 0);
        super.draw(canvas);
        // Undoing the layer and the scale leaves the overlay below drawn at normal size.
        canvas.restore();
        canvas.restore();
        // The mask, the lock bitmap and the circle of radius dragDistance sit on top of the
        // children.
        if (iconBounds != null && !hidden) {
            canvas.drawRect(fullRect, maskPaint);
            canvas.drawBitmap(lockImage, null, iconBounds, iconPaint);
            canvas.drawCircle(iconRect.centerX(), iconRect.centerY(), dragDistance,
                    circlePaint);
            // The hint text shows only while the finger is held inside the slider, centred at
            // three quarters of the height.
            if (touching && sliderRect.contains(touchX, touchY)) {
                canvas.drawText(getContext().getString(R.string.onews__sdk_lockscreen_slide_to_unlock),
                        (fullRect.centerX() - textBounds.width() / 2),
                        fullRect.height() / 4f * 3, textPaint);
            }
        }
    }

}
