/*
 * Builds a city-type feed request in three variants: first (act 1), more (2) and update (3). Each
 * load method creates a fresh request, marks the base as cached, then copies the scenario, ctype,
 * the URL suffix as content id, the load type as mode and the stored limit as count. Values given
 * to setUrlSuffix and setLimit are copied at build time, while setLastUpdateTime and
 * setEarliestTime write into a request that is already built.
 */
package com.cmcm.onews.fetch;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

public class RemoteLoadAction extends FetchRequest {
    @Deprecated
    private String action;
    private boolean initialized;
    private String urlSuffix;
    int insertAhead;
    RequestParams request;
    boolean autoInsert;
    boolean useCached;
    int start;
    int limit;

    public RemoteLoadAction(ONewsScenario pid) {
        super(pid);
        this.initialized = false;
        this.urlSuffix = "";
        this.insertAhead = Integer.MIN_VALUE;
        this.request = null;
        this.autoInsert = true;
        this.useCached = false;
        this.start = Integer.MIN_VALUE;
        // -1 is sent as the count if setLimit is not called before a load method.
        this.limit = -1;
    }

    public String getUrlSuffix() {
        return this.urlSuffix;
    }

    public RemoteLoadAction setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
        return this;
    }

    public RemoteLoadAction setInsertAhead(int insertAhead) {
        this.insertAhead = insertAhead;
        return this;
    }

    public RemoteLoadAction loadUpdate() {
        setAction("3");
        this.request = RequestParams.createCity();
        // Marked before the mode is set, so the mode copied below is the load type after marking.
        markAsCached();
        this.request.setAct("3");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setChannelId(this.scenario.getId());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        // Only the update load sets needsNetwork; toString then shows insert-at-front (前插).
        this.needsNetwork = true;
        this.request.setContentId(this.urlSuffix);
        this.request.setMode(getLoadType());
        // The limit is read now: setLimit(20).loadMore() sends 20, but loadMore().setLimit(20)
        // still sends -1 until the request is built again.
        this.request.setCount(this.limit);
        return this;
    }

    public RemoteLoadAction loadMore() {
        setAction("2");
        this.request = RequestParams.createCity();
        markAsCached();
        this.request.setAct("2");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setChannelId(this.scenario.getId());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        this.request.setContentId(this.urlSuffix);
        this.request.setMode(getLoadType());
        this.request.setCount(this.limit);
        return this;
    }

    public RemoteLoadAction loadFirst() {
        setAction("1");
        this.request = RequestParams.createCity();
        markAsCached();
        this.request.setAct("1");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setChannelId(this.scenario.getId());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        this.request.setContentId(this.urlSuffix);
        this.request.setMode(getLoadType());
        this.request.setCount(this.limit);
        return this;
    }

    public boolean isUpdateAction() {
        // True only when the stored action is "3", as loadUpdate sets it.
        return "3".equals(this.action);
    }

    public void setAction(String action2) {
        this.action = action2;
    }

    public RemoteLoadAction setLimit(int limit2) {
        this.limit = limit2;
        return this;
    }

    public void setLastUpdateTime(String activeTime) {
        // Needs a built request; calling this before a load method throws NullPointerException.
        this.request.setLastUpdateTime(activeTime);
    }

    public void setEarliestTime(String earliestTime) {
        this.request.setEarliestTime(earliestTime);
    }

    private String actionLabel() {
        if ("3".equals(this.action)) {
            return "(更新)";
        }
        if ("1".equals(this.action)) {
            return "(首次)";
        }
        return "2".equals(this.action) ? "(更多)" : "未知";
    }

    @Override
    public void markAsCached() {
        // Adds nothing to the base behaviour and does not touch the request, so the load methods
        // copy the mode into the request themselves after calling it.
        super.markAsCached();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[LOAD_REMOTE]").append(this.scenario).append("\n");
        sb.append("    * URL         : ").append("\n");
        // Falls back to an empty URL when no load method has run.
        sb.append(SdkLog.formatMessageWithSeparator(null, this.request != null ? this.request.buildUrl() : "", "&", 2)).append("\n");
        sb.append("    * ACTION      : ").append(this.action).append(actionLabel()).append("\n");
        sb.append("    * MODE        : ").append(getLoadType()).append("\n");
        sb.append("    * INSERT_AHEAD: ").append(this.needsNetwork ? "前插" : "后插").append("\n");
        // Start and limit are printed only with useCached on; start stays at Integer.MIN_VALUE
        // unless it is set within the package.
        if (this.useCached) {
            sb.append("    * USE_CACHED  : ").append(this.useCached).append("\n");
            sb.append("        * START   : ").append(this.start).append("\n");
            sb.append("        * LIMIT   : ").append(this.limit).append("\n");
        }
        return sb.toString();
    }

    public RequestParams getRequest() {
        return this.request;
    }
}
