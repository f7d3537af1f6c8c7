/*
 * Holds the item, its scenario and its parent until run(), then makes one storage call on
 * whichever thread runs it.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.NewsStorage;

/**
 * Deletes a removed item's stored copy (and its place under its parent) off the main thread.
 */
public class NewsDeleteTask implements Runnable {
    private final NewsItem news;
    private final ONewsScenario scenario;
    private final NewsItem parent;

    public NewsDeleteTask(NewsItem news, ONewsScenario scenario, NewsItem parent) {
        this.news = news;
        this.scenario = scenario;
        this.parent = parent;
    }

    @Override
    public void run() {
        // The three values go to the storage exactly as they were given to the constructor.
        NewsStorage.getInstance().removeNestedNews(news, parent, scenario);
    }
}
