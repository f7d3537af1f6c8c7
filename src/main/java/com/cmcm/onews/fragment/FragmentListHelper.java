/*
 * Adapter subclass that answers NewsListAdapter2's hooks from the owning fragment. The scenario,
 * fragment, layout manager and video settings all come from it, and each data change calls
 * pullLoadUp.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsListAdapter2;
import com.cmcm.onews.ui.debug.console.DebugConsole;

class FragmentListHelper extends NewsListAdapter2 {
	final NewsListFragment fragment;
	FragmentListHelper(NewsListFragment fragment,Context context,
			boolean showThumbnail, boolean footerEnabled,
			boolean hasCommentEntrance, boolean hasLocalEntrance,
			final DebugConsole debugConsole) {
		super(context, showThumbnail, footerEnabled, hasCommentEntrance, hasLocalEntrance, debugConsole);
		this.fragment=fragment;
	}

	@Override
	protected void onDataChanged() {
		fragment.pullLoadUp();
	}

	@Override
	public ONewsScenario getScenario() {
		return fragment.mScenario;
	}

	@Override
	protected boolean canPlayVideo() {
		// Video may play only while the fragment reports itself visible.
		return fragment != null && fragment._isVisible();
	}

	@Override
	protected Fragment getFragment() {
		return fragment;
	}

	@Override
	protected boolean isAutoPlayEnabled() {
		// Autoplay is allowed only when there is no list view yet or its scroll state is 0, the
		// idle state, so nothing starts while the list is moving.
		return fragment.mListRecyclerView == null || fragment.mListRecyclerView.getScrollState() == 0;
	}

	@Override
	protected boolean isInlineVideo() {
		// Inline video follows the fragment's video-tab flag.
		return fragment.mIsVideoTab;
	}

	@Override
	protected LinearLayoutManager getLayoutManager() {
		return fragment.mLinearLayoutManager;
	}
}
