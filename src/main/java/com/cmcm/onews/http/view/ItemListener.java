/*
 * Callback that an adapter calls for a tapped row, passing along the row's comment.
 */
package com.cmcm.onews.http.view;

import android.view.View;

import com.cmcm.comment.result.Comment;

/** Hears a tap on a comment row: the view, the row's view type, and its comment. */
public interface ItemListener {
    void onItemClick(View view, int viewType, Comment comment);
}
