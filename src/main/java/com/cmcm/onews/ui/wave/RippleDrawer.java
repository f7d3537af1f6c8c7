/*
 * Draws and animates a touch ripple for a host view. handleTouch follows one gesture, finishRipple
 * spreads the ripple circle from the touch point toward the view center and then fades it, and
 * drawRipple paints a centered background circle and the ripple circle inside a clip. Small
 * listener classes write animated values back into these fields and call the invalidator to
 * redraw. Clicks go through TapHandler, which reopens touch for every instance through the static
 * globalEnabled flag. setSize must run before touches, since the radii and hit bounds come from
 * it.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import com.cmcm.onews.ui.ThrottledAction;

public class RippleDrawer
{

    private float viewHeight;
    private boolean circular;
    private RectF hitRect;
    /**
     * Start and end alpha of the ripple paint's closing fade, 255 to 0 by default.
     */
    private int alphaFrom;
    private int alphaTo;
    private int fadeFrom;
    private int fadeTo;
    private int fillColor;
    private int rippleColor;
    /**
     * Set on ACTION_DOWN when tapRunnable is posted, so later events know a timeout may still be
     * queued.
     */
    boolean tapPending;
    /**
     * True from ACTION_DOWN until finishRipple; lets this instance keep its own gesture after it
     * has cleared globalEnabled.
     */
    private boolean touching;
    long defaultDuration;
    private long fadeOutDuration;
    /**
     * Full length of a spread; finishRipple scales it by the unfinished fraction of the radius
     * animation.
     */
    private long rippleDuration;
    long cancelDuration;
    boolean instantTap;
    /**
     * True here and never reassigned, so finishRipple always restarts the spread when an animation
     * was running.
     */
    private boolean forceRestart;
    /**
     * Shared by every instance. It is cleared on ACTION_DOWN and restored on cancel, on leaving
     * the bounds, or by TapHandler after a click, so no other ripple can start in the meantime.
     */
    static boolean globalEnabled = true;
    Handler clickHandler;
    View view;
    View.OnClickListener clickListener;
    float insetLeft;
    float insetTop;
    float clipTop;
    float baseOffset;
    Runnable tapRunnable;
    ValueAnimator radiusAnimator;
    ValueAnimator alphaAnimator;
    ValueAnimator fadeAnimator;
    ValueAnimator centerXAnimator;
    /**
     * Touch-down point; drawRipple centers the ripple circle here.
     */
    float downX;
    ValueAnimator centerYAnimator;
    float downY;
    /**
     * Reset to 0 on each touch-down and grown toward maxRadius by the spread.
     */
    float currentRadius;
    public float radius;
    private float maxRadius;
    Paint backgroundPaint;
    Paint ripplePaint;
    /**
     * Set once the current gesture has been finished, so later UP, CANCEL or MOVE events do
     * nothing.
     */
    boolean handled;
    private float viewWidth;
    ThrottledAction invalidator;

    /**
     * Lets other classes in this package start the private fade-out animation.
     */
    static void access$3500(RippleDrawer ripple, long duration)
    {
        ripple.startFadeOutAnimation(duration);
    }

    /**
     * Lets other classes in this package start the private spread animation.
     */
    static void access$4700(RippleDrawer ripple, long duration)
    {
        ripple.startSpreadAnimation(duration);
    }

    public RippleDrawer(View view, boolean circular)
    {
        hitRect = new RectF();
        alphaFrom = 0xff;
        alphaTo = 0;
        fadeFrom = 0x46;
        fadeTo = 0xff;
        fillColor = 0;
        rippleColor = 0;
        this.circular = true;
        tapPending = false;
        touching = false;
        defaultDuration = 1200L;
        fadeOutDuration = 500L;
        rippleDuration = 250L;
        cancelDuration = 150L;
        instantTap = false;
        forceRestart = true;
        // Bound to the main looper, so the click listener runs on the UI thread.
        clickHandler = new TapHandler(this, Looper.getMainLooper());
        this.view = null;
        clickListener = null;
        insetLeft = 0.0F;
        insetTop = 0.0F;
        clipTop = 0.0F;
        baseOffset = 0.0F;
        tapRunnable = new WaveResetRunnable(this);
        this.view = view;
        this.circular = circular;
        init();
    }

    public void setAlphaRanges(int alphaFrom, int alphaTo, int fadeFrom, int fadeTo)
    {
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
        this.fadeFrom = fadeFrom;
        this.fadeTo = fadeTo;
    }

    public void setColors(int fillColor, int rippleColor)
    {
        this.fillColor = fillColor;
        this.rippleColor = rippleColor;
        if (backgroundPaint != null)
        {
            backgroundPaint.setColor(this.fillColor);
        }
        if (ripplePaint != null)
        {
            ripplePaint.setColor(this.rippleColor);
        }
    }

    private void init()
    {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(fillColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(0);
        ripplePaint = new Paint();
        ripplePaint.setColor(rippleColor);
        ripplePaint.setAntiAlias(true);
        ripplePaint.setAlpha(0);
        invalidator = new RippleInvalidator(this);
    }

    /**
     * Height comes first. For example, a non-circular ripple with H 100 and W 300 has a diagonal
     * of about 316.2, so both radii are about 158.1, enough to cover the view from its center. A
     * circular one gets 100 / 2.2, about 45.5.
     */
    public void setSize(float H, float W)
    {
        viewHeight = H;
        viewWidth = W;
        float diag = (float)Math.sqrt(Math.abs(viewHeight) * Math.abs(viewHeight) + Math.abs(viewWidth) * Math.abs(viewWidth));
        maxRadius = circular ? Math.min(viewHeight, viewWidth) / 2.2F : diag / 2.0F;
        radius = circular ? Math.min(viewHeight, viewWidth) / 2.2F : diag / 2.0F;
        onRadiusChanged(radius);
        // The hit bounds start at the insets but run to the full size, while drawRipple's clip
        // also insets the right edge.
        hitRect.set(insetLeft, insetTop, viewWidth, viewHeight);
        view.invalidate();
    }

    /**
     * Empty hook that setSize calls with the new radius.
     */
    protected void onRadiusChanged(float radius)
    {

    }

    public void enableInstantTap()
    {
        instantTap = true;
    }

    private void startAlphaAnimation(long duration, long startDelay, boolean sendClick)
    {
        alphaAnimator = ValueAnimator.ofInt(new int[] {
                alphaFrom, alphaTo
        }).setDuration(duration);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setStartDelay(startDelay);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.addListener(new RippleAnimatorListener(this, sendClick));
        alphaAnimator.start();
    }

    private void cancelTapTimeout()
    {
        view.removeCallbacks(tapRunnable);
    }

    public void handleTouch(MotionEvent event)
    {
        // While the shared flag is cleared, new gestures on any instance are ignored; an instance
        // already touching still gets its events.
        if (!globalEnabled && !touching)
        {
            return;
        }
        // The cases are MotionEvent's DOWN (0), UP (1), MOVE (2) and CANCEL (3), compared against
        // the unmasked action.
        switch (event.getAction())
        {
        case 0:
            touching = true;
            globalEnabled = false;
            reset();
            downX = event.getX();
            downY = event.getY();
            if (tapPending)
            {
                // A timeout left from an earlier gesture is dropped, so only one tapRunnable is
                // queued.
                cancelTapTimeout();
            }
            tapPending = true;
            view.postDelayed(tapRunnable, ViewConfiguration.getTapTimeout());
            return;

        case 1:
            if (!handled)
            {
                // A release before the tap timeout runs the tap work now, synchronously, before
                // finishRipple.
                if (tapPending)
                {
                    cancelTapTimeout();
                    tapRunnable.run();
                }
                handled = true;
                // Only the UP path passes true, which leaves globalEnabled cleared until the click
                // message arrives.
                finishRipple(true);
            }
            return;
        case 3:
            if (tapPending)
            {
                cancelTapTimeout();
            }
            if (!handled)
            {
                handled = true;
                finishRipple(false);
            }
            return;
        case 2:
            // Dragging outside hitRect ends the ripple without a click.
            if (!handled && !hitRect.contains(event.getX(), event.getY()))
            {
                cancelTapTimeout();
                handled = true;
                finishRipple(false);
            }
            return;
        }
    }

    private void reset() {
        handled = false;
        currentRadius = 0;
        if (backgroundPaint != null) {
            backgroundPaint.setAlpha(0);
        }
        if (ripplePaint != null) {
            ripplePaint.setAlpha(0);
        }
    }

    /**
     * The argument is the duration of a linear run from fadeFrom to fadeTo; no start delay is
     * applied.
     */
    private void startFadeOutAnimation(long startDelay)
    {
        fadeAnimator = ValueAnimator.ofInt(new int[] {
                fadeFrom, fadeTo
        }).setDuration(startDelay);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(new WaveAlphaUpdateListener(this));
        fadeAnimator.addListener(new WaveAnimatorListener(this));
        fadeAnimator.start();
    }

    // Cuts a running spread short and fades the ripple out, or fades out directly when nothing is running.
    private void finishRipple(boolean sendClick)
    {
        boolean spreading = true;
        touching = false;
        if (!sendClick)
        {
            globalEnabled = true;
        }
        // A running spread or fade means a ripple is on screen, so it is finished from where it
        // stands; otherwise the else branch just fades it out.
        if (centerXAnimator != null && centerXAnimator.isRunning() || fadeAnimator != null && fadeAnimator.isRunning())
        {
            if (centerXAnimator == null || !centerXAnimator.isRunning())
            {
                spreading = false;
            }
            if (alphaAnimator != null)
            {
                alphaAnimator.cancel();
            }
            if (fadeAnimator != null)
            {
                fadeAnimator.cancel();
            }
            if (centerXAnimator != null)
            {
                centerXAnimator.cancel();
            }
            if (centerYAnimator != null)
            {
                centerYAnimator.cancel();
            }
            float remaining;
            if (radiusAnimator != null)
            {
                if (radiusAnimator.isRunning())
                {
                    // For example, a radius animation 40% done leaves 0.6. The spread then
                    // restarts over 250 * 0.6 = 150 ms, and the 150 ms alpha fade waits those 150
                    // ms, so it starts as the ripple reaches full size.
                    remaining = 1.0F - radiusAnimator.getAnimatedFraction();
                }
                else
                {
                    remaining = 1.0F;
                }
                radiusAnimator.cancel();
            }
            else
            {
                remaining = 1.0F;
            }
            if (ripplePaint != null)
            {
                // Makes the ripple fully visible again for the rest of the spread.
                ripplePaint.setAlpha(alphaFrom);
            }
            if (sendClick || spreading || forceRestart)
            {
                startSpreadAnimation((long) (rippleDuration * remaining));
            }
            startAlphaAnimation(cancelDuration, (long) (rippleDuration * remaining), sendClick);
        }
        else
        {
            if (alphaAnimator != null)
            {
                alphaAnimator.cancel();
            }
            if (fadeAnimator != null)
            {
                fadeAnimator.cancel();
            }
            if (backgroundPaint != null)
            {
                backgroundPaint.setAlpha(0);
                invalidator.tryRun(false);
            }
            // Fades the ripple from alphaFrom over fadeOutDuration, 500 ms, starting at once.
            startAlphaAnimation(fadeOutDuration, 0L, sendClick);
        }
    }

    // Moves the ripple center from the touch point to the view center while growing its radius.
    private void startSpreadAnimation(long duration)
    {
        ripplePaint.setAlpha(alphaFrom);
        // All three animators share one duration and linear timing, so the center and radius
        // arrive together.
        centerXAnimator = ValueAnimator.ofFloat(downX, viewWidth / 2.0F).setDuration(duration);
        centerXAnimator.setInterpolator(new LinearInterpolator());
        centerXAnimator.addUpdateListener(new CenterXUpdateListener(this));
        centerXAnimator.start();
        centerYAnimator = ValueAnimator.ofFloat(downY, viewHeight / 2.0F).setDuration(duration);
        centerYAnimator.setInterpolator(new LinearInterpolator());
        centerYAnimator.addUpdateListener(new CenterYUpdateListener(this));
        centerYAnimator.start();
        // Grows from the current radius, not zero, so a resumed spread does not jump back.
        radiusAnimator = ValueAnimator.ofFloat(currentRadius, maxRadius).setDuration(duration);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addUpdateListener(new RadiusUpdateListener(this));
        radiusAnimator.start();
    }

    public void setClickListener(View.OnClickListener listener)
    {
        clickListener = listener;
    }

    public void drawRipple(Canvas canvas)
    {
        // Save and restore keep the clip from affecting the host's later drawing.
        canvas.save();
        canvas.clipRect(insetLeft, clipTop, viewWidth - insetLeft, viewHeight);
        // Transparent paints are skipped, so a reset ripple draws nothing.
        if (backgroundPaint != null && backgroundPaint.getAlpha() != 0)
        {
            canvas.drawCircle(viewWidth / 2.0F, viewHeight / 2.0F, radius, backgroundPaint);
        }
        if (ripplePaint != null && ripplePaint.getAlpha() != 0)
        {
            canvas.drawCircle(downX, downY, currentRadius, ripplePaint);
        }
        canvas.restore();
    }
}
