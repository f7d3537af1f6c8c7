/*
 * Declares callbacks for adding, removing, replacing, updating and reading the current comment,
 * signalling that loading finished, and recording the last refresh time.
 */
package com.cmcm.onews.comment;

import com.cmcm.comment.result.Comment;

public interface CommentCallback {
    void addComment(Comment comment);

    Comment getCurrentComment();

    void onLoadFinished();

    void removeComment(Comment comment);

    void replaceComment(Comment comment, Comment replacement);

    void setLastRefreshTime(long time);

    void updateComment(Comment comment);
}
