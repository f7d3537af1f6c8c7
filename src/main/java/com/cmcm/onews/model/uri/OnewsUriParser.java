/*
 * Turns the query parameters of an onews URI into a NewsItem. It sets the content id, action and
 * original URL, plus an optional open CMS channel as JSON and optional matches. It returns null
 * when no usable content id is found.
 */
package com.cmcm.onews.model.uri;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;

public class OnewsUriParser {

	public static NewsItem parseNews(Uri uri, String sourceId) {
		if (uri == null) {
			return null;
		}
		// With path /news/123 and query contentid=456 the id is "456"; without contentid the
		// passed "123" is used.
		if (!TextUtils.isEmpty(getContentId(uri))) {
			sourceId = getContentId(uri);
		}
		// The literal text "null", in any letter case, is rejected the same way as an empty id.
		if (TextUtils.isEmpty(sourceId) || "null".equalsIgnoreCase(sourceId)) {
			if (SdkLog.debug) {
				SdkLog.logOnewsUri(String
						.format("ONewsUriParam parseUrl error contentid null, %s ",
								uri.toString()));
			}
			return null;
		}
		NewsItem newsBean = new NewsItem();
		newsBean.setContentId(sourceId);

		String action = getAction(uri);
		// action and originalurl are set even when absent, in which case the item gets null.
		newsBean.setAction(action);

		String originalurl = getOriginalUrl(uri);
		newsBean.setOriginalUrl(originalurl);

		String opencmsId = getOpenCmsId(uri);
		String opencmsName = getOpenCmsName(uri);

		if (!TextUtils.isEmpty(opencmsId)) {
			// Added only when an id is present; the name may still be null.
			newsBean.setOpenCmsInfo(buildOnewsUrl(opencmsId, opencmsName));
		}

		String matches = getMatches(uri);
		if (!TextUtils.isEmpty(matches)) {
			newsBean.setMatches(matches);
		}

		if (SdkLog.debug) {
			SdkLog.logOnewsUri(String
					.format("ONewsUriParam parseUrl  contentid : %s ,action : %s ,originalurl : %s ",
							sourceId, action, originalurl));
		}

		return newsBean;
	}

	public static String getContentId(Uri uri) {
		return uri.getQueryParameter("contentid");
	}

	public static String getAction(Uri uri) {
		return uri.getQueryParameter("action");
	}

	public static String getOriginalUrl(Uri uri) {
		return uri.getQueryParameter("originalurl");
	}

	private static String getOpenCmsId(Uri uri) {
		return uri.getQueryParameter("opencms_id");
	}

	private static String getOpenCmsName(Uri uri) {
		return uri.getQueryParameter("opencms_name");
	}

	public static String buildOnewsUrl(String openCmsId, String openCmsName) {
		ChannelInfo channel = new ChannelInfo();
		channel.setId(openCmsId);
		channel.setName(openCmsName);
		return channel.toJson();
	}

	private static String getMatches(Uri uri) {
		return uri.getQueryParameter("matches");
	}
}
