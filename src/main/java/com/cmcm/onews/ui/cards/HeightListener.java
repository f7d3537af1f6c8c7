/*
 * Receives the header's bottom coordinate each time HeaderScrollListener sees an index change.
 */
package com.cmcm.onews.ui.cards;

public interface HeightListener {
    void onBottomChanged(int bottom);
}
