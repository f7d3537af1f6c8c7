/*
 * NewsCard subtype marked CardType.SPECIAL_LIST; SearchVideoViewHolder requires its bound item to
 * be of this type.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class SpecialListItem extends NewsCard {

    public SpecialListItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.SPECIAL_LIST;
    }
}
