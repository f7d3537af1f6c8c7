/*
 * A publisher page. start turns a story's channel info, or an existing channel, into an intent.
 * onCreate reads the channel back, sets the title, wires the follow button, posts a follow-state
 * query to a background thread and adds NewsOpenCmsFragment once. The helper classes receive this
 * activity, which is why its fields are package-visible.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.fragment.NewsOpenCmsFragment;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.swipe.SwipeConfig;
import com.cmcm.onews.util.BackgroundHandlerThread;

import news.scanner.technology.locker.R;

/**
 * A publisher's page with its follow button; the publisher comes as a channel whose scenario
 * parameter is its id.
 */
public class NewsOpenCmsActivity extends NewsSlideActivity {
    ONewsChannel channelId;
    /**
     * Starts false on every creation; nothing in this class changes it.
     */
    boolean subscribed = false;
    ImageView followButton;
    final Handler handler = new ChannelSubscribeHandler(this);
    SwipeConfig statusBarColors;

    /**
     * The publisher of a story.
     */
    public static void start(Context context, NewsItem news, ONewsScenario scenario, int from) {
        // A story without channel info opens nothing.
        ChannelInfo info = news.getOpenCmsInfo();
        if (info != null) {
            start(context, new ONewsChannel(info.getSubscribeId(), info.getName(),
                    ONewsScenario.createDevloc006().getHexCode(), info.getId(), info.getIcon()), from);
        }
    }

    public static void start(Context context, ONewsChannel channel, int from) {
        Intent intent = new Intent(context, NewsOpenCmsActivity.class);
        // A context that is not an Activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(":channel", channel);
        intent.putExtra(":from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_open_cms);
        statusBarColors = swipeConfig;
        swipeLayout.setSwipeListener(new StatusBarColorListener(this));
        channelId = getIntent().getParcelableExtra(":channel");
        // Without a channel the page closes before any view is touched, since the title, the
        // follow state and the fragment all need it.
        if (channelId == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.cms_title)).setText(channelId.getName());
        followButton = (ImageView) findViewById(R.id.cms_follow);
        followButton.setOnClickListener(new OpenCmsClickListener(this));
        // Posted on every creation, restored ones included, so the follow state is queried again
        // each time.
        BackgroundHandlerThread.post(new ChannelStatusQueryRunnable(this));
        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            ONewsScenario scenario = channelId.getScenario();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_fragment, NewsOpenCmsFragment.newInstance(scenario, scenario.getParam()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The id the follow state is kept under.
     */
    String getChannel() {
        // Taken from the channel's scenario, so it needs channelId, which onCreate has read.
        return channelId.getScenario().getId();
    }

    void onHeaderButtonClick() {
        // Each click queues one more subscribe task on the background thread instead of running it
        // on the main thread.
        BackgroundHandlerThread.post(new ChannelSubscribeRunnable(this));
    }

    void closePage() {
        finish();
    }
}
