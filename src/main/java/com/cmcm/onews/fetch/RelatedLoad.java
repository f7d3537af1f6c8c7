/*
 * Builds the news-list request for items related to one content id: the scenario is converted
 * before its hex code is sent, and the channel id, scenario parameter, a fixed count of 10 and the
 * current ctype are filled in. getRequest logs the request and returns it, and it returns null
 * until build has run.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

public class RelatedLoad extends FetchRequest {
    RequestParams request = null;

    public RelatedLoad(ONewsScenario pid) {
        super(pid);
    }

    public RelatedLoad build(String contentId, byte cType) {
        this.request = RequestParams.createNewsList();
        this.request.setScenario(ONewsScenario.convertToType5(this.scenario).getHexCode());
        this.request.setChannelId(this.scenario.getId());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setCount(10);
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        this.request.setContentId(contentId);
        return this;
    }

    public RequestParams getRequest() {
        SdkLog.logNewsLoader("[LOAD_RELATED] : " + this.request);
        return this.request;
    }
}
