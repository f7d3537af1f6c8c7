/*
 * Builds a list exposure report under base code "11" with the same fields and rules as the
 * single-item exposure report. These are the unconverted scenario hex code and param, the item
 * content fields, count and fromList as numbers, and an optional refer. toJson writes them over
 * the base JSON and silently discards a JSONException.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class ListExposureReport extends BaseReport {

    private String scenario;
    private String scenarioParam;
    private String contentId;
    private String cpack;
    private String eventTime;
    private ReferInfo refer;
    private String display;
    private String ctype;
    /**
     * Written to JSON as numbers, not strings, unlike the other fields.
     */
    private int count;
    private int fromList;

    public ListExposureReport(NewsItem item, ONewsScenario scenario, ReferInfo refer, int count, int fromList) {
        super("11");

        this.scenario = scenario.getHexCode();
        this.scenarioParam = scenario.getParam();
        this.contentId = item.getContentId();
        this.cpack = item.getCpack();
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        this.refer = refer;
        this.display = item.getDisplay();
        this.ctype = item.getCtype();
        this.count = count;
        this.fromList = fromList;
        // The inherited id and value are replaced only for devloc006 scenarios whose item carries
        // open-CMS info.
        if(scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
            this.id = item.getOpenCmsInfo().getId();
            this.value = item.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("scenario", scenario)
                    .put("scenario_param", scenarioParam)
                    .put("contentid", contentId)
                    .put("cpack", cpack)
                    .put("eventtime", eventTime)
                    .put("display", display)
                    .put("ctype", ctype)
                    .put("count", count)
                    .put("fromList", fromList);
            // refer is nested as its own object and left out when null.
            if(refer != null){
                json.put("refer", refer.toJson());
            }
        } catch (JSONException e) {}
        return json;
    }
}
