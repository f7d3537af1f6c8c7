/*
 * Text-only card: the constructor sets position to CardType.TEXT, and setHolder simply stores the
 * given holder in the inherited field.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** A card shows text */
public class TextCard extends NewsCard {
    public TextCard(NewsItem news, ONewsScenario pageScenario, boolean leftSide) {
        super(news, pageScenario);
        position = CardType.TEXT;
    }

    @Override
    public void setHolder(ImageViewHolder holder) {
        this.holder = holder;
    }
}
