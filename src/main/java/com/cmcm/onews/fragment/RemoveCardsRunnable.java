/*
 * Batch task for NewsItemAnimator that fades in each queued view holder, then empties the batch
 * and passes it to additionLists.remove.
 */
package com.cmcm.onews.fragment;

import java.util.ArrayList;

class RemoveCardsRunnable implements Runnable {
	final ArrayList items;
	final NewsItemAnimator owner;
	RemoveCardsRunnable(NewsItemAnimator owner,
			ArrayList list) {
		this.owner=owner;
		items=list;
	}
	@Override
    public void run() {
        for (android.support.v7.widget.RecyclerView.ViewHolder holder : (ArrayList<android.support.v7.widget.RecyclerView.ViewHolder>)items) {
        	owner.fadeIn(holder);
        }
        items.clear();
        owner.additionLists.remove(items);
    }
}
