/*
 * Builds an item exposure report under base code "6". It copies the scenario, item fields, an
 * optional refer and two caller-supplied integers, count and fromList, which are written as JSON
 * numbers rather than strings. Unlike the click and share reports, it never converts the scenario
 * for preloaded items. toJson layers the fields over the base JSON and drops any JSONException.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureReport extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /** content id */
    private String contentId;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime;

    /** 页面停留参考信息 */
    private ReferInfo refer = null;

    /** 展现样式 */
    private String display;

    private String ctype;

    /** 曝光个数 */
    private int count;

    private int fromList;

    public ExposureReport(NewsItem item, ONewsScenario scenario, ReferInfo refer, int count, int fromList) {
        super("6");


        this.scenario = scenario.getHexCode();
        this.scenarioParam = scenario.getParam();
        this.contentId = item.getContentId();
        this.cpack = item.getCpack();
        // Seconds since the epoch, taken when the report is built rather than when it is sent.
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        this.refer = refer;
        this.display = item.getDisplay();
        this.ctype = item.getCtype();
        this.count = count;
        this.fromList = fromList;
        // Only devloc006 scenarios with open-CMS info on the item set the inherited id and value;
        // otherwise those fields keep whatever the base class holds.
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
            // The key is omitted when refer is null.
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
        }

        return json;
    }

}
