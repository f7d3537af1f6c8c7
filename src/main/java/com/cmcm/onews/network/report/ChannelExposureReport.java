/*
 * Builds a channel exposure report under base code "2" that describes a channel rather than a news
 * item. contentid is the channel scenario's id, cpack is empty and ctype is fixed to "0x4000".
 * toJson layers these fields over the base class JSON. A JSONException there is swallowed, and the
 * object is returned with whatever was added so far.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelExposureReport extends BaseReport {
    private String scenario;

    private String scenarioParam;

    /** content id */
    private String contentId;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime = String.valueOf(System.currentTimeMillis()/1000);

    /** content type */
    private String ctype;

    public ChannelExposureReport(ONewsScenario scenario, ONewsChannel channel) {
        super("2");
        this.contentId = channel.getScenario().getId();
        this.cpack = "";
        this.ctype = "0x4000";
        // The reported scenario uses the hex code of the scenario passed in, while the param comes
        // from the channel's scenario.
        this.scenario = scenario.getHexCode();
        this.scenarioParam = channel.getScenario().getParam();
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
                    .put("ctype", ctype);
        } catch (JSONException ignored) {
            // Do nothing
        }
        return json;
    }

}
