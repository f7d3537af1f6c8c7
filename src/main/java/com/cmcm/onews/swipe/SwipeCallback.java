package com.cmcm.onews.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.cb;

/**
 * Forwards accepted moves to the ItemMoveListener and notifies holders that implement
 * SwipeStateListener.
 */
public class SwipeCallback extends g {

    private final ItemMoveListener listener;

    public SwipeCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, cb viewHolder) {
        // 第一个位置不可拖动
        return viewHolder.e() == 1 ? 0 : b(3, 48);
    }

    /**
     * A move is accepted only when both holders share the same h() and the target's e() is above
     * 1. The listener's return value is ignored.
     */
    @Override
    public boolean b(RecyclerView recyclerView, cb viewHolder, cb target) {
        boolean result = false;
        if (viewHolder.h() == target.h() && target.e() > 1) {
            listener.onItemMove(viewHolder.e(), target.e());
            result = true;
        }
        return result;
    }

    @Override
    public void a(cb viewHolder, int i) {

    }

    @Override
    public void b(cb viewHolder, int actionState) {
        // onSelected fires only for a non-zero action state. The super call still runs for every
        // state.
        if (actionState != 0) {
            if (viewHolder instanceof SwipeStateListener) {
                ((SwipeStateListener) viewHolder).onSelected();
            }
        }
        super.b(viewHolder, actionState);
    }

    @Override
    public void d(RecyclerView recyclerView, cb viewHolder) {
        super.d(recyclerView, viewHolder);
        viewHolder.a_3.setAlpha(1.0f);
        // Holders that do not implement SwipeStateListener get no onClear call.
        if (viewHolder instanceof SwipeStateListener) {
            ((SwipeStateListener) viewHolder).onClear();
        }
    }
}
