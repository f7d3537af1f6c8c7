/*
 * True for null or zero-length strings; a whitespace-only string such as " " is not empty.
 */
package com.cmcm.onews.util;

public class StringUtils {
	
	public static boolean isEmpty(String str){
		if(null==str || str.length()<=0) return true;
		else return false;
	}
	
}
