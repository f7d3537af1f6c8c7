/*
 * Receives onRefresh when a list settles idle at its last item, and onPageSelected with a
 * position.
 */
package com.cmcm.onews.lock.widget;

public interface RefreshListener {
    public void onRefresh();
    public void onPageSelected(int pos);
}
