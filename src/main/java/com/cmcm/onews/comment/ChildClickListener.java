/*
 * Handles clicks on the child rows of a comment group; the adapter creates one per bound row with
 * the group's comment and its level total. Actions 0 and 2 reply to that comment unless the level
 * check fails, and action 1 asks the adapter to load more replies for the group.
 */
package com.cmcm.onews.comment;

import android.view.View;

import com.cmcm.onews.http.view.AnimatorItemView;
import com.cmcm.onews.http.view.ItemListener;
import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.R;

class ChildClickListener implements ItemListener {
    final CommentListAdapter adapter;
    final int position;
    final Comment comment;

    ChildClickListener(CommentListAdapter adapter, int position, Comment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onItemClick(View view, int action, Comment parent) {
        switch (action) {
            case 0:
            case 2:
                if (!adapter.limitGroups && position >= 50) {
                    adapter.showToast(R.string.ae);
                } else {
                    adapter.reply(parent, comment);
                }
                break;
            case 1:
                if (!adapter.limitGroups && !parent.isExpanded()) {
                    parent.setExpanded(true);
                    // The cast needs action 1 to come from an AnimatorItemView, the view the
                    // adapter uses for highlighted load-more rows.
                    AnimatorItemView animatorItemView = (AnimatorItemView) view;
                    animatorItemView.refresh();
                }
                adapter.moreFloor(parent);
                break;
            default:
                break;
        }
    }
}
