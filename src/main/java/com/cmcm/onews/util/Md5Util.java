/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters; on
 * failure it returns null.
 */
package com.cmcm.onews.util;

import java.security.MessageDigest;

public class Md5Util {
	public static String md5(String raw) {
		MessageDigest md = null;
		String result = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset. A null raw throws inside the try, so md5
			// returns null.
			md.update(raw.getBytes());
		} catch (Exception e) {
			return result;
		}

		byte[] byteData = md.digest();
		result = toHex(byteData);
		return result;
	}

	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String toHex(byte[] b) {
		if (b == null) {
			return null;
		} else {
			final int len = b.length;
			StringBuilder sb = new StringBuilder(len * 2);
			for (int i = 0; i < len; i++) {
				// Each byte becomes two digits, high nibble first. The mask after the int cast
				// drops sign extension, so byte -1 (0xFF) gives "ff".
				sb.append(hexDigits[(((int) b[i]) & 0x000000F0) >>> 4]);
				sb.append(hexDigits[(((int) b[i]) & 0x0000000F)]);
			}
			return sb.toString();
		}
	}
}
