/*
 * Base screen for news pages: it listens for app events, times how long the user stays, and sends
 * usage reports. onCreate registers the activity as an event listener, reads the ":from" extra
 * into fromType and posts a refresh task; onDestroy removes the listener. onResume and onPause
 * start and stop three stopwatches and register and unregister the activity, keyed by its hash
 * code, with ConfigSyncManager. reportAction and reportActionDetail read those stopwatches into
 * ReportType records. showGuide and animateFloatView move a floating view whose field subclasses
 * must set.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cmcm.onews.config.ConfigSyncManager;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.dislike.SearchReport;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.EventListener;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.lifecycle.ActivityStack;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.widget.ShareMenu;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.Stopwatch;

public class NewsBaseActivity extends FragmentActivity implements EventListener {
    /**
     * Intent extra keys; they are public and not final.
     */
    public static String channelNameExtra = "CHANNEL_NAME_EXTRA";
    public static String scenarioStrExtra = "SCENARIO_STR_EXTRA";
    protected ShareMenu guidePopup;
    protected View floatView;
    protected ONewsScenario scenario = new ONewsScenario();
    protected boolean networkAvailable = true;
    protected Stopwatch stayTimer = new Stopwatch();
    protected Stopwatch detailTimer = new Stopwatch();
    protected Stopwatch commentTimer = new Stopwatch();
    /**
     * Default 1 is kept when the intent or the ":from" extra is missing.
     */
    protected int fromType = 1;

    protected void onBeforeLoad() {
    }

    public ONewsScenario getScenario() {
        return null;
    }

    public void onSearchText(String str) {
    }

    /**
     * Sends nothing unless duration is positive; elapsed is narrowed to a byte, so 300 is sent as
     * 44.
     */
    protected void reportDwellTime(int elapsed, int duration) {
        if (duration > 0) {
            SearchReport report = new SearchReport();
            report.setSource((byte) elapsed);
            report.setDuration(duration);
            report.report();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (OnewsManager.INSTAMCE.isEnabled()) {
        }

        EventManager.getInstance().addListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // In debug builds the exception is rethrown so a bad extra fails loudly; otherwise
                // it is only printed and fromType stays 1.
                this.fromType = intent.getIntExtra(":from", 1);
            } catch (Exception e) {
                if (SdkLog.debug) {
                    throw e;
                }

                e.printStackTrace();
            }
        }

        // Network state is sampled once here; after that only NetworkChangedEvent updates it.
        this.networkAvailable = NetworkUtils.isWifiOrMobileConnected(this.getApplicationContext());
        BackgroundHandlerThread.post(new BaseActivityRefreshTask(this));
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so no event is queued to a destroyed
        // activity.
        EventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    public int getFromType() {
        return this.fromType;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.stayTimer.stop();
        this.detailTimer.stop();
        this.commentTimer.stop();
        // Timers are stopped first so the recorded seconds cover only the visible period.
        ReadTimeReporter.getInstance().recordReadTime(this.stayTimer.getElapsedSeconds());
        // The key must equal the one registered in onResume, so both use this.hashCode().
        ConfigSyncManager.getInstance().unregister(Integer.valueOf(this.hashCode()));
        ActivityStack.INSTANCE.exitApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.stayTimer.resume();
        // Only stayTimer runs offline; the detail and comment timers resume only with a
        // connection.
        if (this.networkAvailable) {
            this.detailTimer.resume();
            this.commentTimer.resume();
        }

        ConfigSyncManager.getInstance().register(Integer.valueOf(this.hashCode()));
    }

    protected void onPageShow() {
    }

    protected void onLoadStart() {
    }

    protected void onNewsEvent(BaseEvent event) {
        if (SdkLog.debug) {
            SdkLog.logEvent("    * RECV : " + event);
        }

        if (event instanceof NetworkChangedEvent) {
            NetworkChangedEvent nce = (NetworkChangedEvent) event;
            // Available means mobile or Wi-Fi; any other state counts as offline.
            this.networkAvailable = nce.isMobile() || nce.isWifi();
        }
    }

    @Override
    public final void onEvent(BaseEvent event) {
        this.runOnUiThread(new ActivityItemTask(this, event));
    }

    protected void onScenarioBound(NewsItem newsItem, ONewsScenario newsScenario) {
    }

    /**
     * Sends up to three reports: action 1 with stay seconds, action 3 when the item's position is
     * 1, then action 2 with the detail time. detailTimer is reset after the last, so each detail
     * period is reported once.
     */
    protected void reportAction(int position, NewsItem newsItem) {
        short network_type = NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext());
        ReportType report_type = new ReportType();
        report_type.setElapsed(this.stayTimer.getElapsedSeconds());
        report_type.setNetworkType(network_type);
        report_type.setPosition(position);
        report_type.setAction(1);
        if (newsItem != null) {
            report_type.setMediaInfo(newsItem.getMediaInfo());
        }
        report_type.report();
        if (newsItem != null && newsItem.getPosition() == 1) {
            this.reportDuration(position, network_type);
        }

        if (this.detailTimer != null) {
            this.reportStay(position, network_type);
            this.detailTimer.reset();
        }
    }

    /**
     * Like reportAction but adds index and a connection type (1 when preferences report available,
     * else 2) and sends no media info.
     */
    protected void reportActionDetail(int position, NewsItem newsItem, int index) {
        short network_type = NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext());
        ReportType report_type = new ReportType();
        NewsPreferences preferences = NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext());
        int connectionType;
        if (preferences.isAvailable()) {
            connectionType = 1;
        } else {
            connectionType = 2;
        }
        report_type.setConnectionType(connectionType);
        report_type.setElapsed(this.stayTimer.getElapsedSeconds());
        report_type.setNetworkType(network_type);
        report_type.setPosition(position);
        report_type.setIndex(index);
        report_type.setAction(1);
        report_type.report();
        if (newsItem != null && newsItem.getPosition() == 1) {
            this.reportDuration(position, network_type);
        }

        if (this.detailTimer != null) {
            this.reportStay(position, network_type);
            this.detailTimer.reset();
        }
    }

    // Reports the detail timer; the network type is read again instead of using the argument.
    private void reportStay(int position, short network) {
        ReportType report_type = new ReportType();
        report_type.setElapsed(this.detailTimer.getElapsedSeconds());
        report_type.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        report_type.setPosition(position);
        report_type.setAction(2);
        report_type.report();
    }

    /**
     * Action 3 uses the stay timer and the network type passed in by the caller.
     */
    private void reportDuration(int position, short network) {
        ReportType report_type = new ReportType();
        report_type.setElapsed(this.stayTimer.getElapsedSeconds());
        report_type.setNetworkType(network);
        report_type.setPosition(position);
        report_type.setAction(3);
        report_type.report();
    }

    protected boolean isFromNotification() {
        // Each source check compares fromType to one fixed code: 99 notification, 4 shortcut, 57
        // widget.
        if (this.fromType == 99) {
            return true;
        }

        return false;
    }

    public boolean isFromShortcut() {
        if (this.fromType == 4) {
            return true;
        }

        return false;
    }

    public boolean isFromWidget() {
        if (this.fromType == 57) {
            return true;
        }

        return false;
    }

    public void onGuideDismiss(int[] location) {
    }

    public void showGuide(NewsItem item, ONewsScenario scenario, int[] location) {
        // Does nothing until a subclass sets floatView; location needs at least two entries, x
        // then y.
        if (this.floatView == null) return;

        // The menu is created once and reused, so its listener is bound only on first use.
        if (this.guidePopup == null) {
            this.guidePopup = new ShareMenu();
            this.guidePopup.setListener(new NewsBaseItemListener(this));
        }

        this.guidePopup.setNewsScenario(item, scenario);
        this.animateFloatView(location[0], location[1]);
    }

    protected void animateFloatView(int x, int y) {
        // Both animators have zero duration, so the view jumps straight to (x, y); the end
        // listener gets the same coordinates.
        this.floatView.setVisibility(View.VISIBLE);
        ValueAnimator animatorX = ObjectAnimator.ofFloat(this.floatView, "translationX", new float[]{0f, ((float) x)});
        animatorX.setDuration(0);
        ValueAnimator animatorY = ObjectAnimator.ofFloat(this.floatView, "translationY", new float[]{0f, ((float) y)});
        animatorY.setDuration(0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{animatorX, animatorY});
        set.addListener(new NewsAnimatorEndListener(this, x, y));
        set.start();
    }
}
