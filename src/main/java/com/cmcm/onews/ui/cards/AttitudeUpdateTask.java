/*
 * Background job that adds or removes a saved copy of a news item in NewsStorage, then reports the
 * new state and posts a bookmark event. VideoViewHolder posts it to BackgroundHandlerThread when
 * the favorite toggle is tapped.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.dislike.MarkReport;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.util.ToastHelper;

class AttitudeUpdateTask implements Runnable {

    final VideoViewHolder holder;
    final boolean remove;
    final NewsItem news;
    final ONewsScenario scenario;

    AttitudeUpdateTask(VideoViewHolder holder, boolean remove, NewsItem news, ONewsScenario scenario) {
        this.holder = holder;
        this.remove = remove;
        this.news = news;
        this.scenario = scenario;
    }

    @Override
    public void run() {
        // remove holds the state before the tap: true deletes the record, and false saves it and
        // shows a centered toast.
        if (remove) {
            NewsStorage.getInstance().deleteRecord(news, scenario);
        } else {
            NewsStorage.getInstance().saveRecord(news, scenario);
            ToastHelper.showCenteredToast();
        }

        // The report gets the state after the change, which is the negation of remove.
        MarkReport.reportMarkOpen(!remove, news);

        EventPoster.postAddBookmark();
    }

}
