/*
 * Times each network request and, when it ends, files a request report plus a response report with
 * the URL, network name and status code. onRequest must come first because it sets the tracer's
 * start, which onError and onSuccess read to get the duration.
 */
package com.cmcm.onews;

import com.cmcm.onews.dislike.ErrorReport;
import com.cmcm.onews.dislike.EventReport;
import com.cmcm.onews.dislike.ResponseReport;
import com.cmcm.onews.http.NewsListener;
import com.cmcm.onews.http.RequestParams;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.timing.TimeCounter;

class HttpRequestListener implements NewsListener {

    final DefaultSdkAdapter otherSdkAdapter;
    /**
     * There is one tracer per listener, so overlapping requests on the same listener share a
     * single start time.
     */
    TimeCounter tracer;

    HttpRequestListener(DefaultSdkAdapter other) {
        otherSdkAdapter = other;
        tracer = new TimeCounter("HttpTracer");
    }

    @Override
    public void onRequest(RequestParams rep) {
        tracer.setToNow();
    }

    @Override
    public void onError(RequestParams rep, Exception ex, int code) {
        String network = NetworkType.getNetworkName(OnewsManager.INSTAMCE.getContext());
        // A null exception is reported with an empty message, and the given code goes into the
        // response report.
        new ErrorReport().setRequestName(rep.buildQueryUrl())
                .setDuration((int) tracer.negateAndAddNow().getValue())
                .setErrorMessage(ex != null ? ex.getMessage() : "")
                .setNetwork(network)
                .report();
        new ResponseReport().setNetwork(network)
                .setStatusCode(code)
                .setUrl(rep.buildUrl2())
                .report();
    }

    @Override
    public void onSuccess(RequestParams rep, String s) {
        String network = NetworkType.getNetworkName(OnewsManager.INSTAMCE.getContext());
        new EventReport().setRequestName(rep.buildQueryUrl())
                .setDuration((int) tracer.negateAndAddNow().getValue())
                .setNetwork(network)
                .report();
        // Success is always recorded with status 200.
        new ResponseReport().setNetwork(network)
                .setStatusCode(200)
                .setUrl(rep.buildUrl2())
                .report();
    }
}
