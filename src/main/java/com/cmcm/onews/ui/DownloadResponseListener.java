package com.cmcm.onews.ui;

import android.text.TextUtils;

import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.ItemCard;

/**
 * Opens the card as a download when the request returns a non-empty result.
 */
class DownloadResponseListener implements com.android.volley.toolbox.o {
	final NewsListAdapter2 host;
	final ItemCard item;

	DownloadResponseListener(NewsListAdapter2 host, ItemCard item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void a(com.android.volley.toolbox.n response) {
		// A null or empty result does nothing.
		if ((response != null)
				&& (!TextUtils.isEmpty(response.a()))) {
			host.openNewsApkCard(item, true);
		}
	}

	@Override
	public void a(com.android.volley.ae error) {
		// Errors are only logged; the card is not opened.
		SdkLog.logWithTag("VolleySingleton",
				"onErrorResponse---->onClick---Download>"
						+ error.toString());
	}
}
