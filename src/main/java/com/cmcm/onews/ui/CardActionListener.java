/*
 * Click handler for a news card in the list adapter: it first passes the card's position to the
 * adapter's item-click handling, then reports the card itself through the adapter's static
 * onCardClicked hook.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.ui.cards.NewsCardBase;

class CardActionListener implements View.OnClickListener {
    final NewsListAdapter2 adapter;
    final int position;
    final NewsCardBase card;

    CardActionListener(NewsListAdapter2 cardAdapter, int i, NewsCardBase newsCard) {
        adapter = cardAdapter;
        position = i;
        card = newsCard;
    }

    @Override public void onClick(View v) {
        // adapter.context must be an Activity, or this cast throws.
        adapter.onItemClick(position, (Activity) adapter.context);
        NewsListAdapter2.onCardClicked(adapter, card);
    }
}
