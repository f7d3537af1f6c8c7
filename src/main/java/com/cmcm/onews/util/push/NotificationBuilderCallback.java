/*
 * Builds and posts a news push notification once its image has been loaded, then reports the push
 * wake. The loaded bitmap is cut to a square large icon, or a bundled logo is used when none
 * arrived. The title comes from the news item and the content text from a fixed string resource.
 * Tapping runs the stored pending intent, and the notification is posted under the stored id.
 */
package com.cmcm.onews.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.dislike.PushWakeReport;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.util.BitmapUtil;
import com.cmcm.onews.util.push.comm.PushLog;
import com.cmcm.onews.util.push.http.BitmapCallback;

import news.scanner.technology.locker.R;

final class NotificationBuilderCallback implements BitmapCallback {
    final NewsItem news;
    final PendingIntent contentIntent;
    final int notificationId;

    NotificationBuilderCallback(final NewsItem newsItem, final PendingIntent pendingIntent, final int id) {
        this.news = newsItem;
        this.contentIntent = pendingIntent;
        this.notificationId = id;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bm) {
        NotificationManager manager = PushNotifier.getNotificationManager();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int lsmallIcon = PushNotifier.getSmallIconRes();
        String tickerText = NewsSdkManager.getContext().getResources().getString(R.string.onews__gcm_pull_news_title);
        try {
            Bitmap resBitmap;
            // When no bitmap arrives, the bundled logo is decoded and used as is, without
            // cropping.
            if (bm == null) {
                resBitmap = BitmapFactory.decodeResource(NewsSdkManager.getContext().getResources(), R.drawable.onews__logo_instanews);
            } else {
                int bitmapWidth = bm.getWidth();
                int bitmapHeight = bm.getHeight();
                // The shorter side sets both target dimensions, giving a square: a 400x300 image
                // is cut to 300x300 and a 200x500 one to 200x200.
                if (bitmapWidth > bitmapHeight) {
                    resBitmap = BitmapUtil.scaleAndCropBitmap(bitmapHeight, bitmapHeight, bm, 0, bitmapHeight);
                } else {
                    resBitmap = BitmapUtil.scaleAndCropBitmap(bitmapWidth, bitmapWidth, bm, bitmapWidth, 0);
                }
            }
            // The large icon, title, intent and sound are all set before the shared notifier
            // options are applied to the builder.
            NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(
                    NewsSdkManager.getContext()).setSmallIcon(lsmallIcon).setLargeIcon(resBitmap).setContentText(tickerText).setContentTitle(news.getTitle()).
                    setContentIntent(contentIntent).setSound(soundUri).setDefaults(8).setAutoCancel(true);
            PushNotifier.applyBuilderOptions(localBuilder, "");
            PushNotifier.applyBuilderOptions(localBuilder, "");

            // The wake report is sent only after posting succeeds; any exception while decoding,
            // building or posting skips it and is only logged.
            PushNotifier.postNotification(localBuilder, manager, "", "", notificationId);
            PushWakeReport.reportPushWake(PushWakeReport.actionOne);
        } catch (Exception localException) {
            localException.printStackTrace();
            PushLog.log("Error notificationManager notify");
        }
    }
}
