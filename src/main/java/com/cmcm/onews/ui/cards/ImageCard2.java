package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/** An image Card2 contains an image with text */
public class ImageCard2 extends NewsCard {

    /**
     * The position is always CardType.IMAGE.
     */
    public ImageCard2(NewsItem news, ONewsScenario pageScenario) {
        super(news, pageScenario);
        position = CardType.IMAGE;
    }
}
