package com.cmcm.onews.fetch;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accumulates the content ids of fetched news items alongside paging state: a page number, a
 * loading flag and a list type that is 0 unless it is marked 2 or 3.
 */
public class NewsIdCollector extends FetchRequest {
    private List newsIds;
    private boolean loading;
    private int page;
    private int listType;

    public NewsIdCollector(ONewsScenario pid) {
        super(pid);
        this.newsIds = new ArrayList();
        this.loading = false;
        this.listType = 0;
    }

    public List getNewsIds() {
        // Returns the live internal list, so callers see later additions and can change it.
        return this.newsIds;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public NewsIdCollector markTypeTwo() {
        this.listType = 2;
        return this;
    }

    public NewsIdCollector markTypeThree() {
        this.listType = 3;
        return this;
    }

    public boolean isTypeTwo() {
        return this.listType == 2;
    }

    public boolean isTypeThree() {
        return this.listType == 3;
    }

    public NewsIdCollector setPage(int page2) {
        this.page = page2;
        return this;
    }

    public int getPage() {
        return this.page;
    }

    private void addNewsId(String contentId) {
        this.newsIds.add(contentId);
    }


    /**
     * Appends each item's content id in order and keeps duplicates; a null list throws
     * NullPointerException, and an element that is not a NewsItem fails the cast.
     */
    public void addNewsIds(List newsItems) {
        for (Iterator iterator = newsItems.iterator(); iterator.hasNext(); ) {
            addNewsId(((NewsItem)iterator.next()).getContentId());
        }
    }
}
