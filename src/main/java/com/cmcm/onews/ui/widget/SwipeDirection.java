/*
 * Direction of a swipe, either UP or DOWN, passed to OnPullRefreshListener.onRefresh.
 */
package com.cmcm.onews.ui.widget;

public enum SwipeDirection {
    UP, DOWN
}
