/*
 * NewsCard subtype whose only addition is setting position to CardType.AD_TOP after construction.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class AdTopItem extends NewsCard {

    public AdTopItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.AD_TOP;
    }
}
