/*
 * Names a scenario's cache read with an optional cache key, which stays null until set; toString
 * prints only the scenario.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.model.ONewsScenario;

public class CachedQuery extends FetchRequest {
    private String cacheKey;

    public CachedQuery(ONewsScenario scenario) {
        super(scenario);
    }

    public String toString() {
        String sb = "" +
                String.format("[查询参数|缓存] %s\n", new Object[]{getScenario()});
        return sb;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

}
