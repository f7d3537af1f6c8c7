/*
 * Shows the user's collected news in a recycler list with a pinned collapsible item, loading
 * records from storage through CollectionLoadTask. showDeleteWindow gives a new DeleteWindow a
 * DeleteConfirmCallback bound to this fragment, and delete() posts a DeleteItemsTask to a
 * background thread. reset() leaves adapter selection mode and re-enables dragging on the host's
 * slide config. It runs on pause and when back is pressed during selection, and a bookmark event
 * reloads the list from the start.
 */
package com.cmcm.onews.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.event.BookmarkEvent;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.cards.CollapsibleCard;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.util.DividerDecoration;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.NetworkUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import news.scanner.technology.locker.R;

public class NewsCollectFragment extends NewsBaseFragment {

    public static final String TAG = "NewsCollectFragment";

    private static final int count = 10;

    private CmRecyclerView mListRecyclerView;

    CmPullToFreshView mCmPullToFreshView;

    LinearLayout mNoArticlesLayout;

    CollectListAdapter mAdapter;

    DeleteWindow mDeleteWindow;
    CollapsibleCard mLoadMoreItem;

    /**
     * Private and never changed in this class, so log() prints nothing.
     */
    private boolean showLog = false;

    public NewsCollectFragment() {
    }

    public static NewsCollectFragment newInstance() {
        NewsCollectFragment fragment = new NewsCollectFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_collect_fragment, container, false);
        initView(view);
        firstLoadData();
        return view;
    }

    private void initView(View rootView) {
        mNoArticlesLayout = (LinearLayout) rootView.findViewById(R.id.no_articles_layout);
        mNoArticlesLayout.setVisibility(View.GONE);
        mCmPullToFreshView = (CmPullToFreshView) rootView.findViewById(R.id.pull_to);
        mListRecyclerView = (CmRecyclerView) rootView.findViewById(R.id.recycler_view);

        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecyclerView.setLayoutManager(mLayoutManager);

        mListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Connectivity is read once when the view is built and passed to the adapter.
        hasNetWork = NetworkUtils.isWifiOrMobileConnected(NewsSdkManager.getContext());

        mListRecyclerView.setHasFixedSize(true);

        mListRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CollectListAdapter(this, getActivity(),true, hasNetWork);
        mListRecyclerView.setAdapter(mAdapter);

        // Kept as a pinned adapter item, and firstLoadData expands it before each reload.
        mLoadMoreItem = new CollapsibleCard(null, null);
        mAdapter.addPinnedItem(mLoadMoreItem);
    }

    final void changeSlideConfig(boolean newValue) {
        // Only a NewsCollectActivity host exposes a slide config, so with any other host this does
        // nothing.
        if (getActivity() instanceof NewsCollectActivity) {
            ((NewsCollectActivity) getActivity()).getSlideConfig().setDragEnabled(newValue);
        }
    }

    private void firstLoadData() {
        if (mLoadMoreItem != null) {
            mLoadMoreItem.reportAdExtraEvent(true);
            mLoadMoreItem.setExpanded2(true);
        }

        // Starts the load task with 0, while pullLoadUp passes the adapter item count less one.
        new CollectionLoadTask(this).execute(new Integer[]{0});
    }

    final void pullLoadUp() {
        // Passes the item count minus one; for example, 11 adapter items give 10.
        new CollectionLoadTask(this).execute(new Integer[]{mAdapter.getItemCount() - 1});
    }

    /**
     * Reads a page straight from NewsStorage using the given skip and limit.
     */
    public List queryCollectionONews(int skip, int limit) {
        return NewsStorage.getInstance().queryRecords(skip, limit);
    }


    @Override
    public void onHandleEvent_EventAddBookmark(BookmarkEvent event) {
        firstLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delete bar lives in the window manager, not in the activity's views, so it is
        // removed here; selection mode is then left.
        if (mDeleteWindow != null) {
            mDeleteWindow.dismiss();
        }
        if (mAdapter != null) {
            reset();
        }
    }


    final void showDeleteWindow() {
        // A new window is built on every call, and the listener is set before any click can arrive
        // on the UI thread.
        mDeleteWindow = new DeleteWindow();
        mDeleteWindow.show();
        mDeleteWindow.setListener(new DeleteConfirmCallback(this));
    }

    final void delete(Set selectedSet) {
        Runnable task = new DeleteItemsTask(this, selectedSet);
        // The delete work runs on the background handler thread, off the UI thread.
        BackgroundHandlerThread.post(task);
    }

    final void noMoreData() {
        // The no-more-data task runs 400 ms later on mHandler.
        mHandler.postDelayed(new NoMoreBookmarkTask(this), 400);
    }

    final void setViewVisibility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    final void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }


    /**
     * Returns true, and leaves selection mode, only when the adapter is in selection mode.
     * Otherwise it returns false, so the caller goes on to close the screen.
     */
    public boolean onBackClicked() {
        boolean consume = false;
        if (mAdapter != null) {
            if (mAdapter.isSelectionMode()) {
                consume = true;
                if (mDeleteWindow != null) {
                    mDeleteWindow.dismiss();
                }
                reset();
            }
        }

        return consume;
    }

    final void reset() {
        mAdapter.setSelectionMode(false);
        mAdapter.notifyDataSetChanged();
        mAdapter.clearSelection();
        changeSlideConfig(true);
    }

    /**
     * Each element must be a NewsCardBase, and only NewsCard entries are logged, by title and
     * display value.
     */
    final void log(List newsItems) {
        if (showLog) {
            Iterator iterator = newsItems.iterator();
            while (iterator.hasNext()) {
                NewsCardBase card = (NewsCardBase) iterator.next();
                if (card instanceof NewsCard) {
                    NewsItem newsItem = ((NewsCard) card).getNews();
                    SdkLog.logRawWithTag(NewsCollectFragment.TAG, "News title = " + newsItem.getTitle()
                                         + ", display = " + newsItem.getDisplay());
                }
            }
        }
    }
}
