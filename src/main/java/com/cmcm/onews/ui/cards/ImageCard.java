/*
 * Marks a news item as an image card by setting its CardType to IMAGE; ImageCardViewHolder renders
 * it.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ImageCard extends NewsCard {
  public ImageCard(NewsItem newsItem, ONewsScenario scenario) {
    super(newsItem, scenario);
    position = CardType.IMAGE;
  }
}
