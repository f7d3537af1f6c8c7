/*
 * Shows one album's stories in a pull-to-refresh list, switching a view animator between a loading
 * view and the list. newInstance packs the scenario, album and origin into the arguments, and
 * onCreateView reads them back, hands this fragment to the helper listeners for refresh, pull and
 * scroll, builds the adapter and starts the first load. refresh sends a remote load keyed by the
 * album's content id through AlbumLoadCallback. putLoadRefresh turns a result into cards and posts
 * them to the handler, and loadFinish posts a delayed empty-view check. showNewsList reveals the
 * list and re-enables the refresh button, but only once the adapter holds items.
 */
package com.cmcm.onews.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.fetch.FetchResponse;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.RemoteLoader;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.CmViewAnimator;
import com.cmcm.onews.ui.widget.FreshTopView;
import com.cmcm.onews.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import news.scanner.technology.locker.R;

/**
 * The stories of one album, under the album's title.
 */
public class NewsAlbumFragment extends NewsBaseListFragment {
    /**
     * Child indexes of mAlbum: 0 is the loading view and 2 the list; this class never chooses
     * index 1.
     */
    static final int ALBUM_LOADING = 0;
    static final int ALBUM_LIST = 2;

    AlbumListDelegate mAdapter;
    CmViewAnimator mAlbum;
    ImageView mError;
    TextView mErrorR2;
    CmRecyclerView mListRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    CmPullToFreshView mCmPullToFreshView;
    /**
     * Set while a load runs, so refresh cannot start a second one; volatile so a write made on one
     * thread is seen by the others.
     */
    volatile boolean isPullDown = false;
    /**
     * The activity is held weakly, so this fragment's reference does not keep a destroyed activity
     * from being collected.
     */
    WeakReference<Activity> mActivityReference;
    private View mRefreshButton;
    private TextView mTitle;

    /**
     * The album is stored as ContentValues because the Bundle holds it as a Parcelable, and
     * onCreateView turns it back into a NewsItem. album must not be null, since toContentValues is
     * called on it.
     */
    public static NewsAlbumFragment newInstance(ONewsScenario scenario, NewsItem album, int from) {
        NewsAlbumFragment fragment = new NewsAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, scenario);
        bundle.putParcelable(KEY_NEWS, album.toContentValues());
        bundle.putInt(KEY_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_album, container, false);
        // Needs the arguments set by newInstance: without them getArguments returns null and this
        // line throws.
        mONews = NewsItem.fromContentValues((ContentValues) getArguments().getParcelable(KEY_NEWS));
        mFrom = getArguments().getInt(KEY_FROM);
        mActivityReference = new WeakReference<Activity>(getActivity());
        mTitle = (TextView) view.findViewById(R.id.album_title);
        mAlbum = (CmViewAnimator) view.findViewById(R.id.news);
        mError = (ImageView) view.findViewById(R.id.onews_list_error);
        mErrorR2 = (TextView) view.findViewById(R.id.onews__list_empty_r2);
        mRefreshButton = view.findViewById(R.id.news_button_refresh);
        mRefreshButton.setOnClickListener(new RefreshClickListener5(this));
        mCmPullToFreshView = (CmPullToFreshView) view.findViewById(R.id.pull_to);
        mCmPullToFreshView.setTopView(new FreshTopView(getContext()));
        mCmPullToFreshView.setRefreshListener(new AlbumPullListener(this));
        mListRecyclerView = (CmRecyclerView) view.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mListRecyclerView.addOnScrollListener(new AlbumScrollListener(this));
        mListRecyclerView.setScrollListener(new RefreshListener(this));
        // Network state is read once, at creation, and handed to the adapter; later changes do not
        // reach it from here.
        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());
        mAdapter = new AlbumListDelegate(this, getContext(), true, hasNetWork, true, false, getConsole());
        // The base class sees the same adapter through mBaseAdapter, and canLoadData checks it
        // there.
        mBaseAdapter = mAdapter;
        mListRecyclerView.setAdapter(mAdapter);
        // The first load starts before mIsInitialize is set, so the flag marks a view whose first
        // request is already under way.
        refresh();
        mIsInitialize = true;
        return view;
    }

    /**
     * Does nothing while isPullDown is true, and nothing in this class sets it back to false. The
     * refresh button stays disabled until refreshFinish. The loading view appears only over an
     * empty list, so a refresh with stories shown leaves them on screen.
     */
    final void refresh() {
        if (!isPullDown) {
            isPullDown = true;
            mRefreshButton.setEnabled(false);
            if (mAdapter.getItemCount() == 0) {
                mAlbum.setDisplayedChild(ALBUM_LOADING);
            }
            RemoteLoader load = new RemoteLoader(mScenario);
            // The album is requested by its content id, passed through setTitle.
            load.setTitle(mONews.getContentId());
            new AlbumLoadCallback(this).execute(load);
        }
    }

    final void refreshFinish() {
        mRefreshButton.setEnabled(true);
    }

    public void putLoadRefresh(NewsResult result) {
        // A null result, or one that arrives while the fragment is finishing, is dropped. Cards
        // are built on the calling thread; only the list update is posted to the handler.
        if (!isFinish() && result != null) {
            List cards = CardType.buildCards(result);
            mHandler.post(new AlbumLoadRunnable(this, cards, result));
        }
    }

    final void loadFinish(FetchResponse response) {
        // The response is not read here; the empty-view check runs 300 ms later on the handler.
        mHandler.postDelayed(new AlbumEmptyRunnable(this), 300L);
    }

    /**
     * The bar over the list shows the album's title.
     */
    final void initActionBar(List cards) {
        mTitle.setText(mONews.getTitle());
    }

    /**
     * An album opened from a push reports its opening once its stories are in.
     */
    final void gcmClickReport(NewsResult result) {
        if (isFromGcm()) {
            NewsReporter.reportNewsDetail("", mONews);
        }
    }

    final void showNewsList() {
        // With an empty adapter nothing changes, so the loading view and the disabled refresh
        // button stay as they were.
        if (mAdapter.getItemCount() > 0) {
            refreshFinish();
            mAlbum.setDisplayedChild(ALBUM_LIST);
        }
    }
}
