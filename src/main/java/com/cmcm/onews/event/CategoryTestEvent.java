/*
 * Event carrying an enabled flag, posted by EventPoster.postCategoryTest; toString appends
 * BaseEvent's timing spans.
 */
package com.cmcm.onews.event;

public class CategoryTestEvent extends BaseEvent {
	private boolean enabled = false;

	public CategoryTestEvent(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return String.format("EventTestCategory %s", super.toString());
	}
}
