/*
 * Builds the action "8" report for a news item, holding the scenario code and parameter, item
 * fields, a seconds timestamp, the percent value as "type", the anonymity flag as "isanony" and an
 * optional nested referrer. Unlike ChannelReport, the scenario parameter is always the scenario's
 * own.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReport extends BaseReport {
    private ReferInfo referrer;
    private String scenario;
    private String scenarioParam;
    private String contentId;
    private String cpack;
    private String eventTime;
    private String display;
    private String ctype;
    private String type;
    private String isAnony;

    public CommentReport(NewsItem newsItem, ONewsScenario oNewsScenario, ReferInfo referInfo, String percent, String isAnony) {
        super("8");
        // Preloaded items report the scenario converted by convertToType10.
        if (newsItem.getXPreload() == 1) {
            scenario = ONewsScenario.convertToType10(oNewsScenario).getHexCode();
        } else {
            scenario = oNewsScenario.getHexCode();
        }
        scenarioParam = oNewsScenario.getParam();
        contentId = newsItem.getContentId();
        cpack = newsItem.getCpack();
        // The timestamp is taken at construction, not when the report is serialized.
        eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.display = newsItem.getDisplay();
        this.ctype = newsItem.getCtype();
        this.type = percent;
        this.isAnony = isAnony;
        // Devloc006 scenarios with CMS info fill the base id and value; otherwise both stay null
        // and are left out of the JSON.
        if (oNewsScenario.isDevloc006() && newsItem.getOpenCmsInfo() != null) {
            this.id = newsItem.getOpenCmsInfo().getId();
            this.value = newsItem.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            // Keys given a null value are dropped by org.json, so absent item fields don't appear.
            o.put("scenario", scenario).put("scenario_param", scenarioParam)
                    .put("contentid", contentId).put("cpack", cpack)
                    .put("eventtime", eventTime).put("display", display)
                    .put("ctype", ctype).put("type", type).
                    put("isanony", isAnony);
            if (referrer != null) {
                o.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return o;
    }

}
