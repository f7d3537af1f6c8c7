/*
 * Batch task for NewsItemAnimator that runs animateChangeImpl on each queued ChangeInfo, then
 * empties the batch and passes it to changeLists.remove.
 */
package com.cmcm.onews.fragment;

import java.util.ArrayList;

class RemoveItemsRunnable implements Runnable {
	final NewsItemAnimator owner;
	final ArrayList items;
	RemoveItemsRunnable(NewsItemAnimator owner,
			ArrayList list) {
		this.owner=owner;
		items=list;
	}
	@Override
    public void run() {
        for (ChangeInfo changeInfo : (ArrayList<ChangeInfo>)items) {
            owner.animateChangeImpl(changeInfo);
        }
        items.clear();
        owner.changeLists.remove(items);
    }
}
