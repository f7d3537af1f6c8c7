/*
 * Adapts NewsListAdapter2 to NewsAlbumFragment by answering the parent's hook methods from the
 * fragment's own state. The layout manager, the scenario and the visibility check for video
 * playback all come from the fragment, and inline video is always off.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.debug.console.DebugConsole;

class AlbumListDelegate extends NewsListAdapter2 {
    final NewsAlbumFragment fragment;
    AlbumListDelegate(NewsAlbumFragment fragment,Context context, boolean listener, boolean isDeveloper, boolean isAutoShowDebug, boolean isRefresh, DebugConsole dec){
        super(context, listener, isDeveloper, isAutoShowDebug, isRefresh, dec);
        this.fragment = fragment;
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
    }

    @Override
    protected boolean isAutoPlayEnabled() {
        // Autoplay is allowed when the fragment has no list view yet, or when the list's scroll
        // state is 0, RecyclerView's idle state. While the list is being dragged or is settling,
        // this returns false.
        return this.fragment.mListRecyclerView == null || this.fragment.mListRecyclerView.getScrollState() == 0;
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return this.fragment.mLinearLayoutManager;
    }

    @Override
    protected boolean canPlayVideo() {
        // Video may play only while the fragment reports itself visible.
        return this.fragment != null && this.fragment._isVisible();
    }

    @Override
    protected Fragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean isInlineVideo() {
        return false;
    }

    @Override
    public ONewsScenario getScenario() {
        return this.fragment.mScenario;
    }

}
