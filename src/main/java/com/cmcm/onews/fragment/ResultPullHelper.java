/*
 * List adapter bound to the result-list fragment that answers the adapter's queries from fragment
 * state: the scenario, the layout manager, visibility for video playback, and an idle-scroll check
 * for autoplay. Inline video is always off, and every data change calls the fragment's pullLoadUp.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.debug.console.DebugConsole;

class ResultPullHelper extends NewsListAdapter2 {
    final NewsResultListFragment fragment;

    @Override
    protected boolean isInlineVideo() {
        return false;
    }

    ResultPullHelper(NewsResultListFragment newsResultListFragment, Context context, boolean isShowImg, boolean isOpenCustomNews, boolean isVoteDataInit, boolean isCardPageInit, DebugConsole console) {
        super(context, isShowImg, isOpenCustomNews, isVoteDataInit, isCardPageInit, console);
        this.fragment = newsResultListFragment;
    }

    @Override
    protected void onDataChanged() {
        this.fragment.pullLoadUp();
    }

    @Override
    public ONewsScenario getScenario() {
        return this.fragment.mScenario;
    }

    @Override
    protected boolean canPlayVideo() {
        // Playback needs the fragment to exist and to report itself visible.
        return this.fragment != null && this.fragment._isVisible();
    }

    @Override
    protected Fragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean isAutoPlayEnabled() {
        // 0 is RecyclerView.SCROLL_STATE_IDLE; before mCmRecyclerView exists, autoplay counts as
        // enabled.
        return this.fragment.mCmRecyclerView == null || this.fragment.mCmRecyclerView.getScrollState() == 0;
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return this.fragment.mLinearLayoutManager;
    }
}
