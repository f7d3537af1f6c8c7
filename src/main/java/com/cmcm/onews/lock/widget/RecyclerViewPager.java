package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewPager extends RefreshRecyclerView {


    public RecyclerViewPager(Context context) {
        super(context);
        addRefreshListener();
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefreshListener();
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addRefreshListener();
    }

    private void addRefreshListener() {
        addOnLayoutChangeListener(new PagerLayoutChangeListener(this));
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // More is asked for by the base class's listener, when scrolling comes to idle at
                // the last item.
                // Despite its name this holds the last visible position, reported as the selected
                // page once scrolling reaches idle.
                int firstPos = getLastVisiblePosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (refreshListener != null) {
                        refreshListener.onPageSelected(firstPos);
                    }
                }
            }
        });
    }

}
