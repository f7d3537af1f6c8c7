/*
 * Holds cache query options on top of a fetch request: an empty keyword, and the sentinels -1 for
 * limit and Integer.MIN_VALUE for offset until they are set; setKeyword and setLimit return this
 * for chaining.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.ONewsScenario;

public class CacheQueryParams extends FetchRequest {

    private String keyword;
    int limit;
    int offset;

    public CacheQueryParams(ONewsScenario pid) {
        super(pid);
        this.keyword = "";
        this.limit = -1;
        this.offset = Integer.MIN_VALUE;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public CacheQueryParams setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public CacheQueryParams setLimit(int count) {
        this.limit = count;
        return this;
    }
}
