/*
 * Builds a share report under base code "9" for a news item. It records the share type passed by
 * the caller along with the scenario, item fields and an optional refer. toJson writes the fields
 * over the base JSON and drops a JSONException, returning what was added.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareReport extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /** content id */
    private String contentId;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime;

    /** 分享类型 */
    private String shareType;

    /** 页面停留参考信息 */
    private ReferInfo refer = null;

    /** 展现样式 */
    private String display;

    private String ctype;

    public ShareReport(NewsItem item, ONewsScenario scenario, String shareType, ReferInfo refer) {
        super("9");
        // Preloaded items report the type-10 converted scenario, while scenarioParam is still read
        // from the scenario passed in.
        if(item.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }
        this.scenarioParam = scenario.getParam();
        this.contentId = item.getContentId();
        this.cpack = item.getCpack();
        // Stored as given and written under the key "sharetype".
        this.shareType = shareType;
        this.eventTime =  String.valueOf(System.currentTimeMillis()/1000);
        this.refer = refer;
        this.display = item.getDisplay();
        this.ctype = item.getCtype();

        // Only devloc006 scenarios with open-CMS info override the inherited id and value.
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
                    .put("sharetype", shareType)
                    .put("eventtime", eventTime)
                    .put("display", display)
                    .put("ctype", ctype);
            // refer is nested when present and omitted otherwise.
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
        }

        return json;
    }

}
