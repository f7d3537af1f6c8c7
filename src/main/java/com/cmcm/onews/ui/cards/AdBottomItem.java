/*
 * NewsCard subtype that only sets its position to CardType.AD_BOTTOM after the base constructor
 * runs.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class AdBottomItem extends NewsCard {

    public AdBottomItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.AD_BOTTOM;
    }

}
