/*
 * Base of all report events: it holds an action code plus optional id and value, and toJson writes
 * them as "act", "id" and "value"; subclasses call super.toJson and add their own fields. The
 * static factory methods are the creation points, each passing its arguments straight to one
 * report constructor. Reports reach the server as JsonSource events added through
 * RequestBuilder.addEvents, and DefaultRequest serializes them when the request is built.
 */
package com.cmcm.onews.network.report;

import android.text.TextUtils;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network.JsonSource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport implements JsonSource {

    /**
     * Set by subclass constructors only in certain scenarios; left null otherwise, which keeps the
     * key out of the JSON.
     */
    protected String id;
    protected String value;
    /**
     * Fixed per subclass through the constructor, e.g. "2" in ChannelReport.
     */
    private String action;

    public BaseReport(String action) {
        this.action = action;
    }

    @Override
    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // JSON errors are swallowed, so a failed put yields a partly filled object instead of an
        // exception.
        try {
            // Empty id or value is left out rather than written as an empty string.
            if (!TextUtils.isEmpty(id)) {
                o.put("id", id);
            }
            if (!TextUtils.isEmpty(value)) {
                o.put("value", value);
            }
            // org.json's put removes the key when given null, so a null action leaves no "act"
            // key.
            o.put("act", action);
        } catch (JSONException e) {
        }
        return o;
    }

    @Override
    public String toString() {
        // Serializes afresh on each call, so the text reflects the fields at that moment.
        return toJson().toString();
    }


    /**
     * Method names don't always match the class built, e.g. createScenarioClick returns a
     * ChannelReport and createDetailClick a ReadReport, so check the constructor called before
     * changing one.
     */
    public static BaseReport createScenarioShow(ReferInfo referInfo, NewsItem newsItem, ONewsScenario scenario) {
        return new ReadReport2(referInfo, newsItem, scenario);
    }

    public static BaseReport createChannelShow(ONewsScenario scenario, ONewsChannel channel){
        return new ChannelReadReport(scenario, channel);
    }

    public static BaseReport createScenarioClick(ReferInfo referInfo, NewsItem newsItem, ONewsScenario scenario) {
        return new ChannelReport(referInfo, newsItem, scenario);
    }

    public static BaseReport createChannelClick(ONewsScenario scenario, ONewsChannel channel){
        return new ChannelExposureReport(scenario, channel);
    }

    public static BaseReport createTopicEvent(ONewsScenario scenario, NewsItem newsItem, String style) {
        return new DwellReport(scenario, newsItem, style);
    }

    public static BaseReport createDetailShow(String channelId, ReferInfo referInfo, NewsItem newsItem, ONewsScenario scenario) {
        return new ClickReport(channelId, referInfo, newsItem, scenario);
    }

    public static BaseReport createDetailClick(String channelId, ReferInfo referInfo, NewsItem newsItem, ONewsScenario scenario) {
        return new ReadReport(channelId, referInfo, newsItem, scenario);
    }

    public static BaseReport createSimpleEvent(NewsItem newsItem) {
        return new ContentReport(newsItem);
    }

    public static BaseReport createLiveEvent(NewsItem newsItem) {
        return new ContentReport2(newsItem);
    }

    public static BaseReport createPageShow(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo, int exposurePos,
                                            int exposureCount) {
        // exposurePos and exposureCount are passed through unchanged.
        return new ExposureReport(newsItem, scenario, referInfo, exposurePos, exposureCount);
    }

    public static BaseReport createPageClick(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo, int exposurePos,
                                             int exposureCount) {
        return new ListExposureReport(newsItem, scenario, referInfo, exposurePos, exposureCount);
    }

    public static BaseReport createBatchShow(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo,
                                             List<String> reasons, List<String> tags, String customReason) {
        return new DislikeReport(newsItem, scenario, referInfo, reasons, tags, customReason);
    }

    public static BaseReport createCommentEvent(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo, String percent, String action) {
        // Here percent becomes CommentReport's "type" field and the argument named action becomes
        // its "isanony" value.
        return new CommentReport(newsItem, scenario, referInfo, percent, action);
    }

    public static BaseReport createScenarioEvent(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo,String commentCount) {
        return new ScenarioReportEvent(newsItem, scenario, referInfo, commentCount);
    }

    public static BaseReport createCompletenessEvent(NewsItem newsItem, String completeness) {
        // Completeness and dwell time arrive as strings and are written unchanged.
        return new CompletenessReport(newsItem, completeness);
    }

    public static BaseReport createDwellEvent(NewsItem newsItem, String dwellTime) {
        return new DwellTimeReport(newsItem, dwellTime);
    }

    public static BaseReport createContentEvent(NewsItem newsItem, ONewsScenario scenario, String platform, ReferInfo referInfo) {
        return new ShareReport(newsItem, scenario, platform, referInfo);
    }

    public static BaseReport createProfileEvent(ONewsScenario scenario, NewsItem newsItem) {
        return new StayReport(scenario, newsItem);
    }

    public static BaseReport createSearchEvent(ONewsScenario scenario, NewsItem newsItem, String entrance, String style) {
        return new SearchReport(scenario, newsItem, entrance, style);
    }

    public static BaseReport createReadEvent(NewsItem newsItem, ONewsScenario scenario, ReferInfo referInfo) {
        return new CardReport(newsItem, scenario, referInfo);
    }

    public static BaseReport createRefererEvent(ReferInfo referInfo,NewsItem newsItem, ONewsScenario scenario,String channelId) {
        return new ShowReport(referInfo,newsItem, scenario,channelId);
    }
}
