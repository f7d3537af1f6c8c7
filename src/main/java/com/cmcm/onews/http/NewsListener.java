/*
 * Callbacks around a news request: before sending, with the body on success, or with the error and
 * status.
 */
package com.cmcm.onews.http;

/**
 * 发送请求对应的信息回调
 *
 */
public interface NewsListener {

	public void onRequest(final RequestParams param);

	public void onSuccess(final RequestParams param, final String json);

	public void onError(final RequestParams param, final Exception e, final int responseCode);

}
