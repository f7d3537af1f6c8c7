/*
 * Shows one publisher's stories in a pull-to-refresh recycler list. onCreateView wires the views
 * and listener objects to this fragment, then calls refresh(), which sends a first-page
 * SimpleRemoteLoad for the publisher id. That result comes back through putLoadRefresh, and paging
 * goes through pullLoadUp and putLoadUp; each builds cards and posts a runnable to mHandler to
 * change the adapter. The volatile isPullDown and isPullUp flags keep a second load of the same
 * kind from starting, and offset holds the server's paging cursor between loads. mOpenCms switches
 * between its loading child and its list child.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.SimpleRemoteLoad;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.HeaderCard;
import com.cmcm.onews.ui.widget.CircleImageView;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.ui.widget.OpenCmsTopView;
import com.cmcm.onews.util.NetworkUtils;

import java.util.List;

import news.scanner.technology.locker.R;

/**
 * A publisher's page: its header (icon, name, description) and its stories, newest first, with
 * pull to refresh and paging by the server's offset.
 */
public class NewsOpenCmsFragment extends NewsBaseListFragment {
    /**
     * Argument key for the publisher id. onCreateView reads it, so the fragment must be built with
     * newInstance, or getArguments() is null there.
     */
    private static final String KEY_OPENCMS_ID = ":opencms_id";
    /**
     * Child indices of mOpenCms: the loading view and the list view.
     */
    static final int CMS_LOADING = 0;
    static final int CMS_LIST = 2;

    OpenCmsPullHelper mAdapter;
    CmRecyclerView mListRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    CmPullToFreshView mCmPullToFreshView;
    CollapsibleCard mLoadMoreItem;
    CmViewAnimator mOpenCms;
    ImageView mError;
    TextView mErrorR2;
    CircleImageView mTopImage;
    TextView mTopName;
    private View mRefreshButton;
    /**
     * Paging cursor for the next loadMore request. While it is empty, pullLoadUp sends nothing,
     * and that includes the time before the first page arrives.
     */
    String offset = "";
    int bottom;
    int mHeaderHeight;
    int mTopHeight;
    /**
     * Volatile so that a write from any thread is seen by the next check in refresh or pullLoadUp.
     */
    volatile boolean isPullDown = false;
    volatile boolean isPullUp = false;
    private String mOpenCmsId;

    public static NewsOpenCmsFragment newInstance(ONewsScenario scenario, String openCmsId) {
        NewsOpenCmsFragment fragment = new NewsOpenCmsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, scenario);
        bundle.putString(KEY_OPENCMS_ID, openCmsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_open_cms, container, false);
        // Read before refresh() below, which puts the id into the request.
        mOpenCmsId = getArguments().getString(KEY_OPENCMS_ID);
        mOpenCms = (CmViewAnimator) view.findViewById(R.id.news);
        mError = (ImageView) view.findViewById(R.id.onews_list_error);
        mErrorR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mRefreshButton = view.findViewById(R.id.news_button_refresh);
        mRefreshButton.setOnClickListener(new RefreshClickListener4(this));
        mTopImage = (CircleImageView) view.findViewById(R.id.cms_top_image);
        mTopName = (TextView) view.findViewById(R.id.cms_top_name);
        ((OpenCmsTopView) view.findViewById(R.id.cms_top)).setHeightListener(new TopHeightListener(this));
        initToast(view);

        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        mCmPullToFreshView.setTopView(new FreshTopView(getContext()));
        mCmPullToFreshView.setRefreshListener(new OpenCmsPullListener(this));
        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mListRecyclerView.addOnScrollListener(new OpenCmsScrollLogger(this));
        mListRecyclerView.setScrollListener(new PullRefreshListener(this));

        // Connectivity is checked once here and handed to the adapter; refresh does not read it
        // again.
        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());
        mAdapter = new OpenCmsPullHelper(this, getContext(), true, hasNetWork, true, false, getConsole());
        mBaseAdapter = mAdapter;
        mListRecyclerView.setAdapter(mAdapter);
        // The row at the list's end that pullLoadUp marks as loading.
        mLoadMoreItem = new CollapsibleCard(null, null);
        mAdapter.setVideoHeader(mLoadMoreItem);

        // Runs last because refresh() needs mRefreshButton, mAdapter and mOpenCms set above. It
        // runs before mIsInitialize is set.
        refresh();
        mIsInitialize = true;
        return view;
    }

    /**
     * The first page again; the retry button and a pull down both come here.
     */
    final void refresh() {
        // Counted on every call, even when a load is already running and nothing is sent.
        infoc_refresh++;
        if (!isPullDown) {
            isPullDown = true;
            mRefreshButton.setEnabled(false);
            // The loading view replaces the list only when nothing is shown yet; a refresh over
            // existing cards leaves them visible.
            if (mAdapter.getItemCount() == 0) {
                mOpenCms.setDisplayedChild(CMS_LOADING);
            }
            SimpleRemoteLoad load = new SimpleRemoteLoad(mScenario).loadFirst().setParam(mOpenCmsId);
            new NewsOpenCmsRefreshListener(this).execute(load);
        }
    }

    final void refreshFinish() {
        mRefreshButton.setEnabled(true);
    }

    public void putLoadRefresh(NewsResult result) {
        // Dropped when the fragment is finishing or the load returned null.
        if (!isFinish() && result != null) {
            // Cards are built on the calling thread; only the adapter change is posted to
            // mHandler.
            List cards = CardType.buildCards(result);
            mHandler.post(new ShowCmsContentRunnable(this, result, cards));
            // Only a LoadResult fetched online gets the count toast; offline or other kinds of
            // result show none.
            if (result instanceof LoadResult && !((LoadResult) result).isOffline()) {
                mCmPullToFreshView.showToast(getLoadRefreshString(cards.size()));
            }
        }
    }

    final void loadFinish(FetchResponse response) {
        // The response is not read. The empty-state check is posted to run 300 ms later.
        mHandler.postDelayed(new ShowEmptyStateRunnable(this), 300L);
    }

    final void pullLoadUp() {
        infoc_upload++;
        // Skipped while a load-more is marked running, or when there is no cursor to send.
        if (!isPullUp && !TextUtils.isEmpty(offset)) {
            mLoadMoreItem.setLoading(true);
            SimpleRemoteLoad load = new SimpleRemoteLoad(mScenario).loadMore().setParam(mOpenCmsId);
            // The stored cursor tells the server where the next page starts.
            load.getRequest().setOffset(offset);
            new PullUpLoadCallback(this).execute(load);
        }
    }

    public void putLoadUp(NewsResult result) {
        // Only a LoadResult is taken, because the runnable needs it typed; other results are
        // dropped.
        if (!isFinish() && result instanceof LoadResult) {
            List cards = CardType.buildCards(result);
            mHandler.post(new LoadMoreResultRunnable2(this, result, (LoadResult) result, cards));
        }
    }

    final void showNewsList() {
        // With no items, the animator stays where it is and the refresh button stays disabled.
        if (mAdapter.getItemCount() > 0) {
            refreshFinish();
            mOpenCms.setDisplayedChild(CMS_LIST);
        }
    }

    final void showPic(ImageView view, String url) {
        // An empty url loads nothing. Load errors go to a listener that holds mTopImage.
        if (!TextUtils.isEmpty(url)) {
            BitmapCacheManager.getInstance().loadImage(view, url, new HeaderImageErrorListener(this, mTopImage));
        }
    }

    /**
     * The publisher's card on top of the list, shown once.
     */
    final void setHeadViewCmsHeader(ChannelInfo info) {
        HeaderCard header = new HeaderCard(null, mScenario);
        header.parseImageHeight(info.getName());
        header.setSubtitle(info.getName());
        header.setSource(info.getDesc());
        header.setScrollListener(new HeaderHeightListener(this));
        header.setHeightListener(new BottomOffsetListener(this));
        // Any pinned items the adapter held are dropped before this header goes in. info must not
        // be null.
        mAdapter.clearPinnedItems();
        mAdapter.addCmsItem(header);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared so that a view created again can start loads.
        isPullDown = false;
        isPullUp = false;
    }
}
