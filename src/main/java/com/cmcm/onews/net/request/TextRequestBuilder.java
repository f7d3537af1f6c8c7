/*
 * Builds a TextRequest from the stored fields: the query string is appended to the URL, then the
 * tag and the retry policy are applied, and a null policy becomes DefaultRetryPolicy.
 */
package com.cmcm.onews.net.request;

public class TextRequestBuilder extends RequestBuilderBase {

    public TextRequest build() {
        String queryString =  buildQueryString(method,params,paramsEncoding);
        TextRequest request = new TextRequest(method, url + queryString , headers, params
                , paramsEncoding, shouldCache, listener,errorListener);
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        return request;
    }
}
