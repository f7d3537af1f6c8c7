/*
 * Recognises onews links and opens the news item they describe. handleUrl sends paths containing
 * "/news" to handleUri, which builds a NewsItem with OnewsUriParser and opens it through
 * OnewsManager. When opening succeeds inside a NewsBaseActivity, it also reports a click for that
 * activity's scenario.
 */
package com.cmcm.onews.model.uri;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.NewsBaseActivity;
import com.cmcm.onews.ui.cards.NewsReporter;

public class OnewsUriHandler {

	public static boolean isOnewsUri(String url) {
		Uri uri = Uri.parse(url);
		// The scheme check ignores case, so a scheme of "ONEWS" also matches.
		return "onews".equalsIgnoreCase(uri.getScheme());
	}

	public static boolean handleUrl(String url, Context context) {
		if (!TextUtils.isEmpty(url)) {
			if (SdkLog.debug) {
				SdkLog.logOnewsUri(String.format("ONewsUri parseUrl %s ", url));
			}
			Uri uri = Uri.parse(url);
			if (SdkLog.debug) {
				SdkLog.logOnewsUri(String.format("ONewsUri parseUrl path %s ",
						uri.getPath()));
			}

			if (uri.getPath().contains("/news")) {
				// The last path segment is only a fallback id; the parser gives a contentid query
				// parameter precedence.
				return handleUri(uri, uri.getLastPathSegment(), context);
			} else if (uri.getPath().contains("/other")) {
			}
		}
		// Paths containing "/other", or neither path, return false.
		return false;
	}

	public static boolean handleUri(Uri uri, String sourceId, Context context) {
		NewsItem news = OnewsUriParser.parseNews(uri, sourceId);
		if (news == null) {
			return false;
		}
		boolean success = OnewsManager.INSTAMCE.openNewsWithBundle(context,
				ONewsScenario.createDevloc006(), news,
				59, null);
		if (success) {
			openInScenario(news, context);
		}
		return success;
	}

	public static void openInScenario(NewsItem news, Context context) {
		if (context != null && context instanceof NewsBaseActivity) {
			ONewsScenario scenario = ((NewsBaseActivity) context)
					.getScenario();

			if (scenario != null) {
				// The click is reported on a copy that carries the changed ctype flag, so the item
				// that was opened keeps its own ctype.
				NewsItem newsCpy = NewsItem.fromContentValues(news
						.toContentValues());
				newsCpy.setCtype(ItemFlags.toHexFlag(16384));
				NewsReporter.reportNewsClick(scenario, newsCpy);
			}
		}
	}
}
