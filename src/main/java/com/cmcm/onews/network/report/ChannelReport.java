/*
 * Builds the action "2" report for a news item in a scenario: the constructor snapshots item and
 * scenario fields plus the current time in seconds, and toJson adds them to the base fields along
 * with the optional referrer. Scenario code, scenario parameter and the base id and value are each
 * chosen once at construction, from preload state, scenario type and item action.
 */
package com.cmcm.onews.network.report;

import android.text.TextUtils;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReport extends BaseReport {
    private ReferInfo referrer;
    private String scenario;
    private String scenarioParam;
    private String contentId;
    private String cpack;
    private String eventTime;
    private String ctype;
    private String display;

    public ChannelReport(ReferInfo referInfo, NewsItem item, ONewsScenario scenario) {
        super("2");
        // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
        eventTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.referrer = referInfo;
        cpack = item.getCpack();
        this.contentId = item.getContentId();
        ctype = item.getCtype();
        // Preloaded items report the scenario converted by convertToType10 instead of the one
        // passed in.
        if (item.getXPreload() == 1) {
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        } else {
            this.scenario = scenario.getHexCode();
        }
        // Type-12 scenarios send a fixed placeholder parameter instead of the scenario's own.
        if (scenario != null && scenario.isType12()){
            scenarioParam = HtmlTextUtil.emptyString2;
        }else{
            scenarioParam = scenario.getParam();
        }
        display = item.getDisplay();

        // Only the first matching branch applies: the devloc009 scenario, then items whose action
        // equals the hex flag for 16384, then devloc006 scenarios with CMS info; with none, id and
        // value stay unset and are omitted.
        if (scenario.isDevloc009()) {
            this.id = HtmlTextUtil.emptyString;
            this.value = "liveblog";
        } else if (ItemFlags.toHexFlag(16384).equalsIgnoreCase(item.getAction())) {
            this.id = item.getContentId();
            this.value = "liveblog";
            // Such items get a fixed ctype, and a null or empty cpack is normalized to "".
            ctype = "0x10000";
            if (TextUtils.isEmpty(cpack)) {
                cpack = "";
            }
        } else if (scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
            this.id = item.getOpenCmsInfo().getId();
            this.value = item.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = super.toJson();
        try {
            // org.json drops keys put with null, so a missing display simply leaves out that key
            // while the normalized "" cpack above is still sent.
            o.put("scenario", scenario).put("scenario_param", scenarioParam).put("contentid", contentId)
                    .put("cpack", cpack).put("eventtime", eventTime)
                    .put("ctype", ctype).put("display", display);
            // The referrer is nested as its own JSON object under "refer".
            if (referrer != null) {
                o.put("refer", referrer.toJson());
            }
        } catch (JSONException e) {
        }
        return o;
    }

}
