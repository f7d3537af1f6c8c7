/*
 * Runnable that, when run, passes its response to the owning NewsStorage's updateBodies.
 */
package com.cmcm.onews.storage;

import com.cmcm.onews.model.ONewsResponse;

class NewsHeaderTask implements Runnable {
    private final NewsStorage owner;
    private final ONewsResponse news;

    NewsHeaderTask(NewsStorage owner, ONewsResponse news) {
        this.owner = owner;
        this.news = news;
    }

    @Override
    public void run() {
        owner.updateBodies(news);
    }
}
