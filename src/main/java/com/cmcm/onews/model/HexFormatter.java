/*
 * Formats an int as lowercase hex after 0x, padding a single digit: 5 gives 0x05.
 */
package com.cmcm.onews.model;

public class HexFormatter {
	public static String toHex(int n) {
		String raw = Integer.toHexString(n);
		if(raw.length() == 1) {
			return String.format("0x0%s", raw);
		}else {
			return String.format("0x%s", raw);
		}
		
	}
}
