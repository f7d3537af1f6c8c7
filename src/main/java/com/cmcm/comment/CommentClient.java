/*
 * Singleton client that sends comment and like requests built by CommentRequest or EventBuilder,
 * using HttpHelper to make the HTTP requests. fetchText, fetchObject and sendCommentOpinion all go
 * through runRequest, which hands the response body, or null on any failure, to the supplied
 * result object. sendOperation and fetchComments send their own requests and judge success only by
 * an HTTP 200 status, printing and swallowing exceptions.
 */
package com.cmcm.comment;

import android.text.TextUtils;

import com.cmcm.comment.result.BooleanResult;
import com.cmcm.comment.result.CommentList;
import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.onews.http.HttpHelper;
import com.cmcm.onews.model.PraiseRecord;
import com.cmcm.onews.sdk.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentClient {
    private static CommentClient mInstance = null;
    private String separator = ","; //用逗号隔开

    private String version = "1";

    private CommentClient() {
    }

    /**
     * The inner null check under the lock stops two threads that both passed the outer check from
     * each creating an instance.
     */
    public static CommentClient getInstance() {
        if (mInstance == null) {
            synchronized (CommentClient.class) {
                if (mInstance == null) {
                    mInstance = new CommentClient();
                }
            }
        }
        return mInstance;
    }

    public CommentList fetchText(CommentRequest request) {
        CommentList result = new CommentList();
        runRequest(request, result);
        return result;
    }

    /**
     * CommentMapResult is passed where runRequest takes a CommentList, so it must extend it; any
     * handling of the body is left to its setJson.
     */
    public CommentMapResult fetchObject(CommentRequest request) {
        CommentMapResult result = new CommentMapResult();
        runRequest(request, result);
        return result;
    }

    /**
     * Returns false with no network call when either id is empty; ops true sends op type 1 and
     * false sends 2, with object type "comment".
     */
    public boolean sendCommentOpinion(String resId, String RID, boolean ops) {
        boolean result = false;
        if (TextUtils.isEmpty(RID) || TextUtils.isEmpty(resId)) {
            return result;
        }
        EventBuilder builder = new EventBuilder()
                .forLikeReport()
                .setResId(resId)
                .setObjId(RID)
                .setObjType("comment")
                .setOpType(ops ? 1 : 2);
        CommentRequest request = builder.getParams();
        BooleanResult result2 = new BooleanResult();
        runRequest(request, result2);
        result = result2.isSuccess();
        return result;
    }


    /**
     * 接口请求返回流程
     *
     * @param request
     * @return
     */
    public static boolean runRequest(CommentRequest request, CommentList result) {
        // Stays null unless the status is exactly 200, so setJson gets null on a non-200 reply or
        // on any exception; the method returns true in every path, so failure shows only in the
        // result.
        String responseString = null;
        try {

            if (SdkLog.debug)
                SdkLog.logCommentLoader("[httpGetRequest start]", 2);
            HttpRequest req = HttpHelper.createRequest(request.buildUrl());
            if (SdkLog.debug)
                SdkLog.logCommentLoader("[httpGetRequest end]", 2);

            int retCode = req.getResponseCode2();
            if (SdkLog.debug)
                SdkLog.logCommentLoader("[httpGetRequest retCode==" + retCode, 2);

            if (retCode != 200) {
                if (SdkLog.debug)
                    SdkLog.logCommentLoader("[httpGetRequest end==>failed call back]", 2);
            } else {
                responseString = req.getBody();
                if (SdkLog.debug) {
                    SdkLog.logCommentLoader("[httpGetRequest json ok", 2);
                    SdkLog.logCommentLoader("[httpGetRequest json " + responseString, 2);
                }

            }
        } catch (Exception e) {
            if (SdkLog.debug)
                SdkLog.logCommentLoader("[httpGetRequest end==>failed]" + e.getMessage(), 2);
        }
        result.setJson(responseString);
        return true;
    }

    /**
     * True only on status 200; the body is not read, and any exception is printed and reported as
     * false.
     */
    public boolean sendOperation(String resId, int opType) {
        boolean result = false;
        EventBuilder builder = new EventBuilder()
                .forUpDownReport()
                .setResId(resId)
                .setOpType(opType);
        CommentRequest request = builder.getParams();
        try {
            HttpRequest req = HttpHelper.createRequest(request.buildUrl());
            int retCode = req.getResponseCode2();
            if (retCode == 200) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on a non-200 status, or if the request or parsing fails before the list exists:
     * for example, a missing "data" field gives "", which JSONArray rejects. Each array element
     * goes through PraiseRecord.fromJson, and a failure partway returns the records added so far.
     */
    public List fetchComments(String resId) {
        List result = null;
        EventBuilder builder = new EventBuilder()
                .forUpDownGet()
                .setResId(resId);
        CommentRequest request = builder.getParams();
        PraiseRecord record = new PraiseRecord();
        try {
            HttpRequest req = HttpHelper.createRequest(request.buildUrl());
            int retCode = req.getResponseCode2();
            if (retCode == 200) {
                JSONObject json = new JSONObject(req.getBody());
                String data = json.optString("data");
                JSONArray ary = new JSONArray(data);
                result = new ArrayList();
                if (ary != null)
                    for (int x = 0; x < ary.length(); x++) {
                        result.add(record.fromJson(ary.getJSONObject(x)));
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
