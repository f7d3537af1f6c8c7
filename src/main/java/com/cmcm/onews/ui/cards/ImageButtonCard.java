/*
 * Marks a news item as an image-button card by setting its CardType to IMAGE_BUTTON;
 * ImageButtonCardViewHolder renders it.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ImageButtonCard extends NewsCard {
  public ImageButtonCard(NewsItem newsItem, ONewsScenario scenario) {
    super(newsItem, scenario);
    position = CardType.IMAGE_BUTTON;
  }
}
