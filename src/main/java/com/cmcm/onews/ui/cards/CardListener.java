/*
 * Contract for card callbacks: an availability check, plus binding an ItemCard into a
 * ContainerHolder.
 */
package com.cmcm.onews.ui.cards;

public interface CardListener {
    boolean isAvailable();

    void bindItem(ItemCard card, ContainerHolder cHolder);
}
