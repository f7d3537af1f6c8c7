/*
 * Abstract base for news list cards. It holds per-card state flags (shown, read, selected,
 * enabled, position, pinned, top, expanded, loading) and declares the state setters that
 * subclasses must implement. The lifecycle hooks onShow, onHide, onResume and onPause are empty
 * defaults, so a subclass overrides only the ones it needs.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.NewsItemProvider;

public abstract class NewsCardBase implements NewsItemProvider {
	protected boolean show;
	protected boolean read;
	protected boolean selected = false;
	protected boolean enabled;
	protected int position;
	public int flag = 0;
	public boolean pinned = false;
	public boolean top = false;
	private boolean expanded = false;
	private boolean loading = false;
	public boolean available = true;
	/** Set once the card has been counted by the pause report. */
	public boolean pauseReported = false;
	/** Set once the card needs no more updates. */
	public boolean handled = false;

	/**
	 * Returns null in this base, so callers get an item only from a subclass that overrides this
	 * method.
	 */
	@Override
	public NewsItem getNewsItem() {
		return null;
	}
	public int getPosition() {
		return this.position;
	}

	public boolean isAvailable() {
		return true;
	}

	public void setFlag(int i) {
		this.flag = i;
	}

	public abstract void setTop(boolean top);

	/**
	 * Touches the view only when it is non-null and its visibility differs, so repeated calls with
	 * the same value make no setVisibility call.
	 */
	protected static void setVisibilityIfChanged(View view, int visibility) {
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	public abstract String getTitle();

	protected abstract void setSelectedState(boolean select);

	protected abstract void setReadState(boolean read);

	public abstract boolean isRead();

	public abstract void setShowState(boolean show);

	public void onShow() {
	}

	public void onHide() {
	}

	public abstract void setEnabledState(boolean x);

	public void onResume() {
	}

	public void onPause() {
	}

	public abstract void setPinState(boolean in);

	public abstract void setPlayState(boolean stopped);

	/**
	 * expanded and loading start false and, being private, change only through these accessors.
	 */
	public boolean isExpanded() {
		return this.expanded;
	}

	public boolean isLoading() {
		return this.loading;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
