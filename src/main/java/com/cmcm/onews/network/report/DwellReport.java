/*
 * Builds a dwell-time report under base code "3" from a scenario, an item and a dwell time string.
 * toJson writes the scenario, param, dwell time and event time over the base JSON and ignores a
 * JSONException.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DwellReport extends BaseReport {
    private String scenario;
    private String scenarioParam;
    private String dwellTime;
    private String eventTime;

    public DwellReport(ONewsScenario scenario, NewsItem item, String dwellTime) {
        super("3");
        this.scenario = scenario.getHexCode();
        this.dwellTime = dwellTime;
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        // For devloc009 scenarios, the item's content id and "liveblog" fill the inherited
        // id/value pair. scenarioParam stays null, which org.json's put leaves out of the output.
        if (scenario.isDevloc009()) {
            this.id = item.getContentId();
            this.value = "liveblog";
        } else {
            if(scenario.isDevloc006() && item != null && item.getOpenCmsInfo() != null) {
                this.id = item.getOpenCmsInfo().getId();
                this.value = item.getOpenCmsInfo().getName();
            }
            // Type-12 scenarios send HtmlTextUtil.emptyString2 as the param.
            if (scenario != null && scenario.isType12()){
                scenarioParam = HtmlTextUtil.emptyString2;
            } else {
                this.scenarioParam = scenario.getParam();
            }
        }
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("scenario", scenario)
                    .put("scenario_param", scenarioParam)
                    .put("dwelltime", dwellTime)
                    .put("eventtime", eventTime);
        } catch (JSONException ignored) {
        }
        return json;
    }

}
