/*
 * Singleton client for the news backend. Each method builds a RequestParams, sends a GET (or a
 * form POST for subscribe) through HttpHelper, and turns the body into a response, parser result,
 * string or channel list. executeGet is the shared path for scenario feeds, with NewsListener
 * callbacks around the request and a CityResponseHandler for the body. requestDetail reports
 * timing and outcome to the OnewsManager adapter and its store instead. Failures are caught and
 * printed, so callers see null, unparsed results or false rather than exceptions.
 */
package com.cmcm.onews.http;

import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.CityListParser;
import com.cmcm.onews.model.CityResponseHandler;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsResponseParser;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkAdapter;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.timing.TimeCounter;
import com.cmcm.onews.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi {
    private static NewsApi instance = null;
    private NewsListener listener = null;

    /**
     * The adapter's store becomes the listener when an adapter exists at first use. Otherwise the
     * listener stays null and requestScenario sends no callbacks until setListener is called.
     */
    private NewsApi() {
        SdkAdapter adapter = OnewsManager.INSTAMCE.getAdapter();
        if (adapter != null) {
            setListener(adapter.getStore());
        }
    }

    public void setListener(NewsListener listener) {
        this.listener = listener;
    }

    public static NewsApi getInstance() {
        if (instance == null) {
            synchronized (NewsApi.class) {
                if (instance == null) {
                    instance = new NewsApi();
                }
            }
        }

        return instance;
    }

    /**
     * Fetches a scenario feed into a fresh ONewsResponse, which also acts as the handler that
     * parses the body. The same response is returned whether or not the request succeeded, because
     * executeGet's boolean is dropped. Raw data is kept when the app's total check setting is on.
     */
    public ONewsResponse requestScenario(final ONewsScenario scenario,
            final RequestParams params) {
        ONewsResponse response = new ONewsResponse();
        response.setKeepRaw(AppSettings.getInstance().isTotalCheckEnabled());
        response.setScenario(scenario);
        executeGet(scenario, params, response, listener);
        return response;

    }

    /**
     * Runs one GET for the params and returns true only when a 200 body was read. The order is
     * listener.onRequest, the request, handler.onFailure on an exception, then either
     * listener.onError, or listener.onSuccess followed by handler.parse(json).
     */
    public static boolean executeGet(final ONewsScenario scenario, final RequestParams params, final CityResponseHandler handler,
                                     final NewsListener listener) {
        // true until a 200 response has been read
        boolean result = true;
        // This stays -1 when the request throws before a status is read, and onError then receives
        // -1.
        int retCode = -1;
        String json = null;
        Exception error = null;
        // A failing onRequest is only printed, so it cannot stop the request.
        if (listener != null) {
            try {
                listener.onRequest(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (SdkLog.debug) {
                SdkLog.logNewsLoaderWithLevel("[httpGetRequest start]", 2);
            }

            // The headImageReq flag of params is passed along with the built URL.
            HttpRequest req = HttpHelper.getWithFastTimeout(params.buildUrl(), params.getHeadImageReq());

            if (SdkLog.debug) {
                SdkLog.logNewsLoaderWithLevel("[httpGetRequest end]", 2);
            }

            retCode = req.getStatusCode();
            if (SdkLog.debug) {
                SdkLog.logNewsLoaderWithLevel("[httpGetRequest retCode==" + retCode, 2);
            }
            // Any other status, for example 404, leaves json and error null, so onError later gets
            // a null exception and the code 404.
            if (retCode == 200) {
                json = req.getBody();
                result = false;
                if (SdkLog.debug) {
                    SdkLog.logNewsLoaderWithLevel("[httpGetRequest json ok", 2);
                }
            }
        } catch (Exception e) {
            if (SdkLog.debug) {
                SdkLog.logNewsLoaderWithLevel("[httpGetRequest end==>failed]" + e.getMessage(), 2);
            }
            error = e;
        }

        // onFailure is called only when an exception occurred, not for a non-200 status.
        if (error != null && handler != null) {
            handler.onFailure(error.getMessage());
        }

        if (result) {
            if (listener != null) {
                listener.onError(params, error, retCode);
                if (SdkLog.debug) {
                    SdkLog.logNewsLoaderWithLevel("[httpGetRequest end==>failed call back]", 2);
                }
            }
        } else {
            if (listener != null) {
                // A listener failure here is printed and does not keep the handler from parsing.
                try {
                    listener.onSuccess(params, json);
                    if (SdkLog.debug) {
                        SdkLog.logNewsLoaderWithLevel("[httpGetRequest end==>ok call back]", 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handler.parse(json);
        }

        // result is true on failure, so its negation is the success flag.
        return !result;
    }

    public ONewsResponse requestDetail(final String id,
                                       final ONewsScenario scenario) {
        return requestDetail(id, scenario, false);
    }

    public ONewsResponse requestDetail(final String id,
                                       final ONewsScenario scenario, final boolean checkMode) {
        return requestDetail(id, scenario, checkMode, null);
    }

    /**
     * Requests one content item within a scenario and parses it into the response, which is
     * returned in every case. It then reports the elapsed time and the outcome to the adapter and
     * its store.
     */
    public ONewsResponse requestDetail(final String id,
                                       final ONewsScenario scenario, final boolean checkMode, final String mode) {
        RequestParams params = RequestParams.createScenario();
        params.setScenario(scenario.getHexCode());
        params.setScenarioParam(scenario.getParam());
        params.setChannelId(scenario.getId());
        params.setCtype(OnewsManager.INSTAMCE.getCtype());
        params.setContentId(id);
        // mode is sent only when non-empty; null and "" leave it out.
        if (!TextUtils.isEmpty(mode)) {
            params.setMode(mode);
        }
        ONewsResponse response = new ONewsResponse();
        response.setScenario(scenario);
        response.setKeepRaw(checkMode);
        Exception fly = null;
        String json = null;
        boolean result = false;
        TimeCounter duration = new TimeCounter("requestNewsDetail");
        duration.setToNow();
        int retCode = -1;
        try {
            HttpRequest req = HttpHelper.createGetRequest(params.buildUrl());
            retCode = req.getStatusCode();
            // Parsing happens even for a non-200 status, with json still null. A parse exception
            // after a 200 turns result back to false, and the request is reported as a failure.
            if (retCode == 200) {
                json = req.getBody();
                result = true;

            }
            response.parse(json);
        } catch (Exception e) {
            fly = e;
            e.printStackTrace();
            result = false;
        }
        // Both reports are skipped when no adapter is set. The elapsed value comes from the
        // TimeCounter started just before the request and is cast to int.
        if (!result) {
            if (OnewsManager.INSTAMCE.getAdapter() != null) {
                // The failure report carries the exception message, or null for a plain non-200
                // status, plus the current network key.
                OnewsManager.INSTAMCE
                        .getAdapter()
                        .reportEvent(
                                params.buildQueryUrl(),
                                (int) duration.negateAndAddNow().getValue(),
                                fly != null ? fly.getMessage() : null,
                                NetworkState
                                        .getInstance(
                                                OnewsManager.INSTAMCE.getContext())
                                        .getNetworkKey());
                // Store callbacks go to the adapter's current store, not to this instance's
                // listener field.
                if (OnewsManager.INSTAMCE.getAdapter().getStore() != null) {
                    OnewsManager.INSTAMCE.getAdapter().getStore()
                            .onError(params, fly, retCode);
                }
            }
        } else {
            if (SdkLog.debug) {
                SdkLog.logNewsDetail("[Request] " + params.buildUrl());
            }
            if (OnewsManager.INSTAMCE.getAdapter() != null) {
                OnewsManager.INSTAMCE
                        .getAdapter()
                        .report(params.buildQueryUrl(),
                                (int) duration.negateAndAddNow().getValue(),
                                NetworkState
                                        .getInstance(
                                                OnewsManager.INSTAMCE.getContext())
                                        .getNetworkKey());
                if (OnewsManager.INSTAMCE.getAdapter().getStore() != null) {
                    OnewsManager.INSTAMCE.getAdapter().getStore()
                            .onSuccess(params, json);
                }
            }
        }
        return response;
    }

    /**
     * Fetches one item by id with mode 1 and returns the parser's data. An empty id gives null
     * without any request. On a non-200 status or an exception the parser is never fed, so
     * getData() comes from an unparsed parser.
     */
    public MatchInfo fetchInfo(final String id) {

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        RequestParams params = RequestParams.createItem();
        params.setId(id);
        params.setMode("1");
        String ret = null;
        NewsResponseParser parser = new NewsResponseParser();
        try {
            HttpRequest req = HttpHelper.createGetRequest(params.buildUrl());
            if (req.getStatusCode() == 200) {
                ret = req.getBody();
                parser.parse(ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parser.getData();
    }

    /**
     * Same item request as fetchInfo, but returns the raw body. The result is null for an empty
     * id, a non-200 status or any exception.
     */
    public String fetchBody(final String id) {

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        RequestParams params = RequestParams.createItem();
        params.setId(id);
        params.setMode("1");
        String ret = null;
        try {
            HttpRequest req = HttpHelper.createGetRequest(params.buildUrl());
            if (req.getStatusCode() == 200) {
                ret = req.getBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Fetches the city list. The parser receives the body on a 200 and null otherwise, and its
     * cities are returned even after an exception.
     */
    public List fetchList() {
        RequestParams params = RequestParams.createList();

        String ret = null;
        CityListParser parser = new CityListParser();
        try {
            HttpRequest req = HttpHelper.createGetRequest(params.buildUrl());

            parser.parse(req.getStatusCode() == 200 ? req.getBody() : ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parser.getCities();
    }

    /**
     * Fetches all channels with the default ctype and an empty scenario. Returns null when the
     * body is empty or missing, or when any channel fails isValidChannel; otherwise returns the
     * full list.
     */
    public List fetchChannels() {
        List<ONewsChannel> result = null;
        boolean success = true;
        RequestParams params = RequestParams.createChannels();
        params.setCtype(ItemFlags.DEFAULT_CTYPE);
        params.setScenario("");
        String ret = fetchString(params);
        if (!TextUtils.isEmpty(ret)) {
            try {
                JSONObject jsonObject = new JSONObject(ret);
                // A body without a data field yields "", which new JSONArray rejects, so result
                // stays null.
                String data = jsonObject.optString("data");
                JSONArray array = new JSONArray(data);
                result = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ONewsChannel channel = new ONewsChannel();
                        channel.fromJson(obj);
                        // One invalid channel marks the whole list as failed, but the loop still
                        // parses the rest.
                        if (!ONewsChannel.isValidChannel(channel)) {
                            success = false;
                        }
                        result.add(channel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success ? result : null;
    }

    /**
     * Returns the body of a GET on a 200 status and null otherwise; exceptions are printed and
     * swallowed.
     */
    private String fetchString(final RequestParams params) {

        String ret = null;
        try {
            HttpRequest req = HttpHelper.createGetRequest(params.buildUrl());
            if (req.getStatusCode() == 200) {
                ret = req.getBody();
            }
        } catch (Exception e) {
        		e.printStackTrace();
        }
        return ret;
    }

    /**
     * Posts act (as a decimal string) and subscribe as a form to baseUrl plus path. Returns true
     * only for a 200 status, and false on other statuses or exceptions.
     */
    public boolean subscribe(final int act, final String subscribe) {
        boolean success = false;
        RequestParams params = RequestParams.createSubscribe();
        params.setAct(String.valueOf(act));
        params.setSubscribe(subscribe);
        try {
            HttpRequest req = HttpHelper.postForm(params.baseUrl + params.path, params.params);
            if (req.getStatusCode() == 200) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Same parsing and validity rules as fetchChannels, but for the user channel path and with the
     * constructor's default params.
     */
    public List fetchUserChannels() {
        List<ONewsChannel> result = null;
        boolean success = true;
        RequestParams params = RequestParams.createUserChannels();
        String ret = fetchString(params);
        if (!TextUtils.isEmpty(ret)) {
            try {
                JSONObject jsonObject = new JSONObject(ret);
                String data = jsonObject.optString("data");
                JSONArray array = new JSONArray(data);
                result = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ONewsChannel channel = new ONewsChannel();
                        channel.fromJson(obj);
                        if (!ONewsChannel.isValidChannel(channel)) {
                            success = false;
                        }
                        result.add(channel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return success ? result : null;
    }
}
