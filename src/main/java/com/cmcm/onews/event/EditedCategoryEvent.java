/*
 * Event carrying one category id byte, set at construction and read via getCategoryId.
 */
package com.cmcm.onews.event;

public class EditedCategoryEvent extends BaseEvent {
	byte categoryId;

	public EditedCategoryEvent(byte categoryId) {
		super();
		this.categoryId = categoryId;
	}

	public byte getCategoryId() {
		return categoryId;
	}

	@Override
	public String toString() {
		// Prints only the label and timing spans, not the category id.
		return String.format("EventEditedCategory %s", super.toString());
	}
}
