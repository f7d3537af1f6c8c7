/*
 * Volley file listener for a DownloadCard's file. When the response has a non-empty path it logs
 * success and plays the card's video through the adapter with the flag false. Errors are only
 * logged.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.DownloadCard;

class FeedbackResponseListener implements com.android.volley.extra.FileListener {
	final NewsListAdapter2 host;
	final DownloadCard item;

	FeedbackResponseListener(NewsListAdapter2 host, DownloadCard item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onResponse(com.android.volley.extra.DownloadedFile response) {
		if ((response != null)
				&& (!TextUtils.isEmpty(response.getPath()))) {
			SdkLog.logWithTag("VolleySingleton", "onResponse-->Success");
			host.playVideoNow(item, false);
		}
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		SdkLog.logWithTag("VolleySingleton",
				"onErrorResponse-->" + error.toString());
	}
}
