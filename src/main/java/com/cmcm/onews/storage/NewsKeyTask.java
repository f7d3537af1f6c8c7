/*
 * Runnable that, when run, hands its response and target table name to the owning NewsStorage's
 * saveNewsForScenario.
 */
package com.cmcm.onews.storage;

import com.cmcm.onews.model.ONewsResponse;

class NewsKeyTask implements Runnable {
    private final NewsStorage owner;
    private final ONewsResponse news;
    private final String tableName;

    NewsKeyTask(NewsStorage owner, ONewsResponse news, String tableName) {
        this.owner = owner;
        this.news = news;
        this.tableName = tableName;
    }

    @Override
    public void run() {
        owner.saveNewsForScenario(news, tableName);
    }
}
