/*
 * Reports an opened cricket link: run wraps the retargeted item in a new CricketGameCard with the
 * owner's scenario. It then passes that card as a one-element list to NewsReporter.reportChannels.
 */
package com.cmcm.onews.ui.cards;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

class OpenItemTask implements Runnable {
    final CricketGameCard owner;
    final NewsItem        item;

    OpenItemTask(CricketGameCard owner, NewsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        List<NewsCard> list = new ArrayList<>();
        list.add(new CricketGameCard(this.item, owner.getScenario()));
        NewsReporter.reportChannels(owner.getScenario(), list);
    }
}
