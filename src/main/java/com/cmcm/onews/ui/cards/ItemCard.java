package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.wave.WaveListener;

/** A card with a timestamp */
public class ItemCard extends NewsCard implements WaveListener {
    /**
     * Written by formatTimeAgo and returned as-is by getSourceText.
     */
    protected long timestamp;
    protected CardListener callback;

    public ItemCard(NewsItem news, ONewsScenario pageScenario) {
        super(news, pageScenario);
    }

    /**
     * Stores the value unchanged.
     */
    public void formatTimeAgo(long timestamp) {
        this.timestamp = timestamp;
    }

    /** {@inheritDoc} */
    @Override // WaveListener
    public void onWaveDone() {
    }

    public long getSourceText() {
        return timestamp;
    }

    /**
     * Set a call-back for card actions.
     *
     * @param callback
     *      the listener to notify.
     */
    public void setCallback(CardListener callback) {
        this.callback = callback;
    }
}
