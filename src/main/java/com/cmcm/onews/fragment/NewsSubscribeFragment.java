/*
 * Shows the user's subscribed channels in a vertical list and reports how that list is viewed. The
 * view built in onCreateView hosts a ChannelAdapter, and channels are loaded by a LoadChannelsTask
 * that starts once, either when the view is created or when the page first becomes visible, and
 * again on every ModifySubscribeEvent. The mIsInited flag is the state that keeps those first two
 * paths from both starting a load. Reporting is done through NewsReporter and the adapter's own
 * channel report.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.ModifySubscribeEvent;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.util.DividerDecoration;
import com.cmcm.onews.ui.widget.NrLoadingView;

import news.scanner.technology.locker.R;

public class NewsSubscribeFragment extends NewsBaseListFragment {
    private static final int ANIMATOR_LOADING = 0;
    private static final int ANIMATOR_RETRY = 1;
    private static final int ANIMATOR_DISPLAY = 2;
    private static final int ANIMATOR_NO_SCRIBE = 3;
    CmViewAnimator mCmViewAnimator;
    ChannelAdapter mNewsSubscribeAdapter;
    LinearLayoutManager mLinearLayoutManager;
    private NrLoadingView mMareria;
    private CmRecyclerView mRecyclerView;
    /**
     * Set by whichever of onCreateView or setUserVisibleHint starts the first channel load, so the
     * other one does not start a second load.
     */
    private boolean mIsInited = false;
    private boolean mIsShowGuide = false;

    /**
     * Makes the exposure report go out only once for each fragment instance, while click reports
     * go out on every call.
     */
    private boolean mIsAlgorithmListShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__news_subcribe_fragment, container, false);
        mMareria = (NrLoadingView) view.findViewById(R.id.news_list_progress);
        mCmViewAnimator = (CmViewAnimator) view.findViewById(R.id.animator);
        mRecyclerView = (CmRecyclerView) view.findViewById(R.id.news_recycle);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        view.findViewById(R.id.top_search_for_empty).setOnClickListener(new NoopSubscribeClickListener(this));

        mNewsSubscribeAdapter = new ChannelAdapter(getActivity(), mScenario);
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), true));
        mRecyclerView.setAdapter(mNewsSubscribeAdapter);

        // The first load happens here only if setUserVisibleHint has not already started one.
        if (!mIsInited) {
            mIsInited = true;
            new LoadChannelsTask(this).execute(new Void[0]);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null mCmViewAnimator shows onCreateView has run, so the task has a view to fill;
        // before that, loading is left to onCreateView.
        if (!mIsInited && isVisibleToUser) {
            if (mCmViewAnimator != null) {
                mIsInited = true;
                new LoadChannelsTask(this).execute(new Void[0]);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved flag so that a guide already shown in an earlier session is not posted
        // again.
        mIsShowGuide = ChannelConfigManager.getInstance(getContext()).isSubscribeGuideShown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guide is posted at most once: the flag is set in memory and saved before the event
        // goes out, and it needs more than two items in the adapter.
        if (hasAddAction() && !mIsShowGuide && mNewsSubscribeAdapter != null && mNewsSubscribeAdapter.getItemCount() > 2) {
            mIsShowGuide = true;
            ChannelConfigManager.getInstance(getContext()).setSubscribeGuideShown(true);
            EventPoster.postShowSubscribeGuide();
        }

    }

    private boolean hasAddAction() {
        return false;
    }


    @Override
    public void report(boolean isRunTime) {
        // Reports only when some time has been counted, then resets the counter so the next report
        // starts again from zero.
        if (adder != null && adder.getElapsedSeconds() > 0) {
            // The elapsed seconds are passed as the visibleCardCount argument.
            duringAndShowReport(adder.getElapsedSeconds(), mONews, mScenario);
            adder.reset();
        }

        if (mNewsSubscribeAdapter != null) {
            mNewsSubscribeAdapter.reportChannels();
        }
    }

    public void duringAndShowReport(int visibleCardCount, NewsItem newsItem, ONewsScenario scenario) {
        // With no scenario nothing is reported, and the exposure flag stays unset.
        if (scenario == null) {
            return;
        }
        if (!mIsAlgorithmListShow) {
            NewsReporter.reportNewsExposure(scenario, newsItem);
            mIsAlgorithmListShow = true;
        }

        NewsReporter.reportNewsClickAt(scenario, newsItem, visibleCardCount);
    }

    @Override
    public void onEventInUiThread(BaseEvent baseEvent) {
        super.onEventInUiThread(baseEvent);
        // Any change to subscriptions reloads the whole channel list.
        if (baseEvent instanceof ModifySubscribeEvent) {
            new LoadChannelsTask(this).execute(new Void[0]);
        }
    }
}
