/*
 * Event whose toString returns its text itself, or null if it was given null.
 */
package com.cmcm.onews.event;

public class TextEvent extends BaseEvent {

	String text = "";

	public TextEvent(String text) {
		super();
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}

}
