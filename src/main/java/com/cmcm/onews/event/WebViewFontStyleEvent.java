/*
 * Event carrying an int font style from EventPoster.postFontStyle.
 */
package com.cmcm.onews.event;

public class WebViewFontStyleEvent extends BaseEvent {

	private int fontStyle;

	public WebViewFontStyleEvent(int fontStyle) {
		super();
		this.fontStyle = fontStyle;
	}

	public int getFontStyle() {
		return this.fontStyle;
	}

	@Override
	public String toString() {
		// The int is boxed for %s, so style 2 ends the string with "-> 2".
		return String.format("EventWebViewSetFontStyle %s -> %s", super.toString(),
				this.fontStyle);
	}

}
