/*
 * Builds signed GET URLs for the comment, like and up/down endpoints. Each static factory creates
 * a request, which copies a shared static set of common parameters plus a seconds timestamp, and
 * then sets the endpoint URL. Callers add fields through the add methods and finally call
 * buildUrl. buildUrl appends every parameter URL-encoded, followed by an sg value equal to the MD5
 * of the sorted raw key/value pairs.
 */
package com.cmcm.comment;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.DeviceInfo;
import com.cmcm.onews.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 评论网络请求器
 */
public class CommentRequest {
    protected String url = "";
    protected Map params = new HashMap();

    /**
     * Shared by every instance and filled only by whichever constructor first finds it empty, so
     * later constructions reuse those entries regardless of which constructor or skip flag they
     * use.
     */
    private static Map commonParams = new HashMap();


    /**
     * Copies commonParams after adding st; if this constructor is the one that fills commonParams,
     * no country entry is stored there.
     */
    public CommentRequest() {
        if (commonParams.isEmpty()) {
            putParam(commonParams, "app", "instanews_us");
            putParam(commonParams, "source", "common");
            putParam(commonParams, "aid", DeviceInfo.getDeviceId(OnewsManager.INSTAMCE.getContext()));
        }
        addTimestamp();
        params.putAll(commonParams);
    }

    /**
     * skip true leaves out app and source only when this call is the one that fills commonParams.
     * Country is the default locale's country lowercased, or empty when the locale has none. Every
     * call also adds os and app_version to this instance.
     */
    public CommentRequest(boolean skip) {
        if (commonParams.isEmpty()) {
            if (!skip) {
                putParam(commonParams, "app", "instanews_us");
                putParam(commonParams, "source", "common");
            }
            putParam(commonParams, "aid", DeviceInfo.getDeviceId(OnewsManager.INSTAMCE.getContext()));
            String co = Locale.getDefault().getCountry();
            co = TextUtils.isEmpty(co) ? "" : co.toLowerCase();
            putParam(commonParams, "country", co);
        }
        addTimestamp();
        addOs();
        addAppVersion();
        params.putAll(commonParams);
    }


    public static Map putParam(Map params, String key, String value) {
        params.put(key, value);
        return params;
    }

    public void addTimestamp() {
        // Seconds since the epoch, e.g. 1500000000999 ms becomes "1500000000".
        addParam("st", String.valueOf(System.currentTimeMillis() / 1000));
    }


    public void addOs() {
        addParam("os", "1");
    }


    public void addAppVersion() {
        Context context = OnewsManager.INSTAMCE.getContext();
        NetworkState networkState = NetworkState.getInstance(context);
        addParam("app_version", networkState.getAppVersionName());
    }


    public void addChannel(String val) {
        addParam("cn", val);
    }


    public void addLastCid(String val) {
        addParam("last_cid", val);
    }


    /**
     * Also derives country from the text after the last underscore, lowercased: "abc_12_IN" gives
     * "in", and an id with no underscore gives the whole id lowercased. This overrides any country
     * copied from commonParams, but an id ending in "_" yields an empty country, which addParam
     * drops.
     */
    public void addResId(String val) {
        addParam("resid", val);
        if (!TextUtils.isEmpty(val)) {
            String co = val.substring(val.lastIndexOf("_") + 1);
            co = TextUtils.isEmpty(co) ? "" : co.toLowerCase();
            addParam("country", co);
        }
    }


    public void addFrom(String val) {
        addParam("from", val);
    }


    public void addRid(String val) {
        addParam("rid", val);
    }


    public void addTopSt(String val) {
        // Valid only on a request whose url is the refresh endpoint, i.e. one made by
        // commentRefresh(); the comparison ignores case.
        if (!url.equalsIgnoreCase("https://comment-api.example/comment/refresh?")) {
            throw new IllegalStateException("本接口为刷新专用，接口调用错误");
        }
        addParam("topst", val);
    }


    public void addTopCid(String val) {
        if (!url.equalsIgnoreCase("https://comment-api.example/comment/refresh?")) {
            throw new IllegalStateException("本接口为刷新专用，接口调用错误");
        }
        addParam("topcid", val);
    }

    public void addObjId(String val) {
        addParam("obj_id", val);
    }

    public void addObjType(String val) {
        addParam("obj_type", val);
    }

    public void addOpType(int val) {
        addParam("op_type", val + "");
    }

    public void addLimit(int val) {
        addParam("limit", val + "");
    }

    public void addLastSt(String val) {
        addParam("last_st", val);
    }

    public void addCid(String val) {
        addParam("cid", val);
    }

    public void addLocation(String val) {
        addParam("location", val);
    }

    public void addLocationDisable(String val) {
        addParam("location_disable", val);
    }

    public void addLon(String val) {
        addParam("lon", val);
    }

    public void addLat(String val) {
        addParam("lat", val);
    }


    /**
     * Null or empty values are ignored, which leaves any earlier value for that key in place;
     * non-empty values replace it.
     */
    protected CommentRequest addParam(String key, String val) {
        if (!TextUtils.isEmpty(val)) {
            putParam(params, key, val);
        }

        return this;
    }


    /**
     * Parameters come out in HashMap iteration order, which is unspecified, but the signature
     * sorts keys, so query order does not affect it. The signature is computed from the unencoded
     * values. With no parameters, the bare url is returned and no sg is added.
     */
    public String buildUrl() {
        StringBuilder rst = new StringBuilder();
        rst.append(url.trim());

        if (!params.isEmpty()) {
            List<String> keys = new ArrayList<String>(params.keySet());

            for (String key : keys) {
                rst.append(key);
                rst.append("=");


                try {
                    rst.append(URLEncoder.encode((String) params.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                rst.append("&");
            }
            // 签名参数
            rst.append("&sg");
            rst.append("=");
            rst.append(sign(params));
        }

        if (SdkLog.debug)
            SdkLog.logCommentLoader("url " + rst.toString(), 2);
        return rst.toString();
    }


    /**
     * 获取评论接口
     *
     * @return
     */
    public static CommentRequest commentGet() {
        CommentRequest req = new CommentRequest();
        req.url = "https://comment-api.example/comment/getx?";
        return req;
    }


    /**
     * 发布评论接口
     *
     * @return
     */
    public static CommentRequest commentPub() {
        CommentRequest req = new CommentRequest();
        req.url = "https://comment-api.example/comment/pubx?";
        return req;
    }

    /**
     * 刷新评论接口
     * @return
     */
    public static CommentRequest commentRefresh() {
        CommentRequest req = new CommentRequest();
        req.url = "https://comment-api.example/comment/refresh?";
        return req;
    }


    /**
     * 更多评论接口
     *
     * @return
     */
    public static CommentRequest commentMore() {
        CommentRequest req = new CommentRequest();
        req.url = "https://comment-api.example/comment/more?";
        return req;
    }


    /**
     * 上报详情喜欢接口
     *
     * @return
     */
    public static CommentRequest likeReport() {
        // Uses the skip constructor with true, so app and source are absent only if this request
        // is the one that first fills commonParams.
        CommentRequest req = new CommentRequest(true);
        req.url = "https://comment-api.example/like/report?";
        return req;
    }

    /**
     * 赞接口 上报接口
     *
     * @return
     */
    public static CommentRequest upDownReport() {
        CommentRequest req = new CommentRequest(false);
        req.url = "https://comment-api.example/UpDown/report?";
        return req;
    }

    /**
     * 点赞评论 查询接口
     *
     * @return
     */
    public static CommentRequest upDownGet() {
        CommentRequest req = new CommentRequest(false);
        req.url = "https://comment-api.example/UpDown/get?";
        return req;
    }


    /**
     * Concatenates key then value for each key in ascending order and hashes the result with
     * Md5Util, e.g. {st=9, aid=x} gives md5("aidxst9"); a null map returns null. Values are joined
     * by string conversion, so a null value contributes "null".
     */
    public static String sign(Map params) {
        if (null == params) {
            return null;
        }

        List<String> keys = new ArrayList<String>(params.keySet());

        Collections.sort(keys);

        String rst = "";

        for (String key : keys) {
            rst += key;
            rst += params.get(key);
        }
        if (SdkLog.debug) {
            SdkLog.logCommentLoader("input " + rst, 2);
            SdkLog.logCommentLoader("md5 " + Md5Util.md5(rst), 2);
        }
        return Md5Util.md5(rst);
    }
}
