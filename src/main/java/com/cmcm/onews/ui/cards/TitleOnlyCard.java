/*
 * Marks a news item as a title-only card by setting its CardType to TITLE_ONLY;
 * ExpandableTextViewHolder renders it.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class TitleOnlyCard extends NewsCard {
  public TitleOnlyCard(NewsItem newsItem, ONewsScenario scenario) {
    super(newsItem, scenario);
    position = CardType.TITLE_ONLY;
  }
}
