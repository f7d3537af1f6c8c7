/*
 * Runs one channel's list in a fixed order. onCreateView shows the loading view and asks the cache
 * for at most ten items. putLoadFirst turns a result into cards and posts them, and needFreshNews
 * then chooses between a server pull and an age check. Pull-down and load-more each have a flag,
 * isPullDown and mIsPullUp, that blocks a request while another of the same kind runs, and
 * onDestroyView clears both. The scroll listeners, the back bar and the pushed-story inserts all
 * hold this fragment and share its fields, and result handling reaches the views through runnables
 * posted to mHandler.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.dislike.SeptalLineReport;
import com.cmcm.onews.event.InsertNewsListToHotEvent;
import com.cmcm.onews.event.InsertNewsToHotEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.fetch.CachedListQuery;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.ExpiredCard;
import com.cmcm.onews.ui.cards.MoreCard;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.video.cm.FloatGifPlayerManager;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import news.scanner.technology.locker.R;

/**
 * One channel's news list. Cached items show first; an empty or stale cache pulls from the
 * server. Pulling down brings newer items, reaching the end loads older ones, and the bar on top
 * takes the list back up.
 */
public class NewsListFragment extends NewsBaseListFragment {
    /**
     * Child indexes of mNews: 0 is the loading view and 2 the list.
     */
    static final int NEWS_LOADING = 0;
    static final int NEWS_LIST = 2;
    /**
     * The most items the first load asks of the cache.
     */
    private static final int CACHE_LIMIT = 10;
    /**
     * Distance in pixels the back bar slides: translationY 0 when shown, -120 when hidden.
     */
    private static final float BACK_Y = 120f;

    FragmentListHelper mAdapter;
    CmRecyclerView mListRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    CmPullToFreshView mCmPullToFreshView;
    CollapsibleCard mLoadMoreItem;
    CmViewAnimator mNews;
    ImageView mNotifyError;
    TextView mNotifyTextR2;
    TextView mResultText;
    private ViewStub mResultErrorCode;
    private View mRefreshButton;
    private View mBack;
    private TextView mBackText;
    /**
     * Starts true so that hideBack(0) in onCreateView really runs and moves the bar out of view at
     * once; if it started false, the bar would stay on screen.
     */
    private boolean isBackShown = true;

    /**
     * Guards pull-down; volatile so a write made on one thread is seen by the others.
     */
    volatile boolean isPullDown = false;
    boolean mIsPullUp = false;
    /**
     * Cleared by loadFirst; when it is true, needFreshNews pulls even over a shown list.
     */
    boolean isTTL_Expired = false;
    boolean mIsVideoTab = false;
    boolean isScroll = false;
    boolean isScrollHeight = false;
    /**
     * While false, pushed stories are queued in mInsertNewsList instead of being inserted.
     */
    boolean mIsHotListScrollIdle = true;
    /**
     * Reset to 0 whenever the back bar is shown or hidden.
     */
    int startBack = 0;
    int mSearchItemHeight = 0;
    /**
     * Position handed to insertItemAfter, taken from the last list-insert event.
     */
    int mInsertPosiiton = 0;
    List mInsertNewsList = new ArrayList();
    List mItemList = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_news_list, container, false);
        mNews = (CmViewAnimator) view.findViewById(R.id.news);
        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);
        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        mRefreshButton = view.findViewById(R.id.news_button_refresh);
        mRefreshButton.setOnClickListener(new RefreshClickListener2(this));
        mBack = view.findViewById(R.id.news_list_back);
        mBackText = (TextView) view.findViewById(R.id.news_list_back_text);
        mBack.setOnClickListener(new ScrollToTopClickListener(this));
        initToast(view);

        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        mCmPullToFreshView.setTopView(new FreshTopView(getContext()));
        mCmPullToFreshView.setRefreshListener(new FreshListener(this));
        mCmPullToFreshView.setHeaderStateListener(new GifPlayCallback(this));

        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mListRecyclerView.addOnScrollListener(new BackScrollListener(this));
        mListRecyclerView.addOnScrollListener(new GifScrollListener(this));
        mListRecyclerView.addOnScrollListener(new InsertNewsScrollListener(this));
        mListRecyclerView.addOnScrollListener(new AdapterScrollListener(this));

        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());
        // A missing argument bundle counts as no header, so the fragment also works when it was
        // not made through newInstance.
        boolean headerEnabled = getArguments() != null && getArguments().getBoolean(KEY_HEADER_ENABLED);
        mAdapter = new FragmentListHelper(this, getContext(), true, hasNetWork, true, headerEnabled, getConsole());
        mBaseAdapter = mAdapter;
        mListRecyclerView.setAdapter(mAdapter);
        // The load-more card is made here and passed to the adapter through setVideoHeader;
        // pullLoadUp turns its loading state on.
        mLoadMoreItem = new CollapsibleCard(null, null);
        mAdapter.setVideoHeader(mLoadMoreItem);
        // A duration of 0 hides the back bar at once when the view is built.
        hideBack(0L);

        mNews.setDisplayedChild(NEWS_LOADING);
        // The loading view stays up until showNewsList finds items in the adapter.
        loadFirst();
        mIsInitialize = true;
        return view;
    }

    private void loadFirst() {
        // Cleared first so that a value left from an earlier load cannot force a pull.
        isTTL_Expired = false;
        new CacheLoadCallback(this).execute(new CachedListQuery(mScenario).setCount(CACHE_LIMIT));
    }

    public void putLoadFirst(NewsResult result) {
        // A null result, or one arriving while the fragment is finishing, is dropped. Cards are
        // built on the calling thread; only the list update is posted.
        if (!isFinish() && result != null) {
            List cards = CardType.buildCards(result);
            mHandler.post(new NewsListInitRunnable(this, cards, result));
        }
    }

    /**
     * After the first load: an empty list pulls from the server; a shown one refreshes by itself
     * once its last pull is two hours old.
     */
    final void needFreshNews() {
        // Order matters: an expired cache pulls even when items are shown, and only a current,
        // non-empty list goes to the age check. Example: 0 items and not expired lead to
        // pullLoadDown(false).
        if (isTTL_Expired) {
            pullLoadDown(true);
        } else if (mAdapter.getItemCount() == 0) {
            pullLoadDown(false);
        } else {
            mHandler.post(new AutoRefreshCheckRunnable(this));
        }
    }

    final void delayShowTTL_ExpiredFirst(NewsResult result, List items, long delay) {
        // The delay is in milliseconds, as Handler.postDelayed expects.
        mHandler.postDelayed(new ShowLoadResultRunnable(this, result, items), delay);
    }

    final void loadFirstFinish() {
        // The empty-view check waits 300 ms after the first load ends.
        mHandler.postDelayed(new EmptyViewRunnable(this), 300L);
    }

    /**
     * Newer items for the top of the list.
     */
    public void pullLoadDown(boolean fromAutoRefresh) {
        // Counted before the guard, so a pull skipped because one is already running still raises
        // infoc_refresh.
        infoc_refresh++;
        if (!isPullDown) {
            isPullDown = true;
            RemoteLoad load = new RemoteLoad(mScenario);
            load.loadUpdate();
            new PullDownCallback(this).execute(load);
        }
    }

    public void putLoadDown(NewsResult result) {
        // Only a LoadResult is used; null or any other NewsResult is ignored. The empty-view check
        // is posted after the refresh runnable, and the handler runs them in that order, so it
        // sees the updated list.
        if (!isFinish() && result instanceof LoadResult) {
            List cards = CardType.buildCards(result);
            mHandler.post(new PullRefreshRunnable(this, (LoadResult) result, cards));
            mHandler.post(new EmptyViewRunnable(this));
        }
    }

    /**
     * Older items for the end of the list, while the server has more.
     */
    final void pullLoadUp() {
        // Only onDestroyView sets mIsPullUp back to false in this class, so until then a second
        // page load does nothing here.
        if (!mIsPullUp) {
            mIsPullUp = true;
            infoc_upload++;
            // The card shows its loading state before the request starts.
            mLoadMoreItem.setLoading(true);
            RemoteLoad load = new RemoteLoad(mScenario);
            load.setUseCached(true);
            load.loadMore();
            new PullUpCallback(this).execute(load);
        }
    }

    public void putLoadUp(NewsResult result) {
        // Same guard as putLoadDown: a finishing fragment, a null result or anything other than a
        // LoadResult is dropped.
        if (!isFinish() && result instanceof LoadResult) {
            List cards = CardType.buildCards(result);
            mHandler.post(new LoadMoreResultRunnable(this, (LoadResult) result, cards));
        }
    }

    final void showNewsList() {
        // The refresh button is re-enabled whenever items exist, even if the list was already
        // showing.
        if (mAdapter.getItemCount() > 0) {
            refreshFinish();
            if (mNews.getDisplayedChild() != NEWS_LIST) {
                mNews.setDisplayedChild(NEWS_LIST);
            }
        }
    }

    /**
     * The retry button of the empty and no-network views.
     */
    final void refresh() {
        // Ignored while a pull runs. Otherwise the button is disabled and the loading view covers
        // the list until showNewsList finds items.
        if (!isPullDown) {
            mRefreshButton.setEnabled(false);
            mNews.setDisplayedChild(NEWS_LOADING);
            pullLoadDown(false);
        }
    }

    final void refreshFinish() {
        mRefreshButton.setEnabled(true);
    }

    final void showBack(long duration, int textRes) {
        // The text is always updated; the slide from -120 to 0 runs only when the bar was hidden.
        mBackText.setText(textRes);
        if (!isBackShown) {
            isBackShown = true;
            startBack = 0;
            ObjectAnimator.ofFloat(mBack, "translationY", -BACK_Y, 0).setDuration(duration).start();
        }
    }

    final void hideBack(long duration) {
        // Does nothing when the bar is already hidden; otherwise it slides from 0 to -120 over the
        // given duration.
        if (isBackShown) {
            isBackShown = false;
            startBack = 0;
            ObjectAnimator.ofFloat(mBack, "translationY", 0, -BACK_Y).setDuration(duration).start();
        }
    }

    final void hideBackDelay() {
        // Hides the bar through HideBackRunnable 3000 ms after this call.
        mHandler.postDelayed(new HideBackRunnable(this), 3000L);
    }

    final boolean isFromPush() {
        return isFromGcm();
    }

    /**
     * The first screen after the list shows: the subscribe guide.
     */
    final void showGuide() {
        com.cmcm.onews.event.EventPoster.postShowSubscribeGuide();
    }

    /**
     * A page opened from a push comes back asking for a refresh.
     */
    final void freshHotFromPush() {
        // No activity, no intent or a missing ':refresh' extra means no refresh is posted.
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent != null && intent.getBooleanExtra(":refresh", false)) {
            mHandler.post(new ResumeRefreshRunnable(this));
        }
    }

    /**
     * The divider that marks where the last refresh ended; tapping it refreshes.
     */
    final void initNewsDivider() {
        // The divider is placed through setFooterAd, so it takes the adapter's footer slot.
        ExpiredCard divider = new ExpiredCard(null, mScenario);
        divider.setListener(new ScrollToTopListener(this));
        mAdapter.setFooterAd(divider);
    }

    /**
     * The card that offers news on the lock screen, while that is off.
     */
    final void initNewsLockscreenGuide(List items) {
        // The guide card is set only while the lock screen is off; otherwise the adapter's header
        // slot is left alone.
        if (!SystemUtil.isLockEnabled()) {
            MoreCard guide = new MoreCard(null, mScenario);
            guide.setListener(new ListActionListener(this));
            mAdapter.setHeaderAd(guide);
        }
    }

    final void addNewsLockscreenGuideRemote(List items) {
        mAdapter.insertHeaderAd(items);
    }

    /**
     * A pushed story goes after the given one, or after the first items; while the list scrolls
     * it waits for the next stop.
     */
    final void insertNews(NewsItem target, NewsItem item) {
        // When idle, the story goes in at once and the whole adapter is notified, since the new
        // position is not known here. While scrolling, it waits in mInsertNewsList.
        if (mIsHotListScrollIdle) {
            mAdapter.insertItemAfter(mInsertPosiiton, target, item);
            mAdapter.notifyDataSetChanged();
        } else {
            mInsertNewsList.add(item);
        }
    }

    final void playGif() {
        // Resumes only when this page is visible and the user allows GIFs to play by themselves.
        if (_isVisible() && NewsPreferences.getInstance(NewsSdkManager.getContext()).isAutoPlayGif()) {
            FloatGifPlayerManager.getInstance().resume();
        }
    }

    /**
     * Back online, the reports held while offline leave, and an empty list loads.
     */
    final void onNetWorkChange(boolean connected) {
        // Reports are flushed on every reconnect. A reload starts only for an empty list, and
        // refresh still does nothing while a pull runs.
        if (connected) {
            ReportTracker.getInstance().flushReports(mScenario, null);
            if (mAdapter.getItemCount() == 0) {
                refresh();
            }
        }
    }

    final void scrollSearchItem() {
        // Runs once per isScroll and only while the first item is in view, because the flag is
        // cleared before scrolling. The list then scrolls down by mSearchItemHeight pixels.
        if (isScroll && mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
            isScroll = false;
            mListRecyclerView.smoothScrollBy(0, mSearchItemHeight);
        }
    }

    final void showDebugResultCode(NewsResult result) {
        // Only with total check on and a news list in the result. The stub is inflated on the
        // first call and mResultText is reused after that.
        if (AppSettings.getInstance().isTotalCheckEnabled() && result.getNewsList() != null) {
            if (mResultText == null) {
                // A ViewStub can be inflated only once, so the null check on mResultText keeps
                // this to the first call.
                mResultText = (TextView) mResultErrorCode.inflate().findViewById(R.id.error_code);
                mResultText.setOnClickListener(new CopyTextClickListener(this));
            }
            mResultText.setText(result.getKey() + "\n" + result.getNewsList().getRequestError());
        }
    }

    final void reportSeptalline(int action) {
        new SeptalLineReport().setAction((byte) action).report();
    }

    /**
     * Reports the stories on screen.
     */
    @Override
    public void report(boolean isRunTime) {
        // Before onCreateView there is no adapter or layout manager, and nothing is reported.
        if (mAdapter == null || mLinearLayoutManager == null) {
            return;
        }
        List<NewsCard> shown = new ArrayList<NewsCard>();
        // Both ends are clamped: findFirstVisibleItemPosition returns -1 when nothing is laid out,
        // and last is kept below the item count. Example: first -1, last 3, count 2 gives i from 0
        // to 1; when last is -1 the loop is skipped.
        int last = Math.min(mLinearLayoutManager.findLastVisibleItemPosition(), mAdapter.getItemCount() - 1);
        for (int i = Math.max(0, mLinearLayoutManager.findFirstVisibleItemPosition()); i <= last; i++) {
            NewsCardBase card = mAdapter.getItem(i);
            // Only news cards that carry an item are reported; other card types are skipped.
            if (card instanceof NewsCard && card.getNewsItem() != null) {
                shown.add((NewsCard) card);
            }
        }
        // No report is sent when no news card is on screen.
        if (!shown.isEmpty()) {
            NewsReporter.reportChannels(mScenario, shown);
        }
    }

    @Override
    protected void onHandleEvent_EventNetworkChanged(NetworkChangedEvent event) {
        super.onHandleEvent_EventNetworkChanged(event);
        // The Wi-Fi flag is stored at once, and the list work is posted to mHandler.
        hasWifiNetWork = event.isWifi();
        mHandler.post(new NetworkChangeRunnable(this));
    }

    @Override
    protected void onHandleEventInsertNewsToHot(InsertNewsToHotEvent event) {
        super.onHandleEventInsertNewsToHot(event);
        if (mAdapter != null) {
            insertNews(event.getTargetItem(), event.getNewsItem());
        }
    }

    @Override
    protected void onHandleEventInsertNewsListToHot(InsertNewsListToHotEvent event) {
        super.onHandleEventInsertNewsListToHot(event);
        // The position is stored before the list goes to the background thread, so the inserts
        // that follow use it.
        mInsertPosiiton = event.getPosition();
        BackgroundHandlerThread.post(new LoadListRunnable(this, event.getNewsList()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView mAdapter is null and visibility changes are ignored. A hidden page
        // pauses its adapter and the GIF player; a page that becomes visible resumes its adapter
        // and posts a first-item refresh.
        if (mAdapter != null) {
            if (isVisibleToUser) {
                mAdapter.onResume();
                mHandler.post(new RefreshFirstItemRunnable(this));
            } else {
                mAdapter.onPause();
                mHandler.post(new RefreshFirstItemIfNeededRunnable(this));
                FloatGifPlayerManager.getInstance().pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        // The GIF player is paused even when there is no adapter.
        FloatGifPlayerManager.getInstance().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared so a recreated view can start loads again; a load still running
        // when the view went away no longer blocks them.
        isPullDown = false;
        mIsPullUp = false;
    }
}
