/*
 * NewsCard for a news item in a scenario, tagged CardType.THUMBNAIL; VoteCard binds cards of this
 * type.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.cards.CardType;

public class ThumbnailCard extends NewsCard {

  public ThumbnailCard(NewsItem mode, ONewsScenario scenario) {
    super(mode, scenario);
    position = CardType.THUMBNAIL;
  }

}
