/*
 * Adds nothing to RefreshRecyclerView beyond its three constructors. It keeps the base class's
 * load-more callback at the end of the list and its LinearLayoutManager requirement.
 */
package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FullScreenRecyclerViewPager extends RefreshRecyclerView{

    public FullScreenRecyclerViewPager(Context context) {
        super(context);
    }

    public FullScreenRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
