/*
 * Shows a news list of search results for one keyword and lets the user refresh it and load more.
 * The keyword comes from the fragment arguments and is searched once the view is built;
 * `loadFirst` and `pullLoadUp` configure a `RemoteLoad` and hand it to listener objects. Results
 * come in through `putLoadFirst` and `putLoadUp`, which record the last item's sequence in
 * `start_seq` for the next page, build cards and post runnables to `mHandler`. The volatile
 * `isPullDown` and `isPullUp` flags are checked before a load is started. Visibility and
 * hidden-state changes pause or resume the adapter and the GIF player, and showing the fragment
 * again reloads it.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.DislikeReport;
import com.cmcm.onews.dislike.SearchReport;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.ModifySubscribeEvent;
import com.cmcm.onews.event.RedditPraiseDownEvent;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.XLinearLayoutManager;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.ui.video.cm.FloatGifPlayerManager;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.util.DividerDecoration;
import com.cmcm.onews.ui.widget.NrLoadingView;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.NetworkUtils;

import java.util.List;

import news.scanner.technology.locker.R;

public class NewsResultListFragment extends NewsBaseListFragment {
    /**
     * Child indexes of the `mNews` view animator; `NEWS_LOADING` and `NEWS_LIST` are passed to
     * `setDisplayedChild` below.
     */
    private static final int NEWS_NONET   = 1;
    private static final int NEWS_LOADING = 0;
    private static final int NEWS_LIST    = 2;

    /**
     * Page size passed to `setCacheRange` when loading more.
     */
    private static final  int  CACHE_LIMIT          = 20;
    private static final  int  NEWS_NODATA          = 3;
    /**
     * `isPullDown` blocks a new first load or refresh, and `isPullUp` blocks loading more; both
     * are cleared in `onDestroyView`.
     */
    volatile              boolean     isPullDown        = false;
    volatile              boolean     isPullUp          = false;
    CmRecyclerView           mCmRecyclerView;
    private NrLoadingView    mRefreshMareria;
    boolean                  isFirst;
    ImageView                mNotifyError;
    TextView                 mNotifyTextR2;
    private LinearLayout     mRefreshNotify;
    private RelativeLayout   mRefresh;
    CmViewAnimator           mNews;
    TextView                 mResultText;
    XLinearLayoutManager     mLinearLayoutManager;
    NewsListAdapter2         mAdapter;
    CollapsibleCard          mLoadMoreItem;
    /**
     * Keyword kept until `search` runs; `isLoadFirstKeyWord` makes `search` start it at most once
     * per fragment instance.
     */
    private String mFirstKeyWord;
    private boolean isLoadFirstKeyWord;

    private ViewStub mResultErrorCode;

    private View      mResultRoot;
    /**
     * Stays `Integer.MIN_VALUE` until a result with items arrives, then holds the last item's
     * `XSeq` as the start of the next cache range.
     */
    private int       start_seq = Integer.MIN_VALUE;

    /**
     * The keyword under ":key_search_keyword" is read back in `onCreate`, and the scenario is
     * stored under ":scenario".
     */
    public static NewsResultListFragment newInstance(ONewsScenario s, String key) {

        NewsResultListFragment fragment;
        fragment = new NewsResultListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", s);
        bundle.putString(":key_search_keyword", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing or empty keyword leaves `mFirstKeyWord` null, so `search` starts nothing.
        if (arguments != null && arguments.containsKey(":key_search_keyword")) {
            String firstKey = arguments.getString(":key_search_keyword");
            if (!TextUtils.isEmpty(firstKey)) {
                mFirstKeyWord = firstKey;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_news_result_list, container, false);

        initView(view);

        // Must follow `initView`, because `firstSearch` only loads once `mIsInitialize` is set;
        // before that it would just store the keyword.
        search();
        return view;
    }

    private void search() {
        if (!isLoadFirstKeyWord && !TextUtils.isEmpty(mFirstKeyWord)) {
            isLoadFirstKeyWord = true;
            firstSearch(mFirstKeyWord);
        }
    }

    private void initView(View view) {
        mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);

        mRefreshMareria = (NrLoadingView) view.findViewById(R.id.news_refresh_progress);

        mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        mRefresh.setOnClickListener(new ResultRefreshClickListener(this));
        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);
        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);
        mNews = (CmViewAnimator) view.findViewById(R.id.news);

        mCmRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);

        // orientation 1: vertical
        mLinearLayoutManager =
                new XLinearLayoutManager(NewsSdkManager.getContext(), 1, false);
        // Auto-measure and prefetching one item ahead are set before the manager is attached to
        // the recycler view.
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mLinearLayoutManager.setInitialPrefetchItemCount(1);

        mCmRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCmRecyclerView
                .addItemDecoration(new DividerDecoration(getContext(), true));
        mCmRecyclerView.addOnScrollListener(new FirstScrollListener(this));

        setRecyclerViewAdapter();

        // Forcing the hint true sends the `infocact` reports and resumes the adapter set just
        // above. It also satisfies the `getUserVisibleHint` check in `canLoadData`, and since
        // `infocact` reads `mScenario`, the scenario must already be set here.
        setUserVisibleHint(true);

        initNotify(view);

        // `firstSearch` checks this flag, so it has to be set last.
        mIsInitialize = true;
    }


    private void initNotify(View view) {
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        // The five alpha values are spread evenly over the animation, so the bar stays opaque for
        // the first three quarters of its progress and fades out in the last quarter.
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1, 1, 1, 1, 0f);

    }

    private void setRecyclerViewAdapter() {
        // Connectivity is sampled once, when the adapter is created.
        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());
        mBaseAdapter =
                new ResultPullHelper(this, getContext(), true, hasNetWork, hasWifiNetWork, false,
                        getConsole());
        // The helper is used both as the base adapter and as the `NewsListAdapter2` the recycler
        // view shows.
        mAdapter = (NewsListAdapter2) mBaseAdapter;
        mCmRecyclerView.setAdapter(mAdapter);


        // An empty collapsible card is installed as the video header; `firstSearch` expands it
        // before each new search.
        mLoadMoreItem = new CollapsibleCard(null, null);
        mAdapter.setVideoHeader(mLoadMoreItem);

        mNews.setDisplayedChild(NEWS_LIST);
    }


    final void pullLoadUp() {
        // The counter goes up on every call, even when a load is already running and nothing is
        // started.
        infoc_upload++;
        if (!isPullUp) {
            RemoteLoad remoteLoad = new RemoteLoad(mScenario);
            // Reads cached items from the last seen sequence with a limit of 20; before any result
            // the start is `Integer.MIN_VALUE`.
            remoteLoad.setCacheRange(true, start_seq, CACHE_LIMIT);
            remoteLoad.setNetworkOnly(false);
            remoteLoad.setLoadType(1);
            remoteLoad.setScenarioKey(mKeywords);
            new ResultPullUpListener(this).execute(remoteLoad.loadMore());
        }
    }

    public void putLoadUp(NewsResult result) {
        if (!isFinish()) {
            start_seq(result);
            // Assumes every result passed in is a `LoadResult`.
            LoadResult lr = (LoadResult) result;
            long duration = result.getTimestamp();
            // A timestamp above 300 cuts the delay to 0, and any other value gives a 300 ms delay;
            // e.g. 120 gives a 300 ms delay and 500 gives none.
            long offset = duration > 300 ? 300 : 0;

            List list =
                    CardType.buildCards(result, true, mKeywords);
            if (null != mAdapter) {
                mHandler.postDelayed(new LoadUpResultRunnable(this, result, lr, list), 300 - offset);
            }
        }
    }

    public void firstSearch(String keyword) {
        // If the fragment is not attached or not initialised yet, the keyword is only stored and
        // no load starts.
        if (isAdded() && mIsInitialize) {
            this.mKeywords = keyword;
            // Jumps to the first position before the list is replaced.
            mLinearLayoutManager.scrollToPositionWithOffset(0,
                    -Integer.MAX_VALUE);
            mLoadMoreItem.reportAdExtraEvent(true);
            mLoadMoreItem.setExpanded2(true);
            firstLoadData(mKeywords);
        } else {
            mFirstKeyWord = keyword;
        }
    }


    @Override public void onPause() {
        super.onPause();
        if (null != mAdapter) {
            mAdapter.onPause();
        }
        onPauseGifPlayer();
    }


    private void onPauseGifPlayer() {
        FloatGifPlayerManager.getInstance().pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            infocact();
            if (null != mAdapter) {
                mAdapter.onResume();
            }
        } else {
            if (null != mAdapter) {
                mAdapter.onPause();
            }
            // The video player fragment is only removed while a scenario exists and the activity
            // is not finishing.
            if (null != mScenario && !isFinish()) {
                CmVideoPlayerManager.getInstance().removeFragment();
            }

            onPauseGifPlayer();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (null != mAdapter) {
            if (!hidden) {
                infocact();
                mAdapter.onResume();
                // Becoming visible again reruns the search for the current keyword, which clears
                // the list first.
                firstLoadData(mKeywords);
            } else {
                mAdapter.onPause();
                if (null != mScenario && !isFinish()) {
                    CmVideoPlayerManager.getInstance().removeFragment();
                }
                onPauseGifPlayer();
            }
        }
    }

    private void infocact() {
        DislikeReport report = new DislikeReport();
        // Reads `mScenario`, so this throws if no scenario has been set.
        report.setChannel(mScenario.getChannelByte());
        report.setScene(2);
        report.report();
        new ActiveReport().setCtype(2).report();
    }

    private void firstLoadData(String mKeywords) {
        if (canLoadData()) {
            // The old items are cleared first, so they do not reappear behind the loading view.
            mAdapter.clearItems();
            mAdapter.notifyDataSetChanged();
            pullLoadFirst(mKeywords);
        }
    }


    @Override
    public boolean canLoadData() {
        // All four conditions must hold; e.g. a hidden fragment or one whose hint is false loads
        // nothing.
        return isAdded()
                && !isHidden()
                && (mBaseAdapter != null)
                && getUserVisibleHint();
    }


    private void pullLoadFirst(String mKeywords) {
        if (!isPullDown) {
            // The loading child is shown until a result switches the animator back to the list.
            mNews.setDisplayedChild(NEWS_LOADING);
            loadFirst(mKeywords);
        }
    }

    private void loadFirst(String keywords) {

        RemoteLoad remoteLoad = new RemoteLoad(mScenario);
        remoteLoad.setNetworkOnly(false);
        remoteLoad.setLoadType(1);
        // Both the channel keywords from the config manager and the search keyword are sent, and
        // the cache is bypassed by force refresh.
        remoteLoad.setChannelKeys(ChannelConfigManager.getInstance(NewsSdkManager.getContext())
                .getKeyword());
        remoteLoad.setScenarioKey(keywords);
        remoteLoad.setForceRefresh(true);
        remoteLoad.loadFirst();
        remoteLoad.setLimit(1);
        // Unlike `pullLoadUp`, which passes the return value of `loadMore()`, this passes the
        // configured `RemoteLoad` itself to the listener.
        new ResultRefreshListener(this).execute(remoteLoad);

    }

    public void putLoadFirst(NewsResult result) {
        if (!isFinish()) {


            // Both runnables are posted with no delay on the same handler, so the search head is
            // handled before the result cards.
            addSearchHead(result);
            start_seq(result);

            List list =
                    CardType.buildCards(result, true, mKeywords);
            if (mAdapter != null && mNews != null) {
                mHandler.post(new LoadRemoteResultRunnable(this, result, list));
            }
        }
    }

    final void cacheDuration(int seconds) {

    }


    private void addSearchHead(NewsResult result) {
        mHandler.post(new AddChannelsRunnable(this, result));
    }

    final void showLoadRemoteData(NewsResult newsResult, List list) {
        mHandler.post(new ShowResultRunnable(this, newsResult, list));
    }

    final void loadFirstFinish() {
        if (null != mAdapter) {
            // The empty-result check runs 300 ms later, after the posted result runnables.
            mHandler.postDelayed(new EmptyCheckRunnable(this), 300);
        }
    }


    final void showDebugResultCode(NewsResult result) {
        // The raw request and response are shown only when the total-check setting is on and the
        // result has a news list.
        if (AppSettings.getInstance().isTotalCheckEnabled()) {
            if (result.getNewsList() == null) {
                return;
            }
            // A `ViewStub` can inflate only once, so the inflated root is kept and reused on later
            // calls.
            if (mResultRoot == null) {
                mResultRoot = mResultErrorCode.inflate();
                mResultText = (TextView) mResultRoot.findViewById(R.id.error_code);
            }
            StringBuilder builder = new StringBuilder();
            builder.append("请求链接 ： ").append("\n").append(result.getKey()).append("\n")
                    .append("\n");
            builder.append("请求异常 ：").append("\n").append(result.getNewsList().getRequestError())
                    .append("\n").append("\n");
            builder.append("服务端返回结果　：").append("\n").append(result.getNewsList().getRawResponse());
            // Text longer than 100 characters is cut to its first 100; shorter text is taken up to
            // `length - 1`.
            mResultText.setText(builder
                    .subSequence(0, builder.length() > 100 ? 100 : builder.length() - 1));
            mResultText.setOnClickListener(new CopyResultTextListener(this));
        }
    }


    private void start_seq(NewsResult result) {
        // A null or empty result keeps the previous sequence, so the next page request starts from
        // the same point.
        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
            this.start_seq = ((NewsItem) result.getItems().get(result.getItems().size() - 1)).getXSeq();
        }
    }

    final void showNewsList() {
        // With no items nothing changes here, including the refresh button, which stays in its
        // loading state.
        if (mAdapter.getItemCount() > 0) {
            refreshFinish();
            if (NEWS_LIST != mNews.getDisplayedChild()) {
                mNews.setDisplayedChild(NEWS_LIST);
            }
            reportSearch((byte) 1);

        }
    }

    final void refresh() {
        // The current list stays visible; the button shows a progress view until `refreshFinish`
        // restores it.
        if (!isPullDown) {

            mRefreshNotify.setVisibility(View.INVISIBLE);
            mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            mRefreshMareria.setVisibility(View.VISIBLE);
            loadFirst(mKeywords);
        }
    }

    final void refreshFinish() {
        mRefreshNotify.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        mRefreshMareria.setVisibility(View.GONE);
    }

    @Override public void onLanguageChange() {
        super.onLanguageChange();
        // A language change clears the list and repeats the search for the current keyword.
        firstLoadData(mKeywords);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the load flags so a recreated view can start loading again.
        isPullDown = false;
        isPullUp = false;
    }

    public void showToast(String msg) {
        if (mToastBottomAnimator != null && mToastBottom != null && mToastBottomText != null) {
            // Cancelling first restarts the fade from the opaque value when toasts come quickly
            // one after another.
            mToastBottomAnimator.cancel();
            mToastBottom.setVisibility(View.VISIBLE);
            mToastBottomText.setText(msg);
            mToastBottomAnimator.setDuration(2000);
            mToastBottomAnimator.start();
        }
    }

    @Override public void onEventInUiThread(BaseEvent event) {
        super.onEventInUiThread(event);
        if (event instanceof ModifySubscribeEvent) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onHandlerEventRedditPraiseDown(RedditPraiseDownEvent event) {
        super.onHandlerEventRedditPraiseDown(event);
        if (mAdapter != null) {
            String postId = event.getPostId();
            // Finds the card by post id. An id with no card, or a card that is not a `NewsCard`,
            // is ignored.
            NewsCardBase newsCardBase = mAdapter.findItemByKey(postId);
            if (newsCardBase != null && newsCardBase instanceof NewsCard) {
                NewsCard newsCard = (NewsCard) newsCardBase;
                NewsItem news = newsCard.getNews();
                if (news != null) {
                    news.setXHasUpdown(event.getDownToken());
                    news.setLikeCount(event.getCommentId());
                    news.setDislikeCount(event.getPraiseToken());

                    // The whole list is redrawn rather than just the changed card.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    public void reportSearch(byte type) {
        // Type 1 is what `showNewsList` sends once results are shown.
        new SearchReport().setSearchType(type).report();
    }

    final void reportAlgorithmSearch(String label, String from) {
        // Passes null as the first argument, with the fragment's scenario plus the given label and
        // source.
        NewsReporter.reportNewsClickBySource(null, mScenario, label, from);
    }
}
