/*
 * A card holding a View supplied by the caller instead of a news item. Its constructor gives it
 * the TYPE_ALBUM_EMPTY view type and marks it pinned. Its state setters only store flags in the
 * base-class fields. bindContent is the step that shows it, moving the View into a container.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A card pinned at the top of a list that shows a view the host app supplies instead of news.
 */
public class LocalItem extends NewsCardBase {
    final View content;

    public LocalItem(View content) {
        this.content = content;
        this.position = CardType.TYPE_ALBUM_EMPTY;
        this.pinned = true;
    }

    /** Moves the content into the container, out of any container it was in before. */
    static void bindContent(FrameLayout container, View content) {
        // Content already in this container is left as it is, so repeat binds do no work.
        if (content == null || content.getParent() == container) {
            return;
        }
        // A View can have only one parent; adding it without this removal throws
        // IllegalStateException.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Clears any other content the reused container still showed.
        container.removeAllViews();
        container.addView(content);
    }

    @Override
    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public String getTitle() {
        // Empty, since the card carries no news text.
        return "";
    }

    @Override
    protected void setSelectedState(boolean select) {
        this.selected = select;
    }

    @Override
    protected void setReadState(boolean read) {
        this.read = read;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public void setShowState(boolean show) {
        this.show = show;
    }

    @Override
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setPinState(boolean in) {
        this.pinned = in;
    }

    @Override
    public void setPlayState(boolean stopped) {
    }
}
