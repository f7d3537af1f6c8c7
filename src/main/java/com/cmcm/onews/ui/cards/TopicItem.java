/*
 * ItemCard subtype marked CardType.TOPIC that VideoViewHolder binds; when onWaveDone is called, it
 * releases the shared CmVideoPlayerManager player.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

public class TopicItem extends ItemCard {

    public TopicItem(NewsItem n, ONewsScenario s) {
        super(n, s);
        position = CardType.TOPIC;

    }

    @Override
    public void onWaveDone() {
        CmVideoPlayerManager.getInstance().release();
    }

}
