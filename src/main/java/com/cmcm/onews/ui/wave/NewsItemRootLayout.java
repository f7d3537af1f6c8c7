/*
 * A rect-click layout for a news row. It sets its own ripple colors and alpha ranges and turns off
 * the parent's ripple pass in onDraw, so dispatchDraw draws the ripple after the children, on top
 * of them. Drawing exceptions are caught and logged rather than thrown. A WaveListener set through
 * setExpandState gets onWaveDone once, when the layout leaves the window.
 */
package com.cmcm.onews.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.cmcm.onews.sdk.SdkLog;

public class NewsItemRootLayout extends RectClickRelativeLayout
{
    /**
     * Set true in both constructors and not changed in this class, so dispatchDraw draws whenever
     * a ripple exists.
     */
    private boolean drawEnabled;
    private WaveListener expandState;

    public NewsItemRootLayout(Context context)
    {
        super(context);
        drawEnabled = true;
        init();
    }

    public NewsItemRootLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        drawEnabled = true;
        init();
    }

    public void setRippleColors(int fillColor, int rippleColor)
    {
        if (ripple != null)
        {
            ripple.setColors(fillColor, rippleColor);
        }
    }

    /**
     * Overrides the parent's version to skip the call when there is no ripple.
     */
    @Override
    public void setRippleAlphaRanges(int fillFrom, int fillTo, int rippleFrom, int rippleTo)
    {
        if (ripple != null)
        {
            ripple.setAlphaRanges(fillFrom, fillTo, rippleFrom, rippleTo);
        }
    }

    private void init()
    {
        setRippleColors(0x50505, 0x50505);
        setRippleAlphaRanges(0x12, 0, 4, 5);
        // Stops the ripple being drawn under the children in onDraw; dispatchDraw draws it
        // instead, so it is never painted twice.
        setDrawDisabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        try
        {
            // The children's drawing is inside the try as well, so an exception from any child is
            // swallowed here and the frame continues.
            super.dispatchDraw(canvas);
            if (ripple != null && drawEnabled)
            {
                ripple.drawRipple(canvas);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (SdkLog.debug)
            {
                SdkLog.logWithTag("error", "超级坑啊，View看不到这里崩溃了");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (expandState != null)
        {
            // The listener is cleared after the call, so each listener set fires at most once.
            expandState.onWaveDone();
            expandState = null;
        }
    }

    public void setExpandState(WaveListener expandState)
    {
        this.expandState = expandState;
    }
}
