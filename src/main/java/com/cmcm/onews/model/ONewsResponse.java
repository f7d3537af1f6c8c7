/*
 * Collects one news-feed reply. parse fills the header first and, only when its ret code is 0,
 * tags it with the scenario given earlier. It then appends a NewsItem for each element of the data
 * array and an ONewsChannel for each element of subscribe. setScenario and setKeepRaw therefore
 * have to come before parse. The lists are not cleared, so a second parse adds to the first; a
 * failed request is recorded by onFailure instead.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ONewsResponse implements CityResponseHandler {
    ONewsScenario scenario = null;

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    /**
     * 信息头.
     */
    NewsResponseHeader header = new NewsResponseHeader();
    /**
     * 新闻item列表.
     */
    List newsList = new ArrayList();
    /**
     * 订阅的源.
     */
    List channels = new ArrayList();

    private boolean keepRaw = false;

    private String rawResponse;

    private String source;

    /*
     * (non-Javadoc)
     * 
     * @see com.cmcm.onews.model.CityResponseHandler#parse(java.lang.String)
     */
    @Override
    public void parse(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            if (keepRaw) {
                // The raw text is kept before parsing, so it is available even when the JSON turns
                // out to be invalid.
                this.rawResponse = jsonString;
            }
            try {
                JSONObject json = new JSONObject(jsonString);
                // A missing ret leaves a new header unsuccessful, so nothing below is read.
                this.header.fromJson(json);

                if (this.header.isSuccess()) {
                    header.setScenario(scenario);
                    // 遍历新闻列表
                    if (json.has("data")) {
                        // A JSONException part way through stops here: items already added stay in
                        // the list and the subscribe array is skipped.
                        JSONArray jarr = json.getJSONArray("data");
                        for (int i = 0; i < jarr.length(); i++) {
                            NewsItem newsItem = new NewsItem();

                            newsItem.fromJson(jarr.getJSONObject(i));
                            // Each item is stamped with the header's stime after its own fields
                            // are read.
                            newsItem.setStime(this.header.getStime());
                            newsList.add(newsItem);

                        }
                    }

                    // 遍历源
                    if (json.has("subscribe")) {
                        JSONArray jarr = json.getJSONArray("subscribe");
                        for (int i = 0; i < jarr.length(); i++) {
                            ONewsChannel channel = new ONewsChannel();
                            channel.fromJsonSimple(jarr.getJSONObject(i));
                            channels.add(channel);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public NewsResponseHeader getHeader() {
        return header;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("[ONewsResponse]").append("\n");
        StringBuilder lines = new StringBuilder();
        lines.append("* HEADER: " + this.header).append("\n");
        for (Object ni : this.newsList) {
            // Each element is cast to NewsItem, so a list handed to setNewsList must hold only
            // NewsItems or this throws ClassCastException.
            lines.append(((NewsItem) ni).describe(0)).append("\n");
        }
        buf.append(SdkLog.formatMessage(null, lines.toString(), 2));
        return buf.toString();
    }

    public List getNewsList() {
        return newsList;
    }

    public void setNewsList(List newsList) {
        this.newsList = newsList;
    }

    public List getChannels() {
        return channels;
    }

    public void setKeepRaw(boolean keepRaw) {
        this.keepRaw = keepRaw;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    /** Why the request failed (the exception's message), or null. */
    private String requestError;

    @Override
    public void onFailure(String message) {
        // Stores the failure message for getRequestError; a later parse does not clear it.
        this.requestError = message;
    }

    public String getRequestError() {
        return requestError;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;

    }

}
