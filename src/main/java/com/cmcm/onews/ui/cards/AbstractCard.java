/*
 * NewsCard subclass whose protected constructor passes null for both the news item and the
 * scenario.
 */
package com.cmcm.onews.ui.cards;

public class AbstractCard extends NewsCard {

  protected AbstractCard() {
    super(null, null);
  }
  
}
