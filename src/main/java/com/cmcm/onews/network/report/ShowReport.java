/*
 * Builds a show report for a news item under base code "2", the code ChannelExposureReport also
 * uses, with an optional refer and an optional extra value. The constructor resolves the scenario,
 * then chooses the inherited id/value pair from three cases in order. These are a devloc009
 * scenario, an item whose action matches ItemFlags.toHexFlag(16384), or a devloc006 scenario with
 * open-CMS info. toJson writes the fields over the base JSON and adds value2 and refer only when
 * present.
 */
package com.cmcm.onews.network.report;

import android.text.TextUtils;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.HtmlTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowReport extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /** content id */
    private String contentId;

    /** content type */
    private String ctype;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime = String.valueOf(System.currentTimeMillis()/1000);

    /** 页面停留参考信息 */
    private ReferInfo refer = null;

    /** 展现样式 */
    private String display;

    private String value2;

    public ShowReport(ReferInfo refer, NewsItem item, ONewsScenario scenario, String value2) {
        super("2");

        this.refer = refer;
        this.cpack = item.getCpack();
        this.contentId = item.getContentId();
        this.ctype = item.getCtype();
        this.value2 = value2;
        if(item.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }
        this.scenarioParam = scenario.getParam();
        this.display = item.getDisplay();

        if (scenario.isDevloc009()) {
            this.id = HtmlTextUtil.emptyString;
            this.value = "liveblog";
        } else if (ItemFlags.toHexFlag(16384)
                .equalsIgnoreCase(item.getAction())) {
            this.id = item.getContentId();
            this.value = "liveblog";

            // The scenario keeps its earlier value when its type byte is 3, its channel byte is -1
            // or its group byte is 0. In every other case it is replaced by the hex code of
            // createDevloc009(), overriding any preload conversion.
            if (scenario.getTypeByte() == 3 || scenario.getChannelByte() == -1
                    || scenario.getGroupByte() == 0) {
            } else {
                this.scenario = ONewsScenario.createDevloc009().getHexCode();
            }
        } else if (scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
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
                    .put("ctype", ctype)
                    .put("display", display);
            // value2 is written under "value" only when non-empty, and put replaces any "value"
            // entry the base object already holds.
            if (!TextUtils.isEmpty(value2)) {
                json.put("value", value2);
            }
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
            // Do nothing
        }

        return json;
    }

}
