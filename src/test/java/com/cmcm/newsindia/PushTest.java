/*
 * Drives push messages through HandlePushIntentService and reads back what the shadowed
 * notification manager holds. Each test starts the app to its first list and passes a JSON message
 * to deliver. deliver runs the service, waits 3000 and returns every notification posted so far.
 * That list builds up across deliveries in one test, so later checks index past earlier ones.
 * Article pushes are followed through the notification's content intent into the detail page;
 * cricket, channel, Wi-Fi-only and malformed messages are checked by title or by an empty list.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.util.push.HandlePushIntentService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import news.scanner.technology.locker.R;

/**
 * A push message, delivered to HandlePushIntentService as an intent, becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void anArticlePushNotifiesItsTitleAndTheTapOpensItWithAHeaderBackToTheNews() throws Exception {
        AppHost.startToFirstList();
        // The message carries only a contentid and no title, so the asserted title has to come
        // from article n002 itself.
        Notification shown = deliver("{\"pushid\":\"p1\",\"pushtype\":1,\"contentid\":\"n002\"}").get(0);
        assertEquals("A new phone chip draws a crowd", shown.extras.getString(Notification.EXTRA_TITLE));
        // the article's picture from the stand-in, not the red logo that stands in for a missing one
        assertNotEquals(0xffd32f2f, ((BitmapDrawable) shown.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication()))
                .getBitmap().getPixel(0, 0));

        // getSavedIntent exposes what a tap would launch without sending the pending intent, so
        // the test can build that page itself.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsOnePageDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p1", open.getStringExtra(":pushid"));
        // The detail page is built from that exact intent, so the assertions below hold for a page
        // reached by tapping the notification.
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, open).setup().get();
        AppHost.run(3000);
        NewsItem article = AppHost.find(page.getWindow().getDecorView(), DetailWebview.class).getArticle();
        assertEquals("n002", article.getContentId());
        assertFalse(article.getBody().isEmpty());
        // loadArticleComplete is called through the bridge, and the header is checked only after
        // that call and a further wait.
        ArticleRelatedTest.bridge(page).loadArticleComplete();
        AppHost.run(1000);
        View backToNews = page.findViewById(R.id.push_back_title);
        assertTrue(backToNews.isShown());
        backToNews.performClick();
        // getNextStartedActivity reads the intent the header's click started, without running
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anArticleTheServerDoesNotKnowOpensTheErrorViewWhoseTapGoesBackToTheMainScreen() throws Exception {
        AppHost.startToFirstList();
        // gone1 is a contentid the server has no article for, so the opened page is expected to
        // end on its error view rather than an article.
        Notification shown = deliver("{\"pushid\":\"p8\",\"pushtype\":1,\"contentid\":\"gone1\",\"title\":\"A story since taken down\"}").get(0);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        NewsOnePageDetailActivity page = Robolectric.buildActivity(NewsOnePageDetailActivity.class, open).setup().get();
        AppHost.run(3000);
        View error = page.findViewById(R.id.error_retry);
        assertTrue(error.isShown());
        error.performClick();
        AppHost.run(500);
        assertTrue(page.isFinishing());
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra is read with a default of false, so a MainActivity intent without :refresh
        // fails this check.
        assertTrue(main.getBooleanExtra(":refresh", false));
    }

    @Test
    public void aCricketPushShowsTheScore() throws Exception {
        AppHost.startToFirstList();
        // The score title is built from match m001; the message itself carries only the matchid.
        Notification shown = deliver("{\"pushid\":\"p2\",\"pushtype\":2,\"matchid\":\"m001\"}").get(0);
        assertEquals("Hawks (HH) 151/4 v Lions (RL) 180/7", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aChannelPushNotifiesItsNewestStoryOrItsOwnTitle() throws Exception {
        AppHost.startToFirstList();
        // Type 3 with no title takes the newest story's title, and type 4 with a title shows that
        // title. The second delivery's notification is read at index 1 because the manager still
        // holds the first one.
        assertEquals("Battery research changes course", deliver("{\"pushid\":\"p6\",\"pushtype\":3}")
                .get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read today's stories", deliver("{\"pushid\":\"p7\",\"pushtype\":4,\"title\":\"Read today's stories\"}")
                .get(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aWifiOnlyPushWaitsForWifi() throws Exception {
        AppHost.startToFirstList();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is set down and mobile data up and active, so the message marked wifi_only 1 must
        // post nothing yet.
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        assertEquals(0, deliver("{\"pushid\":\"p3\",\"pushtype\":1,\"contentid\":\"n003\",\"wifi_only\":\"1\"}").size());

        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        // The connectivity broadcast announces the move to Wi-Fi. The held n003 push is then
        // expected to post with its article's title, at index 0, since nothing was posted before.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(3000);
        assertEquals("Open-source browsers gets a closer look",
                notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aMalformedPushPostsNothing() throws Exception {
        AppHost.startToFirstList();
        // Both a truncated JSON string and an unknown pushtype 7 with a valid contentid must leave
        // the notification list empty.
        assertEquals(0, deliver("{\"pushid\":\"p4\",\"pushtype\":1,").size());
        assertEquals(0, deliver("{\"pushid\":\"p5\",\"pushtype\":7,\"contentid\":\"n002\"}").size());
    }

    /**
     * Builds the service with the message under msg, calls create and then handleIntent directly,
     * waits 3000, and returns all notifications posted so far, not only this message's.
     */
    private static java.util.List<Notification> deliver(String msg) throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HandlePushIntentService.class).putExtra("msg", msg);
        Robolectric.buildIntentService(HandlePushIntentService.class, push).create().handleIntent();
        AppHost.run(3000);
        return notifications();
    }

    /**
     * Reads every notification the shadowed NotificationManager holds, so the list covers the
     * whole test and not only the last delivery.
     */
    private static java.util.List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
