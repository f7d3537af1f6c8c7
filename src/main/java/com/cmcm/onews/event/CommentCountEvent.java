/*
 * An immutable event carrying a comment count, set once at construction and read through getCount.
 */
package com.cmcm.onews.event;

/**
 * The number of comments an article has, for the pages that show it.
 */
public class CommentCountEvent extends BaseEvent {
	private final long count;

	public CommentCountEvent(long count) {
		this.count = count;
	}

	public long getCount() {
		return count;
	}
}
