/*
 * Builds the request that loads a scenario's feed from the server. loadFirst, loadMore and
 * loadUpdate each replace the request with a fresh one tagged act 1, 2 or 3, copying the scenario,
 * the count (10 by default), the load type, ctype and the city, preload and new-user values held
 * by the base request; first and more also send the scenario keyword URL-encoded. Setters that
 * write into the request must come after one of these methods, and toString formats the built URL
 * and settings for logging.
 */
package com.cmcm.onews.fetch;

import android.text.TextUtils;

import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RemoteLoad extends FetchRequest {
    @Deprecated
    private String action;
    boolean cached;
    RequestParams request;
    boolean autoInsert;
    boolean useCached;
    /**
     * The cache window is stored by setCacheRange; START and LIMIT are printed only while
     * useCached is on.
     */
    int cacheStart;
    int cacheLimit;
    String channelKeys;

    public RemoteLoad(ONewsScenario pid) {
        super(pid);
        this.cached = false;
        this.request = null;
        this.autoInsert = true;
        // autoInsert starts true, useCached starts false, and the cache window starts at the unset
        // sentinels Integer.MIN_VALUE and -1.
        this.useCached = false;
        this.cacheStart = Integer.MIN_VALUE;
        this.cacheLimit = -1;
    }

    public boolean isCached() {
        return this.cached;
    }

    public RemoteLoad loadUpdate() {
        return loadUpdate(10);
    }

    public RemoteLoad loadUpdate(int count2) {
        setAction("3");
        this.request = RequestParams.createPid();
        this.request.setAct("3");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setChannelId(this.scenario.getId());
        this.request.setCount(count2);
        this.request.setMode(getLoadType());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        // Only the update load sets needsNetwork, which toString prints as insert-at-front (前插);
        // the other two loads leave it as it was.
        this.needsNetwork = true;
        this.request.setServerCity(this.query);
        this.request.setUserCity(this.channel);
        this.request.setPreload(this.preload);
        this.request.setNewUser(this.newUser);
        return this;
    }

    public RemoteLoad loadMore() {
        return loadMore(10);
    }

    public RemoteLoad loadMore(int count2) {
        setAction("2");
        this.request = RequestParams.createPid();
        this.request.setAct("2");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setChannelId(this.scenario.getId());
        this.request.setCount(count2);

        this.request.setMode(getLoadType());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        this.request.setServerCity(this.query);
        this.request.setUserCity(this.channel);
        this.request.setPreload(this.preload);
        this.request.setNewUser(this.newUser);
        // An empty or null keyword adds no keywords parameter.
        if (!TextUtils.isEmpty(this.scenarioKey)) {
            try {
                String key = URLEncoder.encode(this.scenarioKey, "utf-8");
                this.request.setKeywords(key);
            } catch (UnsupportedEncodingException e) {
                // The exception is only logged, and the request goes out without keywords.
                e.printStackTrace();
            }

        }
        return this;
    }

    public RemoteLoad loadFirst() {
        return loadFirst(10);
    }

    public RemoteLoad loadFirst(int count2) {
        setAction("1");
        this.request = RequestParams.createPid();
        this.request.setAct("1");
        this.request.setScenario(this.scenario.getHexCode());
        this.request.setCount(count2);
        this.request.setChannelId(this.scenario.getId());
        this.request.setScenarioParam(this.scenario.getParam());
        this.request.setMode(getLoadType());
        this.request.setCtype(OnewsManager.INSTAMCE.getCtype());
        this.request.setServerCity(this.query);
        this.request.setUserCity(this.channel);
        this.request.setPreload(this.preload);
        this.request.setNewUser(this.newUser);
        if (!TextUtils.isEmpty(this.scenarioKey)) {
            try {
                String key = URLEncoder.encode(this.scenarioKey, "utf-8");
                this.request.setKeywords(key);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return this;
    }

    public boolean isFirstLoad() {
        // True when the stored action is "1", which loadFirst sets.
        return "1".equals(this.action);
    }

    public void setAction(String action2) {
        this.action = action2;
    }

    public void setCacheRange(boolean useCached2, int cacheStart2, int cacheLimit2) {
        this.useCached = useCached2;
        this.cacheStart = cacheStart2;
        this.cacheLimit = cacheLimit2;
    }

    public boolean isUseCached() {
        return this.useCached;
    }

    /**
     * Changes only the flag and keeps the stored start and limit.
     */
    public void setUseCached(boolean useCached2) {
        this.useCached = useCached2;
    }

    /**
     * Writes straight into the built request, so calling it before a load method throws
     * NullPointerException.
     */
    public void setKeyword(String value) {
        this.request.setOffset(value);
    }

    private String actionLabel() {
        // Maps the act code to a log label for update, first or more, and returns the label for
        // unknown (未知) for anything else, including null.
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
        // Copies getLoadType into the request's mode after the base call so the two match; it
        // needs a built request.
        super.markAsCached();
        this.request.setMode(getLoadType());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[LOAD_REMOTE]").append(this.scenario).append("\n");
        sb.append("    * URL         : ").append("\n");
        // With no request yet, an empty URL is formatted instead of failing.
        sb.append(SdkLog.formatMessageWithSeparator(null, this.request != null ? this.request.buildUrl() : "", "&", 2)).append("\n");
        sb.append("    * ACTION      : ").append(this.action).append(actionLabel()).append("\n");
        sb.append("    * MODE        : ").append(getLoadType()).append("\n");
        sb.append("    * INSERT_AHEAD: ").append(this.needsNetwork ? "前插" : "后插").append("\n");
        if (this.useCached) {
            sb.append("    * USE_CACHED  : ").append(this.useCached).append("\n");
            sb.append("        * START   : ").append(this.cacheStart).append("\n");
            sb.append("        * LIMIT   : ").append(this.cacheLimit).append("\n");
        }
        return sb.toString();
    }

    /** The channels that the user picked, kept with a search; the news API takes no parameter for them. */
    public void setChannelKeys(String channelKeys) {
        this.channelKeys = channelKeys;
    }

    public RequestParams getRequest() {
        return this.request;
    }

    public void setLoading(boolean loading) {
        // Unlike the other request setters, this one does nothing before a load method has built
        // the request.
        if (this.request != null) {
            this.request.setHeadImageReq(loading);
        }
    }

    public void setLimit(int limit) {
        this.request.setSearchType(limit);
    }
}
