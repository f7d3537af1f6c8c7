/*
 * Callbacks through which the comment list adapter forwards praise, reply and load-more requests.
 */
package com.cmcm.onews.comment;

import com.cmcm.comment.result.Comment;

public interface CommentActionListener {

    void praiseComment(Comment comment);

    void replyComment(Comment replyComment, Comment toComment);

    void moreFloorComment(Comment comment);
}
