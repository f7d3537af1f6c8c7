/*
 * Base card for types bound into a NewsCardViewHolder. bindButtonCard does nothing here, and
 * ButtonCardViewHolder overrides it to fill the holder.
 */
package com.cmcm.onews.ui.cards;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class ScenarioCardBinder extends NewsCard {

    public ScenarioCardBinder(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
    }

    public void bindButtonCard(NewsCardViewHolder holder, NewsCardBase cardBase, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, ImageLoader.ImageListener imageLoader) {
    }
}
