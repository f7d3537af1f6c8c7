/*
 * NewsCard subtype with position CardType.SCENARIO. ImageListHolder.bind calls its bindHolder,
 * which has an empty body here, so for this class that call leaves the holder unchanged.
 */
package com.cmcm.onews.ui.cards;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ScenarioItem extends NewsCard {
    public ScenarioItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.SCENARIO;
    }
    
    public void bindHolder(ImageListHolder holder, NewsCardBase item, boolean showImage, boolean showTime, boolean showAction, ImageLoader.ImageListener listener) {
    }
}
