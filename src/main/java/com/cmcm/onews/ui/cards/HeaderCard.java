/*
 * Data card for the header view. HeaderHolder reads its package-private title, subtitle and source
 * when binding, and HeaderScrollListener reads its two listeners at each index change. A listener
 * set after binding therefore takes effect at the next change, while new text only shows after the
 * next bind.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.widget.VoteIndexCallback;

/** A header card, shown in an OpenCmsHeaderView */
public class HeaderCard extends NewsCard {
    String title;
    String subtitle;
    String source;
    VoteIndexCallback scrollListener;
    HeightListener heightListener;

    public HeaderCard(NewsItem news, ONewsScenario pageScenario) {
        super(news, pageScenario);
        position = CardType.HEADER;
    }

    public void parseImageHeight(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setScrollListener(VoteIndexCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }
}
