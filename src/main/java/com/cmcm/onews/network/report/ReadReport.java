/*
 * Builds the action "5" report for an item opened from a channel: it snapshots scenario code and
 * parameter, item fields, channel id, referrer and a seconds timestamp, and toJson appends them to
 * the base fields. Its id and value come either from a fixed liveblog tag for items at position 61
 * or from CMS info in devloc006 scenarios.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadReport extends BaseReport {
    private ReferInfo referrer;
    private String scenario;
    private String scenarioParam;
    private String contentId;
    private String cpack;
    private String eventTime;
    private String channelId;
    private String ctype;
    private String display;

    public ReadReport(String channelId, ReferInfo referInfo, NewsItem newsItem, ONewsScenario oNewsScenario) {
        super("5");
        this.channelId = channelId;
        this.referrer = referInfo;
        this.contentId = newsItem.getContentId();
        this.cpack = newsItem.getCpack();
        this.ctype = newsItem.getCtype();
        // Preloaded items use the scenario from convertToType10.
        if (newsItem.getXPreload() == 1) {
            this.scenario = ONewsScenario.convertToType10(oNewsScenario).getHexCode();
        } else {
            this.scenario = oNewsScenario.getHexCode();
        }
        // Type-12 scenarios send the fixed placeholder parameter instead of their own.
        if (oNewsScenario !=null && oNewsScenario.isType12()){
            scenarioParam = HtmlTextUtil.emptyString2;
        }else{
            scenarioParam = oNewsScenario.getParam();
        }
        this.eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.display = newsItem.getDisplay();
        // Position 61 takes precedence over the devloc006 CMS case; with neither, id and value
        // stay null and are omitted.
        if (61 == newsItem.getPosition()) {
            this.id = HtmlTextUtil.emptyString;
            this.value = "liveblog";
        } else if (oNewsScenario.isDevloc006() && newsItem.getOpenCmsInfo() != null) {
            this.id = newsItem.getOpenCmsInfo().getId();
            this.value = newsItem.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            // The channelId passed to the constructor is written under the key "completeness".
            o.put("scenario", scenario).put("scenario_param", scenarioParam).put("contentid", contentId)
                    .put("cpack", cpack).put("completeness", channelId).put("ctype", ctype).put("eventtime", eventTime)
                    .put("display", display);
            if (referrer != null) {
                o.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return o;
    }
}
