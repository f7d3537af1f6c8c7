/*
 * Holds a scenario and a card list captured at construction and, when run, hands both to
 * NewsReporter.reportChannelClicks; NewsReporter queues it on ReportThread.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

final class ChannelClickTask implements Runnable {
    final List<NewsCard> channels;
    final ONewsScenario scenario;

    ChannelClickTask(ONewsScenario oNewsScenario, List<NewsCard> list) {
        this.scenario = oNewsScenario;
        this.channels = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        NewsReporter.reportChannelClicks(this.scenario, this.channels);
    }
}
