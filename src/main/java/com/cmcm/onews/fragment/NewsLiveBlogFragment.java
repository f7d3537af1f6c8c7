/*
 * Shows a live-blog list of entries for one news item, passed in as ContentValues, in a
 * RecyclerView wrapped by a pull-to-refresh view. The first load runs a cache query and a forced
 * remote load together, both keyed by the item's content id. After that, pull-down fetches updates
 * and pull-up fetches older entries from start_seq. Results come in through putLoadFirst,
 * putLoadUp and putLoadDown, which build cards and post runnables to mLBHandler; the handler also
 * carries the 60-second load-new message and the hide-back message, and onDetach removes pending
 * ones. A back-to-top bar slides in and out with translationY animations, and the refresh button
 * swaps between a progress view and its notice.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cmcm.onews.dislike.DislikeReport;
import com.cmcm.onews.event.CheckCricketMatchEvent;
import com.cmcm.onews.event.LiveEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.fetch.CacheQueryParams;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.RemoteLoadAction;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.ui.widget.NrLoadingView;
import com.cmcm.onews.ui.widget.SwipeDirection;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.NetworkUtils;

import java.util.List;

import news.scanner.technology.locker.R;

public class NewsLiveBlogFragment extends NewsBaseListFragment {

    /**
     * The handler `what` codes. sendDelayMessage removes any pending message with the same code
     * before queuing, so each code is queued at most once.
     */
    private static final int        MESSAGE_LOAD_NEW        = 0;
    private static final int        MESSAGE_HIDE_BACK       = 1;
    /**
     * Delay in milliseconds (60 s) for MESSAGE_LOAD_NEW; sendLoadNewMessage only queues it when
     * the adapter already holds items.
     */
    protected static final long     TIME_LOAD_NEW_DELAY     = 60000;
    /**
     * Page size shared by the cache query and every remote load.
     */
    private static final int CACHE_LIMIT                    = 20;

    private LinearLayoutManager     mLinearLayoutManager;

    CollapsibleCard                 mLoadMoreItem;
    volatile boolean                isPullDown              = false;
    volatile boolean                isPullUp                = false;
    CmViewAnimator                  mNewsCmView;
    /**
     * XSeq of the last item in the latest non-empty first-load or load-up result, passed to
     * setInsertAhead in pull-up; it stays Integer.MIN_VALUE until such a result arrives, and
     * putLoadDown never changes it.
     */
    private int                     start_seq               = Integer.MIN_VALUE;
    /**
     * 回顶部
     */
    private RelativeLayout          mBack;
    private static final int        BACK_MAX                = 2;
    private static final int        BACK_COUNT              = 20;
    int                             startBack               = 0;
    private static final long       BACK_TIME               = 150;
    /**
     * 46dp in pixels, computed once at class load from the SDK context; the back bar moves between
     * -BACK_Y and 0 on its Y translation.
     */
    private static final int        BACK_Y                  = DensityUtils2.dipToPixels(NewsSdkManager.getContext(), 46.0F);
    private RelativeLayout          mRefresh;
    private NrLoadingView           mRefreshMareria;
    private LinearLayout            mRefreshNotify;
    private ObjectAnimator          translateY;
    /**
     * Set to true by hideBack and false by showBack; each of them only animates when it flips this
     * flag, so repeated calls in the same direction do nothing.
     */
    private boolean                 isShow                  = false;

    private Runnable                hideBack                = new LiveBlogHideBackRunnable(this);                       // 回顶部延时隐藏

    private LiveBlogHandler         mLBHandler              = new LiveBlogHandler(this);

    /**
     * Each field holds the last runnable built for its step; building a new one replaces the
     * field, so removeCallbacks can only reach the latest instance.
     */
    private Runnable                mDelayShowTTL_ExpiredFirstRun;
    private Runnable                mLoadFirstTTL_ExpiredRun;
    private Runnable                mLoadFirstFinishRun;
    private Runnable                mLoadUpRunnable;
    private Runnable                mLoadDownRunnable;

    /**
     * Inflated on first use in showDebugResultCode; mResultRoot and mResultText stay null until
     * then.
     */
    private ViewStub                mResultErrorCode;
    private View                    mResultRoot;
    TextView                        mResultText;

    ImageView                       mNotifyError;
    TextView                        mNotifyTextR2;
    boolean                         mIsAutoRefresh;
    /**
     * onPause时，置为true
     */
    private boolean                 mIsNeedLoadNew;

    CmPullToFreshView               mCmPullToFreshView;
    CmRecyclerView                  mListRecyclerView;
    NewsListAdapter2                mAdapter;
    boolean                         mIsVideoTab             = false;

    /**
     * Child indexes of mNewsCmView: loading, no-network and list views.
     */
    private static final int        NEWS_LOADING            = 0;
    private static final int        NEWS_NONET              = 1;
    private static final int        NEWS_LIST               = 2;

    public static NewsLiveBlogFragment newInstance(ONewsScenario scenario, NewsItem ONews, int mFrom) {
        return setArgument(new NewsLiveBlogFragment(), scenario, ONews, mFrom);
    }

    /**
     * ONews must be non-null because it is turned into ContentValues under ":news", which onCreate
     * turns back into mONews.
     */
    public static NewsLiveBlogFragment setArgument(NewsLiveBlogFragment fragment, ONewsScenario scenario,
            NewsItem ONews, int mFrom) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        bundle.putParcelable(":news", ONews.toContentValues());

        bundle.putInt(":from", mFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mONews keeps its earlier value, and loadFirst, pullLoadDown and
        // pullLoadUp all read its content id.
        Bundle bundles = getArguments();
        if (bundles != null) {

            ContentValues contentValues = bundles.getParcelable(":news");
            mONews = NewsItem.fromContentValues(contentValues);
            mFrom = bundles.getInt(":from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initRecyclerView must run before firstLoadData, because canLoadData refuses to load
        // while mBaseAdapter is null.
        View view = inflater.inflate(R.layout.onews__fragment_liveblog_list, container, false);
        mNewsCmView = (CmViewAnimator) view.findViewById(R.id.news);

        mBack = (RelativeLayout) view.findViewById(R.id.news_list_back);
        mBack.setOnClickListener(new LiveBlogBackClickListener(this));

        mRefreshNotify = (LinearLayout) view.findViewById(R.id.news_refresh_notify);
        mRefreshMareria = (NrLoadingView) view.findViewById(R.id.news_refresh_progress);
        mRefresh = (RelativeLayout) view.findViewById(R.id.news_button_refresh);
        mRefresh.setOnClickListener(new RefreshClickListener3(this));

        mNotifyTextR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mNotifyError = (ImageView) view.findViewById(R.id.onews_list_error);

        mResultErrorCode = (ViewStub) view.findViewById(R.id.news__list_result_errorcode);


        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);

        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        initRecyclerView();

        mNewsCmView.setDisplayedChild(NEWS_LIST);

        // isShow starts false, so this moves the bar off-screen at once (duration 0) and sets
        // isShow to true.
        hideBack(0);

        initNotify(view);
        firstLoadData();
        return view;
    }

    /**
     * Builds the layout manager, listeners, adapter and header card; the network state is read
     * once here and handed to the adapter, and later changes go through
     * onHandleEvent_EventNetworkChanged.
     */
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mListRecyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        mListRecyclerView.setRecyclerListener(new LiveBlogRecyclerListener(this));
        mListRecyclerView.addOnScrollListener(new LiveBlogScrollListener(this));
        
        mCmPullToFreshView.setRefreshListener(new PullLoadListener(this));

        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());

        mBaseAdapter = new LiveBlogAdapter(this, getContext(), true, hasNetWork);

        // LiveBlogAdapter is used through the NewsListAdapter2 type, and the cast fails if it is
        // not one.
        mAdapter = (NewsListAdapter2) mBaseAdapter;
        mListRecyclerView.setAdapter(mAdapter);

        // 下拉刷新View
        FreshTopView topView = new FreshTopView(getContext());
        mCmPullToFreshView.setTopView(topView);

        // Header card that onNetWorkChange expands when the network comes back.
        mLoadMoreItem = new CollapsibleCard(null, null);
        mAdapter.setVideoHeader(mLoadMoreItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adder != null) {
            adder.resume();
        }
        // Snaps the bar to its hidden position without changing isShow.
        handleAnimation(false, 0);
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        // 如果是onresume时置为true (第一次onResume是初始化的时候不加载)
        if (mIsNeedLoadNew) {
            mIsNeedLoadNew = false;
            sendLoadNewMessage();
        }

    }

    /**
     * mIsInitialize is set before loading so canLoadData returns false on later calls, such as
     * from onLanguageChange, while it stays true.
     */
    private void firstLoadData() {

        if (canLoadData()) {
            mNewsCmView.setDisplayedChild(NEWS_LOADING);
            mIsInitialize = true;
            pullLoadFirst();
        }
    }

    @Override
    public boolean canLoadData() {
        // Loads only when the fragment is added, not hidden, has an adapter, is user-visible and
        // has not already started its first load.
        return _isVisible() && !mIsInitialize && mBaseAdapter != null && getUserVisibleHint();
    }

    @Override
    public boolean _isVisible() {
        return isAdded() && !isHidden();
    }

    /**
     * Ignored while a pull-down is running; otherwise greys the button, shows the progress view
     * and reloads. refreshFinish undoes the button changes.
     */
    final void refresh() {

        if (!isPullDown) {
            mRefreshNotify.setVisibility(View.INVISIBLE);
            mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg_gray);
            mRefreshMareria.setVisibility(View.VISIBLE);

            loadFirst();
        }
    }

    final void refreshFinish() {
        mRefreshNotify.setVisibility(View.VISIBLE);
        mRefresh.setBackgroundResource(R.drawable.onews__sdk_bt_shape_bg);
        mRefreshMareria.setVisibility(View.GONE);
    }

    /**
     * Cards are built in the calling thread, then applying them is posted to mLBHandler; nothing
     * happens if the fragment is finishing or the views are gone, though start_seq is still
     * updated unless finishing.
     */
    public void putLoadFirst(NewsResult result) {
        if (!isFinish()) {
            start_seq(result);
            List<NewsCardBase> newsCards = CardType.buildCards(result);

            if (mAdapter != null && mNewsCmView != null) {
                initLoadFirstFinishRun(result, newsCards);
                mLBHandler.post(mLoadFirstFinishRun);
            }
        }
    }

    private void initLoadFirstFinishRun(NewsResult result, List<NewsCardBase> newsCards) {
        mLoadFirstFinishRun = new ApplyNewsResultRunnable(this,result,newsCards);

    }

    /**
     * Returns null when the result or its source is missing.
     */
    final String getUpack(NewsResult result) {
        if (result == null || result.getSource() == null) {
            return null;
        }
        String upack = result.getSource().getUpack();
        return upack;
    }

    /**
     * Passed on only when non-empty and the host activity is a NewsLiveBlogActivity that is not
     * finishing.
     */
    final void setUpack(String source) {
        if (!TextUtils.isEmpty(source)) {
        	if (!isFinish() && getActivity() != null && getActivity() instanceof NewsLiveBlogActivity) {
                NewsLiveBlogActivity activity = (NewsLiveBlogActivity) getActivity();
                activity.setUpack(source);
            }
        }
    }

    /**
     * Posts a LoadFinishRunnable with the given cards after delay milliseconds.
     */
    final void delayShowTTL_ExpiredFirst(NewsResult result, List<NewsCardBase> newsCards, long delay) {

        initDelayShowTTL_ExpiredFirstRun(result, newsCards);

        mLBHandler.postDelayed(mDelayShowTTL_ExpiredFirstRun, delay);

    }

    private void initDelayShowTTL_ExpiredFirstRun(NewsResult result, List<NewsCardBase> newsCards) {
        mDelayShowTTL_ExpiredFirstRun = new LoadFinishRunnable(this,newsCards,result);
    }

    /**
     * Switches to the list view only when the adapter has items; if it is empty, the loading or
     * no-network view stays.
     */
    final void showNewsList() {
        if (mAdapter.getItemCount() > 0) {
            refreshFinish();
            if (NEWS_LIST != mNewsCmView.getDisplayedChild()) {
                mNewsCmView.setDisplayedChild(NEWS_LIST);
            }
        }
    }

    public void putLoadUp(NewsResult result) {
        if (!isFinish()) {
            start_seq(result);
            // The result must be a LoadResult, or this cast throws.
            LoadResult result2 = (LoadResult) result;
            // A timestamp above 300 gives a post delay of 0, otherwise 300 ms: getTimestamp 1200
            // posts at once, while 100 waits 300 ms.
            long timestamp = result.getTimestamp() > 300 ? 300 : 0;
            List<NewsCardBase> newsCards = CardType.buildCards(result);

            if (mAdapter != null) {
                initLoadUpRunnable(result2, newsCards);
                mLBHandler.postDelayed(mLoadUpRunnable, 300 - timestamp);
            }
        }

    }

    private void initLoadUpRunnable(LoadResult result2, List<NewsCardBase> newsCards) {
        mLoadUpRunnable = new LoadMoreErrorRunnable(this,result2, newsCards);
    }

    /**
     * Takes the XSeq of the last item; a null or empty list leaves start_seq as it was.
     */
    private void start_seq(NewsResult result) {
        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
            start_seq = result.getItems().get(result.getItems().size() - 1).getXSeq();
        }
    }

    /**
     * Unlike the other two loads this does not update start_seq, so pull-up keeps paging from the
     * older boundary.
     */
    public void putLoadDown(NewsResult result) {
        if (!isFinish()) {
            LoadResult result2 = (LoadResult) result;
            List<NewsCardBase> newsCards = CardType.buildCards(result);

            if (mAdapter != null && mCmPullToFreshView != null ) {
                initLoadDownRunnable(result2, newsCards);
                mLBHandler.post(mLoadDownRunnable);
            }
        }
    }

    private void initLoadDownRunnable(LoadResult result2, List<NewsCardBase> newsCards) {
        mLoadDownRunnable = new RefreshResultRunnable(this,result2,newsCards);
    }

    /**
     * 发送定时信号
     */
    final void sendLoadNewMessage() {
        // Queues the next automatic load only when the list is non-empty; an empty list never
        // starts the timer.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            sendDelayMessage(MESSAGE_LOAD_NEW, TIME_LOAD_NEW_DELAY);
        }
    }

    /**
     * One LiveBlogEmptyRunnable is created lazily and reused, posted 300 ms after each call.
     */
    final void loadFirstFinish() {
        if (mAdapter != null) {
            initLoadFirstRunnable();
            mLBHandler.postDelayed(this.mLoadFirstTTL_ExpiredRun, 300);
        }
    }

    private void initLoadFirstRunnable() {
        if(mLoadFirstTTL_ExpiredRun==null){
            mLoadFirstTTL_ExpiredRun = new LiveBlogEmptyRunnable(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBack != null) {
            hideBack(BACK_TIME);
        }
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        // Stops the timer while paused, and the flag makes onResume restart it.
        removeDelayMessage(MESSAGE_LOAD_NEW);

        mIsNeedLoadNew = true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPullDown = false;
        isPullUp = false;

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes pending load and back-bar runnables and both messages so nothing runs after the
        // fragment is gone.
        removeRunnable(this.mLoadFirstTTL_ExpiredRun);
        removeRunnable(this.mLoadDownRunnable);
        removeRunnable(this.mLoadUpRunnable);
        removeRunnable(this.mLoadFirstFinishRun);
        removeRunnable(this.hideBack);
        removeDelayMessage(MESSAGE_LOAD_NEW);
        removeDelayMessage(MESSAGE_HIDE_BACK);
    }

    /**
     * 首次加载策略
     * 
     */
    private void pullLoadFirst() {

        if (!isPullDown) {
            mNewsCmView.setDisplayedChild(NEWS_LOADING);
            loadFirst();

        }
    }

    /**
     * Cancels the pending load-new message and then runs the cache request and the remote
     * first-load request in one callback, each limited to CACHE_LIMIT and keyed by the item's
     * content id.
     */
    private void loadFirst() {
        removeDelayMessage(MESSAGE_LOAD_NEW);
        CacheQueryParams pqp = new CacheQueryParams(mScenario);
        pqp.setLimit(CACHE_LIMIT).setKeyword(mONews.getContentId());

        RemoteLoadAction rfpb = new RemoteLoadAction(mScenario);
        rfpb.setLimit(CACHE_LIMIT).setUrlSuffix(mONews.getContentId()).setForceRefresh(true);

        new LiveBlogFirstLoadCallback(this).execute(new FetchRequest[]{pqp, rfpb.loadFirst()});

    }

    /**
     * Works only when items are shown in the list view: jumps to the top, starts a refresh unless
     * a pull-down is running, and hides the back bar.
     */
    public void onClickRefresh() {

        if (mAdapter != null && mAdapter.getItemCount() > 0) {

            if (mListRecyclerView != null && mCmPullToFreshView != null && mNewsCmView != null
                    && NEWS_LIST == mNewsCmView.getDisplayedChild()) {
                mListRecyclerView.scrollToPosition(0);
                if (!isPullDown) {
                    mCmPullToFreshView.refresh(SwipeDirection.UP);
                }
                hideBack(0);
            }

        }

    }

    /**
     * 下拉刷新
     */
    public void pullLoadDown() {
        // The counter and timer cancellation happen even when a pull-down is running; only the
        // request is skipped.
        infoc_refresh++;
        removeDelayMessage(MESSAGE_LOAD_NEW);
        if (!isPullDown) {
            RemoteLoadAction rfpb = new RemoteLoadAction(mScenario);
            rfpb.setUrlSuffix(mONews.getContentId()).setLimit(CACHE_LIMIT).setForceRefresh(true);
            new LiveBlogPullDownCallback(this).execute(new FetchRequest[]{rfpb.loadUpdate()});
        }

    }

    /**
     * 上拉加载更多
     */
    final void pullLoadUp() {

        // Requests entries ahead of start_seq; unlike pull-down, isPullUp is not checked here.
        infoc_upload++;
        RemoteLoadAction rfpb = new RemoteLoadAction(mScenario);
        rfpb.setUrlSuffix(mONews.getContentId()).setLimit(CACHE_LIMIT)
                .setInsertAhead(start_seq).setForceRefresh(true);
        new LiveBlogPullUpCallback(this).execute(new FetchRequest[]{rfpb.loadMore()});

    }

    final void showBack(long time) {
        if (isShow) {
            isShow = false;
            startBack = 0;
            handleAnimation(true, time);
        }
    }

    final void hideBack(long time) {

        if (!isShow) {
            isShow = true;
            startBack = 0;
            handleAnimation(false, time);
        }
    }

    /**
     * Each call builds a new animator and replaces translateY; show moves from -BACK_Y to 0 and
     * hide from 0 to -BACK_Y over the given milliseconds.
     */
    private void handleAnimation(boolean show, long time) {
        if (mBack != null) {

            if (show) {
                translateY = ObjectAnimator.ofFloat(mBack, "translationY", -BACK_Y, 0);
            } else {
                translateY = ObjectAnimator
                        .ofFloat(mBack, "translationY", 0, -BACK_Y);
            }
            translateY.setDuration(time);
            translateY.start();
        }
    }

    /**
     * Queues MESSAGE_HIDE_BACK for 3 s later, replacing any hide already pending.
     */
    final void hideBackDelay() {
        this.sendDelayMessage(MESSAGE_HIDE_BACK, 3000);

    }



    @Override
    public void onLanguageChange() {
        super.onLanguageChange();
        firstLoadData();
    }

    /**
     * Sends a DislikeReport for the current channel with source 2.
     */
    private void infocact() {
        DislikeReport home = new DislikeReport();
        home.setChannel(mScenario.getChannelByte());
        home.setSource(2);
        home.report();
    }

    /**
     * Runs only when the total-check setting is on and the result has a news list; it shows the
     * request key, the request error and the raw response.
     */
    final void showDebugResultCode(NewsResult result) {
        if (AppSettings.getInstance().isTotalCheckEnabled()) {
            if (result.getNewsList() != null) {
                if (mResultRoot == null) {
                    mResultRoot = mResultErrorCode.inflate();
                    mResultText = (TextView) mResultRoot.findViewById(R.id.error_code);
                }

                StringBuilder sb = new StringBuilder();
                sb.append("请求链接 ： ").append("\n").append(result.getKey()).append("\n").append("\n");
                sb.append("请求异常 ：").append("\n").append(result.getNewsList().getRequestError())
                        .append("\n").append("\n");
                sb.append("服务端返回结果　：").append("\n")
                        .append(result.getNewsList().getRawResponse());
                // Text over 100 characters is cut to 100; shorter text loses its last character,
                // so 80 characters show as 79.
                mResultText.setText(sb.subSequence(0, sb.length() > 100 ? 100 : sb.length() - 1));
                mResultText.setOnClickListener(new ResultCopyListener(this));
            }
        }
    }

    /**
     * The cricket match is updated only when the scenario's channel byte is 29 or 32.
     */
    @Override
    protected void onHandleEvent_EventLive(LiveEvent event) {
        super.onHandleEvent_EventLive(event);
        if (event != null && event.getLive() != null) {
            if (mAdapter != null
                    && (29 == mScenario.getChannelByte() || 32 == mScenario.getChannelByte()))
                mAdapter.updateCricketMatch(event.getLive());
        }
    }

    @Override
    protected void onHandleEvent_EventCheckCricketMatch(CheckCricketMatchEvent event) {
        super.onHandleEvent_EventCheckCricketMatch(event);
        if (mAdapter != null) {
            mAdapter.checkRefreshState();
        }
    }

    /**
     * The alpha values 1,1,1,1,0 split the duration into four equal steps, so the bottom toast
     * stays opaque for three quarters and fades in the last quarter.
     */
    private void initNotify(View view) {
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1f, 1f, 1f, 1f, 0f);
    }



    /**
     * Passes the flags as they stand after the super handler to the adapter, then expands the
     * header if connected.
     */
    @Override
    protected void onHandleEvent_EventNetworkChanged(NetworkChangedEvent event) {
        super.onHandleEvent_EventNetworkChanged(event);
        if (mAdapter != null) {
            mAdapter.setDisplayOptions(hasNetWork, hasWifiNetWork);
        }
        onNetWorkChange(hasNetWork);
    }

    /**
     * Only a change to connected has an effect; a lost connection leaves the header and list as
     * they are.
     */
    private void onNetWorkChange(boolean isConnected) {

        if (isConnected) {
            mLoadMoreItem.setExpanded2(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses a pooled Message and clears earlier messages with the same tag, so the delay always
     * counts from the latest call.
     */
    final void sendDelayMessage(int tag, long time) {
        Message message = Message.obtain();
        message.what = tag;
        if (mLBHandler != null) {
            mLBHandler.removeMessages(tag);
            mLBHandler.sendMessageDelayed(message, time);
        }
    }

    private void removeDelayMessage(int tag) {
        if (mLBHandler != null) {
            mLBHandler.removeMessages(tag);
        }
    }

    private void removeRunnable(Runnable runnable) {
        if (mLBHandler != null && runnable != null) {
            mLBHandler.removeCallbacks(runnable);
        }
    }


    /**
     * Counts the cards whose item is not an active sticky item: 20 cards with 2 active sticky
     * items give 18.
     */
    final int getNewsSizeWithoutStick(List<NewsCardBase> items) {
        int length = items.size();
        for (NewsCardBase base : items) {
            if (NewsListOrder.isStickActive(base.getNewsItem())) {
                length--;
            }
        }
        return length;
    }

}
