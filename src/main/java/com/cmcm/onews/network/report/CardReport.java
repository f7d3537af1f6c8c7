/*
 * Builds a card-event report for one news item under base code "21". The constructor copies fields
 * from the item and the scenario into strings, and toJson adds them to the base report's JSON
 * object under fixed keys. The inherited id and value fields are filled only for a devloc006
 * scenario whose item has open-CMS info.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class CardReport extends BaseReport {
    private String scenario;
    private String scenarioParam;
    private String serverTime;
    private String contentId;
    private String cpack;
    private String eventTime;
    private ReferInfo refer = null;
    private String display;
    private String ctype;

    public CardReport(NewsItem newsItem, ONewsScenario scenario, ReferInfo refer) {
        super("21");

        // Preloaded items (getXPreload() == 1) report the scenario converted by convertToType10
        // instead of the one passed in. The param on the next lines still comes from the
        // unconverted scenario.
        if(newsItem.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }

        this.scenarioParam = scenario.getParam();
        this.serverTime = newsItem.getStime();
        this.contentId = newsItem.getContentId();
        this.cpack = newsItem.getCpack();
        // Event time is whole seconds since the epoch, and the division truncates, so 1999 ms
        // gives "1".
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        this.refer = refer;
        this.display = newsItem.getDisplay();
        this.ctype = newsItem.getCtype();

        if(scenario.isDevloc006() && newsItem.getOpenCmsInfo() != null) {
            this.id = newsItem.getOpenCmsInfo().getId();
            this.value = newsItem.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("scenario", scenario);
            json.put("servertime", serverTime);
            json.put("scenario_param", scenarioParam);
            json.put("contentid", contentId);
            json.put("cpack", cpack);
            json.put("eventtime", eventTime);
            json.put("display", display);
            json.put("ctype", ctype);
            // refer is optional, and without it the key is left out.
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }


}
