/*
 * Builds the tab strip and the pager over a ChannelPagerAdapter, then posts a channel load and
 * starts a sorted-news task. Helper listeners hold this fragment and call back into it for page
 * changes, tab taps and the refresh buttons. The channel entry toggles an editor child fragment,
 * and the editor field is the only record of whether it is open. Events are split by type: a
 * subscription change is posted as an adapter update, and every other event is forwarded to the
 * adapter's pages, with a guide request also posting the guide first.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.dislike.DislikeReport;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.ModifySubscribeEvent;
import com.cmcm.onews.event.ShowSubscribeGuideEvent;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.ui.ChannelPagerAdapter;
import com.cmcm.onews.ui.indicator.TabStrip;
import com.cmcm.onews.ui.widget.CmViewAnimator;

import java.util.List;

import news.scanner.technology.locker.R;

/**
 * The SDK's channel pager, for an app that embeds it: a tab for each of the user's channels (the
 * defaults, saved, when there are none), each page that channel's news list. The channel entry
 * opens the channel editor over the pager; a second tap closes it, keeps its changes and loads
 * the channels again. The refresh button reloads the page shown.
 */
public class NewsFragment extends NewsBaseFragment implements View.OnClickListener {
    CmViewAnimator mCmViewAnimator;
    TabStrip mTabStrip;
    View mChannelEnter;
    ChannelPagerAdapter mAdapter;
    ViewPager mViewPager;
    PopupWindow mAddChannelPopup;
    View mSubscribeGuideView;
    /** The embedding app's listener for the page shown, if it sets one. */
    ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Position of the last tab tapped, kept by infoclistaction whether or not a report is sent.
     */
    int tabSelectedId;
    /**
     * Non-null exactly while the editor is added; onClick reads it to choose between opening and
     * closing.
     */
    private NewsEditTabFragment editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_news, container, false);
        mCmViewAnimator = (CmViewAnimator) view.findViewById(R.id.news);
        mTabStrip = (TabStrip) view.findViewById(R.id.news_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.news_pager);
        mChannelEnter = view.findViewById(R.id.news_channel_enter);
        mSubscribeGuideView = view.findViewById(R.id.news_subscribe_guide);
        mAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setTabActionListener(new IndicatorPageListener(this));
        mChannelEnter.setOnClickListener(this);
        view.findViewById(R.id.news_button_refresh).setOnClickListener(new RefreshClickListener(this));
        view.findViewById(R.id.news_refresh_page).setOnClickListener(new CurrentPageClickListener(this));
        // The channel load is posted instead of run at once, so it runs after onCreateView has
        // returned.
        mHandler.post(new LoadChannelRunnable(this));
        new SortedNewsLoadTask(this).execute();
        return view;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /** The channel entry: opens the editor, or closes it, keeping its changes. */
    @Override
    public void onClick(View view) {
        if (editor == null) {
            editor = NewsEditTabFragment.newInstance();
            // commitNow adds the editor synchronously, so it is in place before the next tap can
            // remove it.
            getChildFragmentManager().beginTransaction().add(R.id.news_channel_editor, editor).commitNow();
        } else {
            // Changes are saved while the editor is still added, and the channels are reloaded
            // only after it has been removed.
            editor.saveChange();
            getChildFragmentManager().beginTransaction().remove(editor).commitNow();
            editor = null;
            new ChannelLoadTask(this).execute(new Byte[0]);
        }
    }

    /** Whether the user's channels were corrected, so that they must be read again. */
    boolean correctTotalUserChannel() {
        return ONewsChannel.correctTotalChannels();
    }

    /** A tab tapped: 4 a new one, 5 the one shown. */
    void infoclistaction(int position, int action) {
        tabSelectedId = position;
        ONewsChannel channel = mAdapter.getChannel(position);
        // With no channel or scenario at this position, nothing is reported, though tabSelectedId
        // has already changed.
        if (channel != null && channel.getScenario() != null) {
            DislikeReport report = new DislikeReport();
            report.setChannel(channel.getScenario().getChannelByte());
            report.setScene(action);
            report.report();
        }
    }

    /** The channels load again, as after a failed load. */
    void refresh() {
        mHandler.post(new LoadChannelRunnable(this));
    }

    /** Once, a popup under the tabs points at the channel entry. */
    void showAddChannelGuide() {
        // Runs at most once per fragment, because the popup is kept once created, and never after
        // the config records it as shown. The popup is made now, shown 500 ms later and dismissed
        // at 3500 ms, so it stays up for about three seconds.
        if (mAddChannelPopup == null && getContext() != null
                && !ChannelConfigManager.getInstance(getContext()).isAddChannelPopupShown()) {
            TextView text = new TextView(getContext());
            text.setText(R.string.onews_new_channel_header);
            mAddChannelPopup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHandler.postDelayed(new AddChannelPopupShowRunnable(this), 500);
            mHandler.postDelayed(new AddChannelPopupDismissRunnable(this), 3500);
        }
    }

    /** The follow guide, centred under the tab shown, for three seconds. */
    void showSubscribeGuide(int offsetX) {
        mSubscribeGuideView.setVisibility(View.VISIBLE);
        mSubscribeGuideView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this, offsetX));
        // The hide is scheduled now, so the three seconds count from this call and not from when
        // the layout listener runs.
        mHandler.postDelayed(new HideGuideRunnable(this), 3000);
    }

    /** The cities the service offers came in: the tabs are titled again. */
    void updateRecentLocations(List list) {
        // The list is not read here; only the tab titles are rebuilt.
        mTabStrip.refreshTabs();
    }

    @Override
    public void onEventInUiThread(BaseEvent event) {
        // A subscription change goes only to the adapter update and is not forwarded, while a
        // guide event both posts the guide and is forwarded. Before onCreateView mAdapter is null
        // and forwarded events are dropped.
        super.onEventInUiThread(event);
        if (event instanceof ModifySubscribeEvent) {
            mHandler.post(new AdapterUpdateRunnable(this, (ModifySubscribeEvent) event));
        } else {
            if (event instanceof ShowSubscribeGuideEvent) {
                mHandler.post(new ShowGuideRunnable(this));
            }
            if (mAdapter != null) {
                mAdapter.forwardEvent(event);
            }
        }
    }
}
