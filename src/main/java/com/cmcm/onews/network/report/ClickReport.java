/*
 * Builds a click report under base code "4" for a news item opened in a scenario. It carries the
 * dwell time passed in and an optional refer entry. The constructor resolves the reported
 * scenario, its param and the inherited id/value pair from the item and scenario. toJson adds the
 * fields to the base JSON and drops any JSONException.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickReport extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /**
     * content id
     */
    private String contentId;

    private String cpack;

    /**
     * 停留时间
     */
    private String dwellTime;

    /**
     * 页面停留参考信息
     */
    private ReferInfo refer = null;

    /**
     * 内容类型标识
     */
    private String ctype;

    /**
     * 事件发生时间
     */
    private String eventTime;

    /**
     * 展现样式
     */
    private String display;

    /**
     * @param dweltTime 页面停留时间
     * @param refer 页面停留参考信息
     * @param item 需要上报的数据包
     * @param scenario 场景信息
     */
    public ClickReport(String dweltTime, ReferInfo refer, NewsItem item, ONewsScenario scenario) {
        super("4");

        this.dwellTime = dweltTime;
        this.refer = refer;
        // Preloaded items report the hex code of the type-10 converted scenario, while the param
        // below still reads the original scenario.
        if(item.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }
        // Type-12 scenarios report HtmlTextUtil.emptyString2 as the param instead of the
        // scenario's own.
        if (scenario != null && scenario.isType12()) {
            this.scenarioParam = HtmlTextUtil.emptyString2;
        } else {
            this.scenarioParam = scenario.getParam();
        }
        this.contentId = item.getContentId();
        this.cpack = item.getCpack();
        this.ctype = item.getCtype();
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        this.display = item.getDisplay();

        // position 61 is reported as a liveblog item
        if (61 == item.getPosition()) {
            this.id = HtmlTextUtil.emptyString;
            this.value = "liveblog";
        } else if(scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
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
                    .put("dwelltime", dwellTime)
                    .put("ctype", ctype)
                    .put("eventtime", eventTime)
                    .put("display", display);
            // The key is omitted when no refer was given.
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
        }

        return json;
    }
}
