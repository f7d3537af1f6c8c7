/*
 * Called by NewsUnLockView when a drag is released beyond its unlock distance.
 */
package com.cmcm.onews.lock.widget;

public interface UnlockListener {
    public void onUnlock();
}
