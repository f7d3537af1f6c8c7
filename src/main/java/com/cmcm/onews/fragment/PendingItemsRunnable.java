/*
 * Runs one batch of deferred item moves for NewsItemAnimator. Each MoveInfo is animated through
 * animateMoveImpl, and the batch is then emptied and removed from moveLists, so it is not run
 * twice.
 */
package com.cmcm.onews.fragment;

import java.util.ArrayList;

class PendingItemsRunnable implements Runnable {

    final NewsItemAnimator owner;

    final ArrayList pendingItems;

    PendingItemsRunnable(NewsItemAnimator newsItemAnimator, ArrayList arrayList) {
        this.owner = newsItemAnimator;
        this.pendingItems = arrayList;
    }

    @Override
    public void run() {

        for (MoveInfo moveInfo : (ArrayList<MoveInfo>) pendingItems) {
            owner.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        pendingItems.clear();
        owner.moveLists.remove(pendingItems);
    }
}
