/*
 * Builds a channel read report under base code "1" from a scenario and a channel. It uses the same
 * channel-derived fields as the exposure report plus a server time. toJson adds them to the base
 * JSON. equals and hashCode identify a report by scenario, scenario param and content id alone, so
 * two reads of the same channel in the same scenario compare equal whatever their times.
 */
package com.cmcm.onews.network.report;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReadReport extends BaseReport {

    private String scenario;

    private String scenarioParam;

    private String contentId;

    /** 内容的服务器生产时间 */
    private String serverTime;

    private String cpack;

    /** 事件发生时间 */
    private String eventTime = String.valueOf(System.currentTimeMillis() / 1000);

    /** 内容类型标识 */
    private String ctype;

    public ChannelReadReport(ONewsScenario scenario, ONewsChannel channel) {
        super("1");

        this.contentId = channel.getScenario().getId();
        // No item is available, so the server time is the current local time in seconds. It is
        // taken at construction like eventTime, so the two normally hold the same value.
        this.serverTime = String.valueOf(System.currentTimeMillis() / 1000);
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
                    .put("servertime", serverTime)
                    .put("cpack", cpack)
                    .put("eventtime", eventTime)
                    .put("ctype", ctype);
        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still returned.
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ChannelReadReport)) {
            return false;
        }

        ChannelReadReport that = (ChannelReadReport) o;
        if (scenario != null ? !scenario.equals(that.scenario) : that.scenario != null) {
            return false;
        }
        if (scenarioParam != null ? !scenarioParam.equals(that.scenarioParam)
                : that.scenarioParam != null) {
            return false;
        }
        if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields used by equals with the usual 31 multiplier, so equal reports
        // hash alike. All-null fields give 0.
        int _hashcodeResult = scenario != null ? scenario.hashCode() : 0;
        _hashcodeResult = 31 * _hashcodeResult + (scenarioParam != null ? scenarioParam.hashCode()
                : 0);
        return 31 * _hashcodeResult + (contentId != null ? contentId.hashCode() : 0);
    }
}
