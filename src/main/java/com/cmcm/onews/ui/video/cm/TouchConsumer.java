/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own
 * onTouchEvent never runs; the ACTION_DOWN branch does nothing.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener
{
    final SuperGifVideoPlayer player;

    TouchConsumer(SuperGifVideoPlayer player)
    {
        this.player = player;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {

        }
        return true;
    }
}
