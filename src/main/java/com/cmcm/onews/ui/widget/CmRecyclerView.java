/*
 * RecyclerView that keeps one internal scroll listener registered while it is attached to a
 * window, and stores a callback supplied by the caller.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CmRecyclerView extends RecyclerView {
    android.support.v7.widget.RecyclerView.OnScrollListener touchListener = new RecyclerScrollListener(this);
    ActionCallback scrollListener;

    public CmRecyclerView(Context context) {
        this(context, null);
    }

    public CmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(touchListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener registered once, whether or not the
        // constructor's registration is still in place.
        this.removeOnScrollListener(touchListener);
        this.addOnScrollListener(touchListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the listener; the next attach restores it.
        this.removeOnScrollListener(touchListener);
    }

    public void setScrollListener(ActionCallback listener) {
        this.scrollListener = listener;
    }
}
