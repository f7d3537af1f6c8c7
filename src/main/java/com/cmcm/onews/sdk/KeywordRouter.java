/*
 * One callback taking the tapped keyword and the caller's Context.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

/** Where a keyword tapped in an article leads; the host that embeds the SDK sets it. */
public interface KeywordRouter {
    void onKeywordClick(Context context, String keyword);
}
