/*
 * On touch-down (action 0) on a row's drag handle, passes the holder to the adapter's
 * HolderListener and sends a report of type 1. Returning false leaves the event unconsumed.
 */
package com.cmcm.onews.fragment;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.cmcm.onews.dislike.DislikeReport;

class ChannelTouchListener implements View.OnTouchListener {
    final ChannelItemHolder holder;
    ChannelTouchListener(ChannelItemHolder holder) {
        this.holder = holder;

    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(MotionEventCompat.getActionMasked(motionEvent) == 0) {
            this.holder.adapter.listener.onHolderChanged(this.holder);
            new DislikeReport().setType(1).report();
        }

        return false;
    }

}
