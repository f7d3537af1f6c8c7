package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** A title card, also a text card but with a label and an optional icon. */
public class TitleCard extends NewsCard {
    String label;
    /**
     * Fixed at construction, so icon visibility cannot change for this card.
     */
    final boolean showIcon;

    public TitleCard(NewsItem news, ONewsScenario scenario, String label, boolean showIcon){
        super(news, scenario);
        this.position = CardType.TITLE;
        // The label may be null and is passed straight to setText.
        this.label = label;
        this.showIcon = showIcon;
    }

    @Override
    public void setHolder(ImageViewHolder holder) {
        this.holder = holder;
    }
}
