/*
 * Click handler that asks the fragment's hosting activity to toggle its comments, but only when
 * that activity is a NewsOnePageDetailActivity.
 */
package com.cmcm.onews.comment;

import android.view.View;

import com.cmcm.onews.ui.NewsOnePageDetailActivity;

class CommentClickListener implements View.OnClickListener {
    final NewsOnePageCommentFragment fragment;

    CommentClickListener(NewsOnePageCommentFragment newsOnePageCommentFragment) {
        this.fragment = newsOnePageCommentFragment;
    }

    public void onClick(View v) {
        // Does nothing while the fragment has no activity or is hosted by another activity type.
        if (!(this.fragment.activity == null || !(this.fragment.activity instanceof NewsOnePageDetailActivity))) {
            ((NewsOnePageDetailActivity) this.fragment.activity).toggleComments();
        }
    }
}
