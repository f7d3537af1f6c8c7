/*
 * News fetch task tied to one push. It keeps the context, payload, type and tag. After each item
 * result it applies card types to that result and then shows the push notification. The start and
 * finish hooks only defer to the base class.
 */
package com.cmcm.onews.util.push;

import android.content.Context;

import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.ui.cards.CardType;

import org.json.JSONObject;

final class PushLoadTask extends NewsFetchTask {
    final Context context;
    final JSONObject payload;
    final int type;
    final String tag;

    PushLoadTask(Context paramContext, JSONObject paramJSONObject, int paramInt, String paramString) {
        super();
        this.context = paramContext;
        this.payload = paramJSONObject;
        this.type = paramInt;
        this.tag = paramString;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    protected void onItemResult(FetchRequest paramFetchRequest, NewsResult paramNewsResult) {
        super.onItemResult(paramFetchRequest, paramNewsResult);
        // Card types are applied before the check; the notification is then shown without a news
        // item whether or not the result has items.
        CardType.applyCardTypes(paramNewsResult);
        if (paramNewsResult != null && paramNewsResult.getItems() != null && paramNewsResult.getItems().size() > 0) {
            PushNotifier.showPushNotification(this.context, this.payload, null, this.type, this.tag);
            return;
        }
        PushNotifier.showPushNotification(this.context, this.payload, null, this.type, this.tag);
    }

    @Override
    protected void onFinish(FetchResponse paramFetchResponse) {
        super.onFinish(paramFetchResponse);
    }
}
