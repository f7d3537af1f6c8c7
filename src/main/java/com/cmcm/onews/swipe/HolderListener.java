/*
 * Callback interface that passes a RecyclerView.ViewHolder to its implementer when a holder
 * changes.
 */
package com.cmcm.onews.swipe;

import android.support.v7.widget.RecyclerView;

public interface HolderListener {

    /**
     * Holder改变回调方法.
     *
     * @param target 目标holder
     */
    void onHolderChanged(RecyclerView.ViewHolder target);
}
