/*
 * Posted by LoadListRunnable to put newly built cards into the news list.
 */
package com.cmcm.onews.fragment;

import java.util.List;

class InsertListRunnable implements Runnable {
	final List list;
	final LoadListRunnable parent;
	InsertListRunnable(LoadListRunnable loadListRunnable, List cards) {
		this.parent=loadListRunnable;
		this.list=cards;
	}
	@Override
	public void run() {
		if (parent.fragment.isFinish()) {
			return;
		}

		// With a populated adapter and a list view, the cards go in at mInsertPosiiton and the
		// list jumps to the top. Otherwise they replace mItemList.
		if (parent.fragment.mAdapter != null && parent.fragment.mAdapter.getItemCount() > 0 && parent.fragment.mListRecyclerView != null) {
		    parent.fragment.mAdapter.addItems(parent.fragment.mInsertPosiiton, list);
		    parent.fragment.mListRecyclerView.scrollToPosition(0);
		} else {
		    parent.fragment.mItemList = list;
		}
    
	}
}
