/*
 * RecyclerView that calls its RefreshListener's onRefresh whenever scrolling comes to rest with
 * the last item visible, so more items can be loaded. The check reads positions from the layout
 * manager, which must be a LinearLayoutManager, and treats a missing manager as having nothing to
 * show.
 */
package com.cmcm.onews.lock.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RefreshRecyclerView extends RecyclerView {
    /**
     * Optional; with none set, settling at the end does nothing.
     */
    protected RefreshListener refreshListener;

    public RefreshRecyclerView(Context context) {
        super(context);
        addRefreshListener();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefreshListener();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addRefreshListener();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    private void addRefreshListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (shouldLoadMore(newState) && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    protected boolean shouldLoadMore(int newState) {
        int lastVisiblePosition = getLastVisiblePosition();
        int adapterCount = getAdapterCount();
        int itemCount = getItemCount();
        // getAdapterCount counts attached child views, not adapter items, so an empty list never
        // asks for more. For example, 10 items with item 9 last visible at idle asks for more.
        return adapterCount > 0 &&
                lastVisiblePosition == itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE;
    }

    private int getAdapterCount() {
        LayoutManager manager = getLayoutManager();
        if(null == manager)
            return 0;
        return manager.getChildCount();
    }

    /**
     * Returns 0 without a layout manager; a manager that is not a LinearLayoutManager fails the
     * cast.
     */
    int getLastVisiblePosition() {
        LayoutManager _manager = getLayoutManager();
        if(null == _manager)
            return 0;
        LinearLayoutManager manager = (LinearLayoutManager) _manager;
        return manager.findLastVisibleItemPosition();
    }

    private int getItemCount() {
        LayoutManager manager = getLayoutManager();
        if(null == manager)
            return 0;
        return manager.getItemCount();
    }

}
