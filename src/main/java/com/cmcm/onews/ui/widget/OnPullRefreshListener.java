package com.cmcm.onews.ui.widget;

public interface OnPullRefreshListener {

    /**
     * Asks for a refresh in a SwipeDirection and takes an extra flag.
     */
    public abstract void onRefresh(SwipeDirection paramDirection, boolean paramBoolean);
}
