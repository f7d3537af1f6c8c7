/*
 * A RelativeLayout that draws a touch ripple through a RippleDrawer and hands click delivery to
 * it. Its own click listener is installed on the superclass, while setOnClickListener passes the
 * caller's listener to the ripple, which calls it from its TapHandler. Touch events reach the
 * ripple only when the layout consumed them and touchEnabled is true.
 */
package com.cmcm.onews.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class RectClickRelativeLayout extends RelativeLayout
{
    public RippleDrawer ripple;
    protected boolean touchEnabled;
    private boolean drawDisabled;

    public RectClickRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ripple = null;
        touchEnabled = true;
        drawDisabled = false;
        // A ViewGroup skips onDraw by default; without this, the ripple would never be drawn.
        setWillNotDraw(false);
        ripple = new RippleDrawer(this, false);
        ripple.enableInstantTap();
        // Any click listener makes the view clickable, so super.onTouchEvent returns true and
        // handleTouch below is reached.
        super.setOnClickListener(new LayoutClickListener(this));
    }

    public RectClickRelativeLayout(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped. setSize takes height first, so the order here matches it.
        if (h > 0 && w > 0 && ripple != null)
        {
            ripple.setSize((float) h, (float) w);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = super.onTouchEvent(event);
        // Unconsumed events never reach the ripple, so a ripple appears only when the layout
        // itself consumed the touch.
        if (touchEnabled && handled)
        {
            ripple.handleTouch(event);
        }
        return handled;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        // The caller's listener goes to the ripple, not the view, so the click fires from
        // TapHandler once the ripple has finished, or immediately with instant tap.
        ripple.setClickListener(l);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Subclasses can turn this pass off with setDrawDisabled and draw the ripple elsewhere.
        if (!drawDisabled)
        {
            ripple.drawRipple(canvas);
        }
    }

    public void setDrawDisabled(boolean disabled)
    {
        drawDisabled = disabled;
    }

    public void setRippleAlphaRanges(int fillFrom, int fillTo, int rippleFrom, int rippleTo)
    {
        ripple.setAlphaRanges(fillFrom, fillTo, rippleFrom, rippleTo);
    }
}
