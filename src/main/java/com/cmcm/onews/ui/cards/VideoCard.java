package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;

/** A card with video */
public class VideoCard extends ItemCard {
    public VideoCard(NewsItem news, ONewsScenario pageScenario) {
        super(news, pageScenario);
        position = CardType.VIDEO;
    }

    /** release the video player on wave done */
    @Override
    public void onWaveDone() {
        // Releases the shared player from the manager instance when the wave finishes.
        CmVideoPlayerManager.getInstance().release();
    }


}
