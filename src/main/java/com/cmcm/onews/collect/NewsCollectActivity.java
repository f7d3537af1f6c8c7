/*
 * Hosts the collection screen. It attaches one NewsCollectFragment under a fixed tag, forwards
 * news events to it and lets it act first on back presses, so selection mode can be left before
 * the screen closes. It also stops a stopwatch on each pause and reports the elapsed seconds,
 * resuming the stopwatch on each resume.
 */
package com.cmcm.onews.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.ui.NewsSlideActivity;
import com.cmcm.onews.ui.swipe.SwipeConfig;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.Stopwatch;

import news.scanner.technology.locker.R;

public class NewsCollectActivity extends NewsSlideActivity {
    NewsCollectFragment collectFragment;
    private Stopwatch pageTracker = new Stopwatch();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews_activity_collect);

        // Looks up the fragment by its class-name tag first, so a fragment the framework restored
        // is reused rather than a second one being created.
        collectFragment = (NewsCollectFragment) getSupportFragmentManager()
                .findFragmentByTag(NewsCollectFragment.class.getName());
        if (collectFragment == null) {
            collectFragment = NewsCollectFragment.newInstance();
        }

        TextView back = (TextView) findViewById(R.id.common_back);
        back.setTypeface(FontManager.getInstance().getTypeface(this));
        back.setOnClickListener(new BackClickListener(this));

        // Added with commitAllowingStateLoss, so the transaction is not rejected when the activity
        // state has already been saved.
        if (!collectFragment.isAdded()) {
            getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.news_fragment, collectFragment,
                 NewsCollectFragment.class.getName())
            .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);

        if (collectFragment != null) {
            collectFragment.onEventInUiThread(event);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press that takes the video player out of full screen does nothing more here.
        if (!CmVideoPlayerManager.getInstance().exitFullScreen()) {
            super.onBackPressed();

            // After the framework's own back handling, the fragment may still consume the press;
            // finish() is called only when it does not.
            if (collectFragment.onBackClicked()) {
                return;
            }

            finish();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsCollectActivity.class);
        // A non-activity context has no task to join, so NEW_TASK is needed to start the activity
        // from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back is handled on key down: it returns true when the fragment consumed the press and
        // false after finishing. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (collectFragment.onBackClicked()) {
            } else {
                finish();
                result = false;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    public SwipeConfig getSlideConfig() {
        return swipeConfig;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stops the stopwatch and sends its elapsed seconds.
        pageTracker.stop();
        reportAction(pageTracker.getElapsedSeconds());
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageTracker.resume();
    }

    private void reportAction(int time) {
        ReportType.reportEvent(24, null, time, 1);
    }

}
