package com.cmcm.onews.ui.cards;

/**
 * Callback for MoreCard button clicks, dispatched from MoreCard.onClick by view id.
 */
public interface MoreCardListener {

    /**
     * close
     */
    public void onPrimaryAction();

    /**
     * more
     */
    public void onSecondaryAction();
}
