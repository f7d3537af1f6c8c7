/*
 * Builds a stay report under base code "10" holding only the scenario, param and event time. The
 * constructor sets the inherited id/value pair from the item for devloc009 or devloc006 scenarios.
 * toJson writes the three fields over the base JSON. equals and hashCode use only the scenario hex
 * code and param, so two stay reports for the same scenario compare equal regardless of item or
 * time.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StayReport extends BaseReport {

    private String scenario;
    private String scenarioParam;
    private String eventTime;

    public StayReport(ONewsScenario scenario, NewsItem item){
        super("10");
        this.scenario = scenario.getHexCode();
        this.eventTime =  String.valueOf(System.currentTimeMillis()/1000);
        // Devloc009 reports carry the item's content id with "liveblog" and leave scenarioParam
        // null, so the param key is absent from the JSON.
        if (scenario.isDevloc009()) {
            this.id = item.getContentId();
            this.value = "liveblog";
        } else {
            if(scenario.isDevloc006() && item != null && item.getOpenCmsInfo() != null) {
                this.id = item.getOpenCmsInfo().getId();
                this.value = item.getOpenCmsInfo().getName();
            }
            // Type-12 scenarios send HtmlTextUtil.emptyString2 as the param.
            if(scenario != null && scenario.isType12()) {
                this.scenarioParam = HtmlTextUtil.emptyString2;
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
                    .put("eventtime", eventTime);
        } catch (JSONException ignored) {
        }

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StayReport)) {
            return false;
        }

        StayReport that = (StayReport) o;
        if (scenarioParam != null ? !scenarioParam.equals(that.scenarioParam) :
                that.scenarioParam != null){
            return false;
        }
        if (scenario != null ? !scenario.equals(that.scenario) : that.scenario != null){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int _hashcodeResult = scenario != null ? scenario.hashCode() : 0;
        return 31 * _hashcodeResult + (scenarioParam != null ? scenarioParam.hashCode() : 0);
    }
}
