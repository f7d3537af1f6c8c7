/*
 * Shows the news list of one subscribed channel inside a host activity. openSubscribeList passes
 * the channel as a Parcelable extra, and onCreate builds a list fragment from the channel's
 * scenario. Scenario and news events reach this activity and are forwarded to that fragment.
 * Follow state is fetched again by an async task on every resume. The dark overlay is shown when
 * loading starts and hidden when the page shows.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NewsScenarioEvent;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.fragment.NewsBaseListFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.util.font.FontManager;

import news.scanner.technology.locker.R;

/**
 * Subscribe List Activity
 */
public class NewsSubscribeListActivty extends NewsBaseUIActivity {
    ONewsChannel channel;
    private FragmentManager fragmentManager;
    private NewsBaseFragment fragment;

    private TextView backButton;

    private TextView topicName;
    ImageView subChecker;

    /**
     * Follow state of the channel. It is not assigned in this class itself.
     */
    boolean subscribed = false;

    /**
     * 打开频道
     * @param context Context
     * @param channel ONewsChannel
     * @return true - 打开成功，false - 打开失败
     */
    public static boolean openSubscribeList(Context context, ONewsChannel channel) {
        // Returns false when the channel is null or startActivity throws; the exception's stack
        // trace is logged.
        boolean success = false;
        if (channel != null) {
            Intent intent = new Intent(context, NewsSubscribeListActivty.class);
            // A context that is not an Activity has no task of its own, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(":subscribe_channel", channel);
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                SdkLog.logStackTrace(e.getStackTrace());
            }
        }

        return success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onews__activity_subscribe);
        Intent intent = getIntent();
        // Without the channel extra the activity finishes at once, and none of the views or the
        // fragment are set up.
        if (intent != null && intent.hasExtra(":subscribe_channel")) {
            channel = intent.getParcelableExtra(":subscribe_channel");
            topicName = (TextView) findViewById(R.id.topic_name);
            subChecker = (ImageView) findViewById(R.id.sub_checker);
            setTitleText(channel.getName());

            // back
            backButton = (TextView) findViewById(R.id.detail_action_bar_back);
            backButton.setTypeface(FontManager.getInstance().getTypeface(this));
            backButton.setOnClickListener(new SubscribeBackClickListener(this));

            floatView = findViewById(R.id.news_dislike_anchor);

            // The fragment is built from the channel's scenario. The second argument is false.
            fragment = NewsBaseListFragment.newInstance(channel.getScenario(), false);
        
            if (fragment instanceof NewsBaseListFragment) {
                ((NewsBaseListFragment) fragment).setOnArticleCountGetter(new SubscribeFragmentCallback(this));
            }

            if (!fragment.isAdded()) {
                fragmentManager = getSupportFragmentManager();
                // Added under the class name as its tag. commitAllowingStateLoss lets the commit
                // go through even if state was already saved.
                fragmentManager.beginTransaction().add(R.id.news_fragment, fragment, NewsBaseListFragment.class.getName()).commitAllowingStateLoss();
            }
            subChecker.setOnClickListener(new SubscribeFollowClickListener(this));
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a follow change made on another screen shows when the user
        // returns.
        refreshFollowState();
    }

    private void refreshFollowState() {
        new SubscribeFollowTask(this).execute();
    }

    private void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (topicName != null) {
                topicName.setText(title);
            }
        }
    }

    @Override
    protected void onScenarioBound(NewsItem news, ONewsScenario scenario) {
        super.onScenarioBound(news, scenario);
        // Forwarded only when onCreate built the fragment, so an activity finished for a missing
        // extra ignores these events.
        if (fragment != null) {
            fragment.onEventInUiThread(new NewsScenarioEvent(news, scenario));
        }
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        // Events that arrive while the activity is finishing are dropped.
        if (!isFinishing()) {
            if (fragment != null) {
                fragment.onEventInUiThread(event);
            }
        }
    }

    @Override
    protected void onLoadStart() {
        // Shown when loading starts and hidden again in onPageShow.
        findViewById(R.id.darker_view).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageShow() {
        findViewById(R.id.darker_view).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A back press that takes the video player out of full screen goes no further.
        if (!CmVideoPlayerManager.getInstance().exitFullScreen()) {
            super.onBackPressed();
        }
    }

}
