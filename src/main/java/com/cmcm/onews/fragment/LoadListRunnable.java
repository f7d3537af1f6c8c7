/*
 * Turns a raw news list into cards for the fragment's scenario and posts them to the handler for
 * insertion.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.cards.CardType;

import java.util.List;

class LoadListRunnable implements Runnable {
	final List list;
	final NewsListFragment fragment;
	LoadListRunnable(NewsListFragment newsListFragment, List list) {
		this.fragment=newsListFragment;
		this.list=list;
	}
	@Override
    public void run() {
    	List cards = CardType.buildCards(list, fragment.mScenario, false, "");
        // If the card list is empty or there is no handler, nothing is posted and the list stays
        // as it is.
        if (!cards.isEmpty() && fragment.mHandler != null) {
            fragment.mHandler.post(new InsertListRunnable(this,cards));
        }
    }
}
