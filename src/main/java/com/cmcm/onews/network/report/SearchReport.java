/*
 * Builds a search report under base code "14" from a scenario, the search keyword and a result
 * count kept as a string. toJson writes these with the creation time in seconds over the base
 * JSON, and a JSONException is printed rather than thrown.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchReport extends BaseReport {
    private String scenario;
    private String scenarioParam;
    private String eventTime;
    private String keyword;
    private String count;

    public SearchReport(ONewsScenario scenario, NewsItem item, String keyword, String count) {
        super("14");

        this.scenario = scenario.getHexCode();
        this.scenarioParam = scenario.getParam();
        // Whole seconds since the epoch at construction time.
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.keyword = keyword;
        this.count = count;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            json.put("scenario", scenario);
            json.put("scenario_param", scenarioParam);
            json.put("keyword", keyword);
            json.put("eventtime", eventTime);
            json.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
