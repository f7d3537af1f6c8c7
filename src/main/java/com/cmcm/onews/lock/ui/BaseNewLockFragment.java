/*
 * Base for the lock-screen news fragments: it fetches stories and feeds them to the adapter a
 * subclass installs in mNewLockAdapter. loadData runs a cache query and a forced remote load
 * together, and LoadFirstCallback passes each result to putLoadFirst; loadMore, guarded by
 * mIsLoadingData, fetches later stories through LoadMoreCallback into setMoreData. mLastSeq
 * advances with each delivered list so the next page continues after it. Adapter changes are
 * wrapped in Runnables posted to mHandler, and results that arrive once the activity is gone or
 * finishing are dropped.
 */
package com.cmcm.onews.lock.ui;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.configmanger.ChannelConfigManager;
import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.fetch.CacheResult;
import com.cmcm.onews.fetch.CachedListQuery;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.LoadResult;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.fetch.RemoteLoad;
import com.cmcm.onews.fragment.NewsBaseFragment;
import com.cmcm.onews.lock.ui.adapter.NewsAdapter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsUtils;
import com.cmcm.push.ConfigHelper;

import java.util.List;

public class BaseNewLockFragment extends NewsBaseFragment {
    public static final int LOAD_MORE_COUNT = 6;
    /**
     * A subclass creates this in onViewCreated; the posted tasks and bindCardListener work on it,
     * so it must be set before loadData runs.
     */
    protected NewsAdapter mNewLockAdapter;
    private CardRetryListener mCardListener;

    /**
     * Package-private so that LoadMoreCallback can set and clear it.
     */
    boolean mIsLoadingData = false;
    /** x_seq of the last story given to the list; the next "more" reads the cache after it. */
    int mLastSeq = Integer.MIN_VALUE;

    /**
     * 加载第一屏的数据
     */
    protected void loadData() {
        ONewsScenario scenario = mScenario;
        CachedListQuery cacheQuery = new CachedListQuery(scenario);
        cacheQuery.setCount(10);

        RemoteLoad load = new RemoteLoad(scenario);
        load.setForceRefresh(true);
        load.setRetryCount(1);
        // The remote load starts at the channel offset that ChannelConfigManager keeps.
        load.setOffset(ChannelConfigManager.getInstance(NewsSdkManager.getContext())
                .getOffset());

        load.loadFirst();
        // loadMore sets the same pair of codes.
        load.getRequest().setAction("0x41");
        load.getRequest().setCtype("0x40002");
        load.setDetailShown(true);
        // Both requests run in one task, and putLoadFirst gets each result separately and tells
        // them apart by type.
        new LoadFirstCallback(this).execute(new FetchRequest[]{cacheQuery, load});
    }

    private boolean isFinishing() {
        // A detached fragment has no activity, so it also counts as finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void putLoadFirst(NewsResult newsResult) {
        if (isFinishing()) {
            return;
        }
        List newsItems = NewsUtils.toItemList(newsResult.getItems());
        if (newsResult instanceof CacheResult) {
            CacheResult cacheResult = (CacheResult) newsResult;
            // Merged cache with stories: when offline the cached stories are shown; when online
            // they are not, the locker's last position is reset to -1, and within this method only
            // a LoadResult can then fill the list.
            if (cacheResult.isMerged() && !newsItems.isEmpty()) {
                if (!NetworkUtils.isWifiOrMobileConnected(OnewsManager.INSTAMCE
                        .getContext())) {
                    putFirstData(newsItems);
                } else {
                    Preferences.getInstance(NewsSdkManager.getContext()).setLockerLastPosition(-1);
                }
            } else if (!cacheResult.isMerged()) {
                if (!newsItems.isEmpty()) {
                    putFirstData(newsItems);
                }
            }
        } else if (newsResult instanceof LoadResult) {
            if (!newsItems.isEmpty()) {
                putFirstData(newsItems);
            } else {
                // An empty remote result appends the offline placeholder item through
                // NetworkChangeTask.
                handleNetWorChange(false);
            }
        }
    }

    public void setMoreData(NewsResult newsResult, boolean offlineError) {
        if (isFinishing()) {
            return;
        }
        // Because of this cast, only a LoadResult may be passed here; any other NewsResult throws
        // ClassCastException.
        LoadResult loadResult = (LoadResult) newsResult;
        // mLastSeq moves now, before the posted task updates the list, so a loadMore started in
        // the meantime already reads after these stories.
        keepLastSeq(loadResult.getItems());
        if (mNewLockAdapter != null) {
            runUiThread(new SetMoreDataTask(this, loadResult));
        }
    }

    /**
     * 加载更多的条件判断
     */
    public void loadMore(boolean fromLoadFirstData) {
        // LoadMoreCallback sets and clears mIsLoadingData; while it is true, further calls do
        // nothing. LOAD_MORE_COUNT is the default passed to ConfigHelper.getIntValue.
        if (!mIsLoadingData && !isFinishing()) {
            int screenLockRemoteCount = ConfigHelper
                    .getIntValue(2,
                            "us_section_screen_lock",
                            "screen_lock_remote_count",
                            LOAD_MORE_COUNT);
            RemoteLoad load = new RemoteLoad(mScenario);
            load.setForceRefresh(true);
            load.setRetryCount(1);
            // Before any story has been kept, mLastSeq is Integer.MIN_VALUE, so the range starts
            // below every possible sequence number.
            load.setCacheRange(true, mLastSeq, screenLockRemoteCount);
            load.loadMore(screenLockRemoteCount);
            load.getRequest().setAction("0x41");
            load.getRequest().setCtype("0x40002");
                load.setDetailShown(true);
            new LoadMoreCallback(this, fromLoadFirstData).execute(new FetchRequest[]{load});
        }
    }

    private void keepLastSeq(List<NewsItem> items) {
        if (items != null && !items.isEmpty()) {
            // Only the last item's x_seq is kept; a null or empty list leaves mLastSeq unchanged.
            mLastSeq = items.get(items.size() - 1).getXSeq();
        }
    }

    private void putFirstData(List newsItems) {
        keepLastSeq(newsItems);
        runUiThread(new PutFirstDataTask(this, newsItems));
    }

    protected void handleNetWorChange(boolean connect) {
        runUiThread(new NetworkChangeTask(this, connect));
    }

    private void runUiThread(Runnable runnable) {
        if (runnable != null) {
            // Posting puts the adapter change on mHandler's queue instead of running it inside the
            // fetch callback.
            mHandler.post(runnable);
        }
    }

    protected void bindCardListener() {
        // The listener is created once and reused; if the adapter does not exist yet nothing is
        // registered, so call this after mNewLockAdapter is set.
        if (mCardListener == null) {
            mCardListener = new CardRetryListener(this);
        }
        if (mNewLockAdapter != null) {
            mNewLockAdapter.setItemClickListener(mCardListener);
        }
    }

    final void onHandleRetry() {
        // A retry from a card runs as a load-more with fromLoadFirstData set to true.
        this.loadMore(true);
    }
}
