/*
 * NewsCard subtype marked CardType.STATUS; VoteCardViewHolder casts its bound item to this type.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class StatusCardItem extends NewsCard {

    public StatusCardItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.STATUS;
    }
}
