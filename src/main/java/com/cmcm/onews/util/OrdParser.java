/*
 * Extracts the digits after "ord=" in a URL. An empty URL or one without such digits gives an
 * empty string.
 */
package com.cmcm.onews.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrdParser {
    /**
     * The greedy leading .* makes the last ord= win, so "a?ord=1&ord=22" gives "22".
     */
    public static final Pattern ORD_PATTERN  = Pattern.compile(".*ord=(\\d+).*");

    public static String parseOrd(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        Matcher matcher = ORD_PATTERN.matcher(url);
        try {
            if(matcher.find()){
                return matcher.group(1);
            }
        }catch (Exception e){
        }
        return "";
    }
}
