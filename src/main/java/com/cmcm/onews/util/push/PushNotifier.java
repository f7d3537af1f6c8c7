/*
 * Turns push messages into notifications. sendPush picks an async task by pushtype: the article by
 * id, the match by id, or the first load of the default channel. showPushNotification then builds
 * the item, a unique id and the tap intent. On the main thread it fetches the item's first image
 * through Volley's ImageLoader. It then passes the bitmap, or null, to
 * NotificationBuilderCallback, which builds and posts the notification. The package-private
 * helpers at the end supply the manager, the icon, the subtext and the post call.
 */
package com.cmcm.onews.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ResponseItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.push.comm.PushLog;
import com.cmcm.onews.util.push.http.BitmapCallback;

import org.json.JSONObject;

import news.scanner.technology.locker.R;

/**
 * Turns a push message into a notification. The message names what it announces by "pushtype":
 * an article ("contentid"), a cricket match ("matchid", the notification shows the score), the
 * newest story of the default channel, or its own "title" once the channel is refreshed. Tapping
 * the notification opens the article as a push-opened page (from 4, with the push extras), or the
 * app when there is no article.
 */
public class PushNotifier {
    /**
     * The pushtype values a message may carry.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_MATCH = 2;
    public static final int TYPE_LATEST = 3;
    public static final int TYPE_TEXT = 4;

    /**
     * Volley's ImageLoader must be called on the main thread, so image loads and delayed notifies
     * go through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every call and not synchronized. It starts at 1 in each process, so ids repeat
     * after a restart.
     */
    private static int nextNotificationId = 1;

    /** Loads what the message names; a message of no known type posts nothing. */
    public static void sendPush(JSONObject push) {
        Context context = NewsSdkManager.getContext();
        // optInt gives 0 when the field is missing or not a number; 0 matches no type, so the
        // message ends in the log branch.
        int type = push.optInt("pushtype");
        String tag = push.optString("pushid");
        // A news push without a contentid matches none of the later tests, so it too is logged;
        // the same goes for a match push without a matchid.
        if (type == TYPE_NEWS && !TextUtils.isEmpty(push.optString("contentid"))) {
            NewsIdCollector collector = new NewsIdCollector(ONewsScenario.createDefault());
            // The collector asks for this one article, with force refresh and the tag push set.
            collector.getNewsIds().add(push.optString("contentid"));
            collector.setForceRefresh(true);
            collector.setTag("push");
            new PushDetailTask(context, push, type, tag).execute(collector);
        } else if (type == TYPE_MATCH && !TextUtils.isEmpty(push.optString("matchid"))) {
            new MatchInfoTask(context, push, type, tag).execute(push.optString("matchid"));
        } else if (type == TYPE_LATEST) {
            // loadFirst runs here, on the calling thread, before execute; only its result is
            // handed to the task.
            new PushNotifyTask().execute(new RemoteLoad(ONewsScenario.createDefault()).loadFirst());
        } else if (type == TYPE_TEXT && !TextUtils.isEmpty(push.optString("title"))) {
            // As above, the channel load happens on the calling thread; the task also gets the
            // payload, the type and the tag.
            new PushLoadTask(context, push, type, tag).execute(new RemoteLoad(ONewsScenario.createDefault()).loadFirst());
        } else {
            PushLog.log("push of no known type: " + push);
        }
    }

    /** Shows news (or, when it is null, the payload's title) after the delay. */
    public static void scheduleNotify(final Context context, final NewsItem news, long ms) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs on the main thread after ms milliseconds, with an empty payload, so
                // the open intent's push extras are an empty string and zeros.
                showPushNotification(context, new JSONObject(), news, TYPE_LATEST, null);
            }
        }, ms);
    }

    /**
     * Posts the notification for news, or for the payload alone when news is null. A match's
     * title is its teams and their scores. The news' first image is the large icon.
     */
    public static void showPushNotification(final Context context, final JSONObject payload, NewsItem news,
                                            final int type, final String tag) {
        // With no news, the item is built from the payload's contentid and title alone.
        final NewsItem item = news != null ? news
                : new NewsItem().setContentId(payload.optString("contentid")).setTitle(payload.optString("title"));
        if (news == null && type == TYPE_NEWS) {
            // An article that did not load opens its page, which loads it by id again.
            item.setAction(ItemFlags.toHexFlag(2));
        }
        // Only the first match is shown; teams A with 120 and B with 98 give "A 120 v B 98".
        if (item.getMatchList() != null && !item.getMatchList().isEmpty()) {
            item.setTitle(scoreLine(item.getMatchList().get(0)));
        }
        // Nothing is posted without a title, and the id counter is not advanced.
        if (TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        // Taken before any async step, so the PendingIntent request code and the notification id
        // are the same. Distinct request codes keep FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier notification's intent.
        int id = nextNotificationId++;
        final PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                buildOpenIntent(context, payload, item, type), PendingIntent.FLAG_UPDATE_CURRENT);
        final BitmapCallback callback = new NotificationBuilderCallback(item, contentIntent, id);
        // Posted even when already on the main thread, because the image load below must run
        // there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String url = item.getImageList() != null && !item.getImageList().isEmpty()
                        ? (String) item.getImageList().get(0) : null;
                // With no image or no cache manager, the notification is posted at once with no
                // large icon.
                if (TextUtils.isEmpty(url) || BitmapCacheManager.getInstance() == null) {
                    callback.onBitmapLoaded(null);
                    return;
                }
                BitmapCacheManager.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley first answers synchronously, with isImmediate true and a null
                        // bitmap, when the image is not cached, then calls back again once it
                        // loads. Skipping that empty first answer makes the callback run exactly
                        // once; a cached image arrives immediately with its bitmap and is used.
                        if (response.getBitmap() != null || !isImmediate) {
                            callback.onBitmapLoaded(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load still posts the notification, without a large icon.
                        callback.onBitmapLoaded(null);
                    }
                });
            }
        });
    }

    private static String scoreLine(MatchInfo match) {
        StringBuilder line = new StringBuilder();
        for (ResponseItem team : match.getTeams()) {
            // Teams are joined with " v ". trim drops a trailing space when the last team's score
            // is empty: "A 120 v B " becomes "A 120 v B".
            line.append(line.length() > 0 ? " v " : "").append(team.getText()).append(' ').append(team.getScore());
        }
        return line.toString().trim();
    }

    private static Intent buildOpenIntent(Context context, JSONObject payload, NewsItem news, int type) {
        // With no content id there is no article to open. When buildIntent returns null, the app's
        // launch intent is used instead.
        Intent intent = TextUtils.isEmpty(news.getContentId()) ? null
                : OnewsManager.INSTAMCE.buildIntent(context, ONewsScenario.createDefault(), news, 4, 4, null);
        if (intent == null) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(":pushid", payload.optString("pushid"));
        // The extras are stored as bytes, so numbers outside -128 to 127 wrap around: a showtype
        // of 300 arrives as 44.
        intent.putExtra(":pushtype", (byte) type);
        intent.putExtra(":showtype", (byte) payload.optInt("showtype"));
        intent.putExtra(":imgview", (byte) payload.optInt("imgview"));
        return intent;
    }

    static NotificationManager getNotificationManager() {
        // Looked up from the SDK context on each call.
        return (NotificationManager) NewsSdkManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static int getSmallIconRes() {
        return R.drawable.onews__ic_launcher;
    }

    /** Adds the summary line under the text, when there is one. */
    static void applyBuilderOptions(NotificationCompat.Builder builder, String summary) {
        if (!TextUtils.isEmpty(summary)) {
            // With an empty summary, no subtext line is set.
            builder.setSubText(summary);
        }
    }

    /** Posts under the tag, when there is one; the callback names no group (the second text). */
    static void postNotification(NotificationCompat.Builder builder, NotificationManager manager, String tag,
                                 String group, int id) {
        // An empty tag becomes null, which NotificationManager treats as untagged. A later post
        // with the same tag and id replaces the earlier one.
        manager.notify(TextUtils.isEmpty(tag) ? null : tag, id, builder.build());
    }
}
