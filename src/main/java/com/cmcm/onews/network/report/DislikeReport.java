/*
 * Builds a dislike report under base code "7" for a news item, carrying the scenario, item fields,
 * an optional refer and a nested reason object. toJson adds the flat fields to the base JSON and
 * calls buildReason. buildReason gathers source, categories, keywords and other reasons, using
 * toJsonArray to turn each list into a JSON array. Any JSONException in toJson is dropped, while
 * one inside buildReason is printed and the partly built reason is still used.
 */
package com.cmcm.onews.network.report;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeReport extends BaseReport {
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

    /** 不喜欢来源 */
    private String source;

    /** 品类目录 */
    private String categories;

    /** 关键词列表 */
    private List keywords;

    /** 其他原因列表 */
    private List other;

    /**
     * @param item 需要上报的数据包
     * @param scenario 场景信息
     * @param refer 停留页面参考信息
     * @param keywords 关键字
     * @param other other列表
     * @param source  来源
     */
    public DislikeReport(NewsItem item, ONewsScenario scenario,
                         ReferInfo refer, List keywords, List other, String source) {
        super("7");

        // Preloaded items report the type-10 converted scenario, while scenarioParam still comes
        // from the scenario passed in.
        if(item.getXPreload()==1){
            this.scenario = ONewsScenario.convertToType10(scenario).getHexCode();
        }else{
            this.scenario = scenario.getHexCode();
        }
        this.scenarioParam = scenario.getParam();
        this.contentId = item.getContentId();
        this.cpack = item.getCpack();
        this.eventTime = String.valueOf(System.currentTimeMillis()/1000);
        this.refer = refer;
        this.display = item.getDisplay();
        this.source = source;
        this.keywords = keywords;
        this.other = other;
        this.ctype = item.getCtype();
        if(scenario.isDevloc006() && item.getOpenCmsInfo() != null) {
            this.id = item.getOpenCmsInfo().getId();
            this.value = item.getOpenCmsInfo().getName();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // buildReason runs here, during serialization, so the reason reflects the fields at
            // the time toJson is called.
            json.put("scenario", scenario)
                    .put("scenario_param", scenarioParam)
                    .put("contentid", contentId)
                    .put("cpack", cpack)
                    .put("eventtime", eventTime)
                    .put("display", display)
                    .put("reason", buildReason())
                    .put("ctype", ctype);
            if (refer != null) {
                json.put("refer", refer.toJson());
            }
        } catch (JSONException ignored) {
        }

        return json;
    }


    /**
     * build JSONObject for reason
     * @return JSONObject
     */
    private JSONObject buildReason() {
        JSONObject reason = new JSONObject();
            try {
                // A null or empty source is written as an empty string, so the key is still
                // present.
                if(TextUtils.isEmpty(source))
                    reason.put("source", "");
                else
                    reason.put("source", source);

                // With no categories an empty array is written, and otherwise the string itself,
                // so the value's JSON type depends on the case.
                if(TextUtils.isEmpty(categories))
                    reason.put("categories", toJsonArray(null));
                else
                    reason.put("categories", categories);

                // Keywords and other always appear as arrays, which are empty when the list is
                // null or empty.
                reason.put("keywords", toJsonArray(keywords));
                reason.put("other", toJsonArray(other));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return reason;
    }

    /**
     * build JSONArray from List
     * @param list data list
     * @return json array
     */
    private JSONArray toJsonArray(List list) {
        JSONArray jsonArray = new JSONArray();
        // Elements must be Strings: each is cast, and any other type throws ClassCastException,
        // which neither buildReason nor toJson catches.
        if(list != null && !list.isEmpty()){
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String value = (String)iter.next();
                jsonArray.put(value);
            }
        }
        return jsonArray;
    }
}
