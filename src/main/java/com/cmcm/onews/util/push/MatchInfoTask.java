/*
 * Fetches a body from a URL in the background and, back on the main thread, wraps the response as
 * the match data of a new news item before showing the push notification with it. The URL comes in
 * as the first task parameter. The push payload, type and tag given to the constructor are passed
 * unchanged to the notifier.
 */
package com.cmcm.onews.util.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.model.NewsItem;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches match info for a push and shows the push notification with it.
 */
public class MatchInfoTask extends AsyncLoadTask {

    private WeakReference contextRef;
    private JSONObject payload;
    private int type;
    private String tag;

    public MatchInfoTask(Context context, JSONObject payLoad, int pushType, String pushTag) {
        // Held weakly so a pending fetch does not keep the context alive; if the context has been
        // collected by the time the result arrives, no notification is shown.
        contextRef = new WeakReference(context);
        payload = payLoad;
        type = pushType;
        tag = pushTag;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchMatchInfo((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    protected String fetchMatchInfo(String... params) {
        Log.i("cc", "notify GetMatchInfoTask...");
        return NewsApi.getInstance().fetchBody(params[0]);
    }

    protected void deliverResult(final String result) {
        Log.i("cc", "result:" + result);
        // A null or empty response shows nothing, and a body that is not a JSON object throws
        // inside the try and is only printed.
        if (contextRef != null && contextRef.get() != null && !TextUtils.isEmpty(result)) {
            NewsItem pushNotifyNews = new NewsItem();
            try {
                JSONObject itemJsonObject = new JSONObject(result);
                JSONArray array = new JSONArray();
                // The single response object becomes element 0 of a one-item array, so a response
                // {"a":1} is stored as the matches text [{"a":1}].
                array.put(0, itemJsonObject);
                pushNotifyNews.setMatches(array.toString());
                PushNotifier.showPushNotification((Context) (contextRef.get()), payload, pushNotifyNews, type, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
