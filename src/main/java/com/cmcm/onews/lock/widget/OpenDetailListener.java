/*
 * Callback that FullScreenItemLayout fires when an upward fling or long upward drag ends.
 */
package com.cmcm.onews.lock.widget;

public interface OpenDetailListener {
    public void onOpenDetail();
}
