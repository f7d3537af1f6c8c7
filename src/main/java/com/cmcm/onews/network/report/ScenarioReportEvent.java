/*
 * Builds the action "22" report carrying the item's server time and a caller-given comment count
 * alongside scenario, item and referrer fields, all fixed at construction. toJson adds these to
 * the base "act", "id" and "value" keys.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScenarioReportEvent extends BaseReport {
    private String scenario;
    private String serverTime;
    private String scenarioParam;
    private String contentId;
    private String cpack;
    private String eventTime;
    private ReferInfo referrer;
    private String display;
    private String ctype;
    private String commentCount;

    public ScenarioReportEvent(NewsItem newsItem, ONewsScenario oNewsScenario, ReferInfo referInfo, String commentCount) {
        super("22");
        // Preloaded items report the scenario converted by convertToType10.
        if (newsItem.getXPreload() == 1) {
            scenario = ONewsScenario.convertToType10(oNewsScenario).getHexCode();
        } else {
            scenario = oNewsScenario.getHexCode();
        }
        // Type-12 scenarios get the fixed placeholder parameter rather than their own.
        if (oNewsScenario !=null && oNewsScenario.isType12()){
            scenarioParam = HtmlTextUtil.emptyString2;
        }else{
            scenarioParam = oNewsScenario.getParam();
        }
        // Server time is copied from the item as is, while eventtime below comes from the local
        // clock in seconds.
        serverTime = newsItem.getStime();
        contentId = newsItem.getContentId();
        cpack = newsItem.getCpack();
        eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        this.display = newsItem.getDisplay();
        this.ctype = newsItem.getCtype();
        this.commentCount = commentCount;
        // Only devloc006 scenarios with CMS info set id and value.
        if (oNewsScenario.isDevloc006() && newsItem.getOpenCmsInfo() != null) {
            id = newsItem.getOpenCmsInfo().getId();
            value = newsItem.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {

            // The comment count goes out as a string under "commentcnt", and any null value here
            // drops its key.
            o.put("scenario", scenario).put("servertime",serverTime)
                    .put("scenario_param",scenarioParam)
                    .put("contentid", contentId).put("cpack", cpack)
                    .put("eventtime", eventTime)
                    .put("display", display).
                            put("ctype", ctype)
                    .put("commentcnt", commentCount);
            if (referrer != null) {
                o.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return o;
    }

}
