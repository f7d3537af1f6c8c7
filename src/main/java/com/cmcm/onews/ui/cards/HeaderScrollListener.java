/*
 * Adapter given to the header view: each index change goes first to the card's scroll listener,
 * then the header's current bottom goes to its height listener.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.ui.widget.VoteIndexCallback;

class HeaderScrollListener implements VoteIndexCallback {
    final HeaderHolder holder;
    final HeaderCard card;

    HeaderScrollListener(HeaderHolder holder, HeaderCard card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onIndexChanged(int oldIndex) {
        if (card.scrollListener != null) {
            card.scrollListener.onIndexChanged(oldIndex);
        }
        if (card.heightListener != null) {
            card.heightListener.onBottomChanged(holder.header.getBottom());
        }
    }

}
