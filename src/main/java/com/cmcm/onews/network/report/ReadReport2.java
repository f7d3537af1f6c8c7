/*
 * Builds a read report for a news item under base code "1", the same code ChannelReadReport uses,
 * with server time, display and an optional refer. The constructor picks the reported scenario,
 * then either marks the report as liveblog for devloc009 or fills display, the devloc006 id/value
 * pair and the param. toJson writes all fields over the base JSON. equals and hashCode use only
 * scenario, param and content id, so reports built from the same item and scenario at different
 * times compare equal.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadReport2 extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /** content id */
    private String contentId;

    /** 内容的服务器生产时间 */
    private String serverTime;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime = String.valueOf(System.currentTimeMillis()/1000);

    /** 页面停留参考信息 */
    private ReferInfo refer = null;

    /** 展现样式 */
    private String display;

    private String ctype;

    public ReadReport2(ReferInfo refer, NewsItem item, ONewsScenario scenario) {
        super("1");
        this.refer = refer;
        this.contentId = item.getContentId();
        this.serverTime = item.getStime();
        this.cpack = item.getCpack();
        this.ctype = item.getCtype();
        // Preloaded items report the type-10 converted scenario, but the devloc checks below test
        // the scenario passed in.
        if(item.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }

        // In the devloc009 branch, display and scenarioParam stay null and are omitted from the
        // JSON, id is HtmlTextUtil.emptyString and value is "liveblog".
        if(scenario.isDevloc009()){
            this.id = HtmlTextUtil.emptyString;
            this.value = "liveblog";
        }else{
            this.display = item.getDisplay();

            if (scenario.isDevloc009()) {
                this.id = HtmlTextUtil.emptyString;
                this.value = "liveblog";
            } else {
                if(scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
                    this.id = item.getOpenCmsInfo().getId();
                    this.value = item.getOpenCmsInfo().getName();
                }
                // Type-12 scenarios report HtmlTextUtil.emptyString2 as the param instead of the
                // scenario's own.
                if (scenario != null && scenario.isType12()){
                    scenarioParam = HtmlTextUtil.emptyString2;
                } else {
                    this.scenarioParam = scenario.getParam();
                }
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            json.put("scenario", scenario)
                    .put("scenario_param", scenarioParam)
                    .put("contentid", contentId)
                    .put("servertime", serverTime)
                    .put("cpack", cpack)
                    .put("eventtime", eventTime)
                    .put("ctype", ctype)
                    .put("display", display);
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
            // Do nothing
        }

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ReadReport2)) {
            return false;
        }

        ReadReport2 that = (ReadReport2) o;
        if (scenario != null ? !scenario.equals(that.scenario) : that.scenario != null){
            return false;
        }
        if (scenarioParam != null ? !scenarioParam.equals(that.scenarioParam) :
                that.scenarioParam != null){
            return false;
        }
        if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based combination over the three fields compared by equals, keeping
        // hashCode consistent with equals.
        int _hashcodeResult = scenario != null ? scenario.hashCode() : 0;
        _hashcodeResult = 31 * _hashcodeResult + (scenarioParam != null ? scenarioParam.hashCode()
                : 0);
        return 31 * _hashcodeResult + (contentId != null ? contentId.hashCode() : 0);
    }

}
