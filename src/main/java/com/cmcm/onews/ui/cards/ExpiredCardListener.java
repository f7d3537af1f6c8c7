package com.cmcm.onews.ui.cards;

/**
 * Callback fired when an ExpiredCard's row is clicked.
 */
public interface ExpiredCardListener {
    void onAction();
}
