/*
 * Header listener that receives pull distance updates and PullState changes.
 */
package com.cmcm.onews.ui.widget;

public interface PullStateListener
{
    public abstract void onScroll(float distance);
    public abstract void onStateChanged(PullState state);
}
