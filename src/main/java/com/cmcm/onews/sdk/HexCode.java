/*
 * Renders value as lowercase hex after a 0x prefix and pads a single digit to two, so 5 gives 0x05
 * and 255 gives 0xff.
 */
package com.cmcm.onews.sdk;

public class HexCode {

	int value;

	public HexCode() {
		super();
	}

	public String toHexString() {
		String valueString = Integer.toHexString(value);
        if (valueString.length() == 1) {
            return String.format("0x0%s", valueString);
        } else {
            return String.format("0x%s", valueString);
        }
	}

}
