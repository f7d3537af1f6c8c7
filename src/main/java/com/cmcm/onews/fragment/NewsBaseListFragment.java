/*
 * Shared layer for the RecyclerView news lists. A subclass sets mBaseAdapter in its own
 * onCreateView, and canLoadData is false until it does. The class counts refreshes and page loads,
 * fades a bottom toast after a page that brought nothing, turns a refresh count into status text,
 * and removes a disliked story of its own channel from the list and then from storage. newInstance
 * always returns a NewsListFragment carrying the header flag.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.event.NewsScenarioEvent;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.scenario.ScenarioResolver;
import com.cmcm.onews.service.NewsDeleteTask;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.HtmlTextUtil;

import news.scanner.technology.locker.R;

/**
 * Base of the news lists on a RecyclerView: the adapter, the bottom toast, the pull counters and
 * the texts that report a refresh or a page. newInstance gives one channel's list.
 */
public class NewsBaseListFragment extends NewsBaseFragment {
    /**
     * Argument key that NewsListFragment reads to decide whether its adapter shows header cards.
     */
    protected static final String KEY_HEADER_ENABLED = ":header_enabled";

    /**
     * Set by a subclass in onCreateView; until then it is null and canLoadData returns false.
     */
    protected ScenarioResolver mBaseAdapter;
    protected RelativeLayout mToastBottom;
    protected TextView mToastBottomText;
    protected ObjectAnimator mToastBottomAnimator;
    /**
     * Counters raised by subclasses: NewsListFragment adds to infoc_refresh on every pull-down
     * call, even one skipped because a load is running, and to infoc_upload only when a page load
     * actually starts.
     */
    protected int infoc_refresh;
    protected int infoc_upload;
    protected OnNewsEventListener mArticleCountGetter;

    /**
     * A channel's list; the pager's lists show the header cards, a topic's list does not.
     */
    public static NewsBaseListFragment newInstance(ONewsScenario scenario, boolean headerEnabled) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SCENARIO, scenario);
        bundle.putBoolean(KEY_HEADER_ENABLED, headerEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The toast at the bottom of the list: it stays for three quarters of its time, then fades.
     */
    protected void initToast(View view) {
        mToastBottom = (RelativeLayout) view.findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view.findViewById(R.id.news_bottom_toast_text);
        // The five keyframes are spread evenly over the duration, so alpha holds at 1 for three of
        // the four intervals and falls to 0 in the last. At 2000 ms that gives 1500 ms fully shown
        // and then a 500 ms fade.
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha", 1, 1, 1, 1, 0f);
    }

    public void setOnArticleCountGetter(OnNewsEventListener listener) {
        mArticleCountGetter = listener;
    }

    /**
     * True only once the fragment is attached, the adapter is set and the page is visible to the
     * user.
     */
    public boolean canLoadData() {
        return isAdded() && mBaseAdapter != null && getUserVisibleHint();
    }

    /**
     * Reports nothing here; NewsListFragment overrides it to report the stories on screen.
     */
    public void report(boolean isRunTime) {
    }

    /**
     * The bottom toast after a page: -1 no network, 0 nothing more; a page that came is not told.
     */
    public void toastLoadMore(int count) {
        // Returns early for any positive count and when initToast has not run. Any negative value,
        // not only -1, shows the load-failed text.
        if (count > 0 || mToastBottom == null || mToastBottomAnimator == null) {
            return;
        }
        // Cancelling first restarts the fade from full alpha when toasts come in quick succession.
        mToastBottomAnimator.cancel();
        mToastBottom.setVisibility(View.VISIBLE);
        mToastBottomText.setText(count < 0 ? R.string.onews__sdk_load_failed : R.string.onews__list_no_more);
        mToastBottomAnimator.setDuration(2000);
        mToastBottomAnimator.start();
    }

    /**
     * The pull view's text after a refresh: -1 no network, 0 nothing new, -100 the list was
     * renewed, otherwise the count of new stories.
     */
    public String getLoadRefreshString(int count) {
        // -100 is tested before the general negative case, which would otherwise show it as a
        // failure. Example: 5 gives the count string formatted with 5, and -3 gives the failed
        // text.
        if (count == -100) {
            return HtmlTextUtil.getStringSafe(getContext(), R.string.onews__refresh_renewed);
        } else if (count < 0) {
            return HtmlTextUtil.getStringSafe(getContext(), R.string.onews__sdk_load_failed);
        } else if (count == 0) {
            return HtmlTextUtil.getStringSafe(getContext(), R.string.onews__refresh_none);
        }
        return HtmlTextUtil.getStringSafe(getContext(), R.string.onews__refresh_count, count);
    }

    /**
     * A story turned down in the dislike menu leaves the list and the store.
     */
    @Override
    protected void onHandleEvent_EventDeleteSingle(NewsScenarioEvent event) {
        super.onHandleEvent_EventDeleteSingle(event);
        // Only deletions for this fragment's channel are applied, and all of event, news, scenario
        // and mScenario must be non-null.
        if (event != null && event.getNews() != null && event.getScenario() != null
                && mScenario != null
                && mScenario.getChannelByte() == event.getScenario().getChannelByte()) {
            // The cast expects the subclass adapter to be a NewsListAdapter2; any other
            // ScenarioResolver throws ClassCastException here.
            NewsListAdapter2 adapter = (NewsListAdapter2) mBaseAdapter;
            // The position is looked up before removeItem, because the removed item can no longer
            // be found afterwards and notifyRemoved needs its old index.
            int deleteIndex = adapter.resolve(event.getNews(), event.getScenario());
            adapter.removeItemWithChildren(event.getNews(), event.getScenario());
            adapter.notifyItemRemoved(deleteIndex);
            // The stored copy is deleted on the background thread, so the list updates without
            // waiting for storage.
            BackgroundHandlerThread.post(new NewsDeleteTask(event.getNews(), event.getScenario(),
                    event.getNews().getParent()));
        }
    }
}
