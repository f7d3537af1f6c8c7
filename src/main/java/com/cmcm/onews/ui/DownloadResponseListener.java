/*
 * Volley file listener for a download started for a feed card. A response with a non-empty file
 * path starts the card's video at once through the adapter. An error is only logged.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.ItemCard;

class DownloadResponseListener implements com.android.volley.extra.FileListener {
	final NewsListAdapter2 host;
	final ItemCard item;

	DownloadResponseListener(NewsListAdapter2 host, ItemCard item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onResponse(com.android.volley.extra.DownloadedFile response) {
		// A null response or an empty path means no usable file, so nothing plays. The true flag
		// passed here differs from the false used by FeedbackResponseListener.
		if ((response != null)
				&& (!TextUtils.isEmpty(response.getPath()))) {
			host.playVideoNow(item, true);
		}
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		SdkLog.logWithTag("VolleySingleton",
				"onErrorResponse---->onClick---Download>"
						+ error.toString());
	}
}
