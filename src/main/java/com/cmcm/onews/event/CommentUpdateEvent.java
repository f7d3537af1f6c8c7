/*
 * Payload-free event that EventPoster.postCommentUpdate sends; toString returns a constant.
 */
package com.cmcm.onews.event;

public class CommentUpdateEvent extends BaseEvent {

	@Override
	public String toString() {
		return "EventCommentUpdate";
	}

}
