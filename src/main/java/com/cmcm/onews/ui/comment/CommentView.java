/*
 * View surface presenters need: a context, up and down display state, and the down control's
 * enabled flag.
 */
package com.cmcm.onews.ui.comment;

import android.content.Context;

public interface CommentView {
    Context getContext();

    void setStatus(boolean up, boolean down);

    void setDownEnabled(boolean enabled);
}
