/*
 * Binds a feed-style cricket card into a shared news card view holder. The constructor tags the
 * card with its card type. bindButtonCard then copies the summary, image, info text, comment
 * count, relative time, tag and date from the model into the holder's views.
 */
package com.cmcm.onews.ui.cards;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

public class CricketFeedCard extends ScenarioCardBinder {

    public CricketFeedCard(NewsItem news, ONewsScenario scenario) {
        super(news, scenario);
        this.position = CardType.CRICKET_FEED;
    }

    @Override
    public void bindButtonCard(NewsCardViewHolder vh, NewsCardBase model, boolean isNight, boolean showRelativeTime, boolean isLast, boolean isMultiCell, boolean isTransparent, ImageLoader.ImageListener imageLoader) {
        // The model passed in, not this, supplies every value, so the binder works for whichever
        // card instance the holder is currently showing.
        CricketFeedCard feedCard = (CricketFeedCard) model;
        vh.title.setText(feedCard.getSummary());
        vh.image.loadImage(isNight ? feedCard.getFirstImageUrl() : "", imageLoader);
        feedCard.bindTexts(vh.time, vh.commentCount, feedCard.getInfoText().toString(), feedCard.getNewsItem().getCommentCount());
        feedCard.bindRelativeTime(vh.label, showRelativeTime, feedCard.getNews().getDisplayTime(), feedCard.getNews().getPubtime());
        feedCard.bindTag(vh.source, vh.time);
        feedCard.bindDate(vh.tag);
    }

}
