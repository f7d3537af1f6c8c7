/*
 * Builds a common-type request for a scenario with a fixed count of 10 and mode "1", tagged act 1
 * by loadFirst or act 2 by loadMore. The request is null until one of them runs, so setParam and
 * setParamValue must be chained after it, as in loadFirst().setParam(value).
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

public class SimpleRemoteLoad extends FetchRequest {
    RequestParams request = null;
    String mode = "1";
    /**
     * Public and false by default, unlike RemoteLoader where the flag starts true.
     */
    public boolean allowCache = false;

    public SimpleRemoteLoad(ONewsScenario pid) {
        super(pid);
    }

    @Override
    public String getLoadType() {
        // Reports the fixed mode "1", the same value each load method writes into the request.
        return this.mode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[LOAD_REMOTE]").append(this.scenario).append("\n");
        sb.append("    * URL         : ").append("\n");
        // An empty URL is printed until a load method has built the request.
        sb.append(SdkLog.formatMessageWithSeparator(null, this.request != null ? this.request.buildUrl() : "", "&", 2)).append("\n");
        sb.append("    * MODE        : ").append(this.mode).append("\n");
        return sb.toString();
    }

    public RequestParams getRequest() {
        return this.request;
    }

    public SimpleRemoteLoad loadFirst() {
        // Each call replaces any earlier request, dropping values set by setParam or
        // setParamValue.
        this.request = RequestParams.createCommon();
        this.request.setAct("1");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setChannelId(this.scenario.getId());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setCount(10);
        this.request.setMode(this.mode);
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        return this;
    }

    public SimpleRemoteLoad loadMore() {
        this.request = RequestParams.createCommon();
        this.request.setAct("2");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setChannelId(this.scenario.getId());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setCount(10);
        this.request.setMode(this.mode);
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        return this;
    }

    public SimpleRemoteLoad setParam(String value) {
        this.request.setOpencmsId(value);
        return this;
    }

    public SimpleRemoteLoad setParamValue(String value) {
        this.request.setOffset(value);
        return this;
    }
}
