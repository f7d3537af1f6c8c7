/*
 * Implemented by whatever TabStrip reports taps to; positions are page indices of the pager's
 * adapter.
 */
package com.cmcm.onews.ui.indicator;

/**
 * Hears a tap on a tab of the channel pager's tab strip: a new tab, or the one already shown.
 */
public interface TabActionListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
