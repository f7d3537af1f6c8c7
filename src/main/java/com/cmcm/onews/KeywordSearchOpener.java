/*
 * Implements KeywordRouter by opening NewsSearchResultActivity for the tapped keyword with the
 * given context.
 */
package com.cmcm.onews;

import android.content.Context;

import com.cmcm.onews.sdk.KeywordRouter;
import com.cmcm.onews.ui.NewsSearchResultActivity;

/**
 * Opens the search results for a keyword tapped in an article.
 */
class KeywordSearchOpener implements KeywordRouter {
	@Override
	public void onKeywordClick(Context context, String keyword) {
		NewsSearchResultActivity.open(context, keyword);
	}
}
