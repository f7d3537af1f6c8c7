/*
 * Callback given the tapped row's view and the comment it shows.
 */
package com.cmcm.feed.view;

import android.view.View;

import com.cmcm.comment.result.Comment;

/** Hears a tap on a comment row and gets its comment. */
public interface ItemClickListener {
    void onItemClick(View view, Comment comment);
}
