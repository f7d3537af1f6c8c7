/*
 * Runnable that writes a news item's current like and dislike counts, together with the chosen
 * attitude, to NewsStorage, then sends the attitude to CommentClient for the item's content id.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.comment.CommentClient;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

class UpdateVotesTask implements Runnable {

    final NewsCard card;
    final ONewsScenario scenario;
    final NewsItem news;
    final String attitude;

    UpdateVotesTask(NewsCard card, ONewsScenario scenario, final NewsItem news, final String attitude) {
        this.card = card;
        this.scenario = scenario;
        this.news = news;
        this.attitude = attitude;
    }

    @Override
    public void run() {
        NewsStorage.getInstance().updateVotes(scenario, news.getContentId(), news.getLikeCount(), news.getDislikeCount(), attitude);
        // attitude must be an integer string such as "1" or "-1"; anything else makes parseInt
        // throw NumberFormatException after the storage update has already run.
        CommentClient.getInstance().sendOperation(news.getContentId(), Integer.parseInt(attitude));
    }
}
