/*
 * Builds a popular-list request as soon as it is constructed: act 1, the scenario's hex code,
 * parameter and id, a count of 100, mode "1" and the current ctype. setTitle and setUrl then write
 * straight into that request, and getLoadType reports the fixed mode "1".
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

public class RemoteLoader extends FetchRequest {
    RequestParams request;
    private String title;
    String mode;
    public boolean allowCache;

    public RemoteLoader(ONewsScenario pid) {
        super(pid);
        this.request = null;
        this.title = "";
        this.mode = "1";
        this.allowCache = true;

        this.request = RequestParams.createPopular();
        this.request.setAct("1");
        this.request.setScenario(pid.getHexCode());
        this.request.setScenarioParam(pid.getParam());
        this.request.setChannelId(pid.getId());
        this.request.setCount(100);
        this.request.setMode(this.mode);
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String tagTitle) {
        this.title = tagTitle;
        // The title is kept for getTitle and is also sent as the request's content id.
        this.request.setContentId(tagTitle);
    }

    public void setUrl(String url) {
        this.request.setLastUpdateTime(url);
    }

    @Override
    public String getLoadType() {
        // Returns the fixed mode instead of the base load type, matching the mode put into the
        // request.
        return this.mode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[LOAD_REMOTE]").append(this.scenario).append("\n");
        sb.append("    * URL         : ").append("\n");
        sb.append(SdkLog.formatMessageWithSeparator(null, this.request != null ? this.request.buildUrl() : "", "&", 2)).append("\n");
        sb.append("    * MODE        : ").append(this.mode).append("\n");
        return sb.toString();
    }

    public RequestParams getRequest() {
        return this.request;
    }
}
