/*
 * Handles clicks inside a top-level comment row by the clicked view's id: one id starts a reply to
 * the comment itself, another likes it. Liking updates the comment and its row on the spot, plays
 * the adapter's praise animation and then forwards the praise through the adapter.
 */
package com.cmcm.onews.comment;

import android.view.View;
import android.widget.TextView;

import com.cmcm.feed.view.ItemClickListener;
import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.R;

class GroupClickListener implements ItemClickListener {
    final CommentListAdapter adapter;

    GroupClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onItemClick(View v, Comment comment) {
        int clickID = v.getId();
        if (clickID == R.id.D) {
            int levelTotal = comment.getLevelTotal();
            if (!adapter.limitGroups && levelTotal >= 50) {
                adapter.showToast(R.string.ae);
            } else {
                adapter.reply(comment, comment);
            }
        } else if (clickID == R.id.H) {
            if (comment != null) {
                if (!comment.isLiked()) {
                    TextView iconView = (TextView) v.findViewById(R.id.G);
                    iconView.setSelected(true);
                    comment.setLiked(true);
                    // The shown count is the stored count plus one, for example 7 becomes 8, and
                    // the comment keeps the new value so a later rebind shows the same.
                    long likeCount = comment.getLikeCount();
                    likeCount = likeCount + 1 ;
                    TextView parentText = (TextView) v.findViewById(R.id.I);
                    parentText.setSelected(true);
                    parentText.setText(String.valueOf(likeCount));
                    comment.setLikeCount(likeCount);
                    v.startAnimation(adapter.praiseAnimation);
                    adapter.praise(comment);
                }else {
                    adapter.showToast(R.string.G);
                }
            }
        }
    }

}
