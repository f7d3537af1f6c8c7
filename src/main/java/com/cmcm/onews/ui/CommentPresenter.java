/*
 * Handler bound to the main looper, so results sent from any thread reach the comment activity on
 * its UI thread.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcm.comment.result.CommentList;

/**
 * Hands the comment tasks' results to the activity on the main thread: what 256 carries a list
 * and its "type" (256 refresh, 257 delete, 258 send, 259 update); what 257 carries the floor
 * comments of the comment whose id is under "cid".
 */
class CommentPresenter extends Handler {
    final NewsCommentActivity activity;

    CommentPresenter(NewsCommentActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the activity has started finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // Any other what code is ignored. getData returns an empty bundle when none was set, so a
        // missing "type" reads as 0 and a missing "cid" as null.
        if (msg.what == 256) {
            activity.onCommentAction((CommentList) msg.obj, msg.getData().getInt("type"));
        } else if (msg.what == 257) {
            activity.onCommentError((CommentList) msg.obj, msg.getData().getString("cid"));
        }
    }
}
