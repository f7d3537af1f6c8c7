/*
 * Bookmark change event whose mode decides between add and remove.
 */
package com.cmcm.onews.event;

public class BookmarkEvent extends BaseEvent {

	private int mode;

	public BookmarkEvent() {
		super();
	}

	public BookmarkEvent(int mode) {
		super();
		this.mode = mode;
	}

	/**
	 * Only mode 1 counts as add; the no-arg constructor leaves mode 0, which EventPoster uses for
	 * removal.
	 */
	public boolean isAdd() {
		return this.mode == 1;
	}

	@Override
	public String toString() {
		return String.format("EventAddBookmark");
	}
}
