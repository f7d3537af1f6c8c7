/*
 * ItemTouchHelper callback that allows dragging but no long-press start and no swiping.
 * getMovementFlags and onMove keep item moves out of the first positions. onMove reports each
 * accepted move to the ItemMoveListener. onSelectedChanged and clearView notify holders that
 * implement SwipeStateListener when a drag starts and ends.
 */
package com.cmcm.onews.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;

    public SwipeCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    /**
     * With long-press drag off, a drag only starts when other code asks the ItemTouchHelper to
     * start one.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * The drag flags 3 are UP|DOWN and the swipe flags 48 are START|END. Swiping is disabled
     * anyway, so in practice only vertical drag applies. A holder at adapter position 1 gets 0 and
     * cannot move at all.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 第一个位置不可拖动
        return viewHolder.getAdapterPosition() == 1 ? 0 : makeMovementFlags(3, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean result = false;
        // A move is accepted only between holders of the same view type and only onto a position
        // above 1. For example, 3 to 2 passes, while 3 to 1 is refused.
        if (viewHolder.getItemViewType() == target.getItemViewType() && target.getAdapterPosition() > 1) {
            // The listener's boolean result is ignored; any move that passes the check is reported
            // to ItemTouchHelper as done.
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            result = true;
        }
        return result;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // An actionState of 0 is the idle state, so onSelected fires only when a holder becomes
        // active.
        if (actionState != 0) {
            if (viewHolder instanceof SwipeStateListener) {
                ((SwipeStateListener) viewHolder).onSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is restored to 1.0 after the parent's cleanup, whether or not the holder is a
        // SwipeStateListener.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof SwipeStateListener) {
            ((SwipeStateListener) viewHolder).onClear();
        }
    }
}
