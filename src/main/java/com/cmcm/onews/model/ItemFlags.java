package com.cmcm.onews.model;

import android.text.TextUtils;

public class ItemFlags {
    /**
     * The content types that the app asks the server for: every ctype that its code tells apart
     * (0x01, 0x02, 0x08, 0x40, 0x200, 0x4000, 0x20000, 0x40000).
     */
    public static final String DEFAULT_CTYPE = toHexFlag(0x01 | 0x02 | 0x08 | 0x40 | 0x200 | 0x4000 | 0x20000 | 0x40000);

    public static final String getBaseFlag() {
        return "0xc72ef";
    }

    /**
     * Adds "0x" and pads a single hex digit to two: 8 gives "0x08", 1 gives "0x01", 262144 gives
     * "0x40000". Longer values are not padded. A negative int gives eight digits.
     */
    public static String toHexFlag(int flag) {
        String ret = Integer.toHexString(flag);
        if (ret.length() == 1) {
            ret = String.format("0x0%s", ret);
        } else {
            ret = String.format("0x%s", ret);
        }
        return ret;
    }

    /**
     * Null or empty gives 0. Only a lowercase "0x" prefix is stripped. Values above 0x7fffffff
     * throw NumberFormatException.
     */
    public static int parseHexFlag(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return 0;
        } else if (flag.startsWith("0x")) {
            return Integer.parseInt(flag.substring(2), 16);
        } else {
            return Integer.parseInt(flag, 16);
        }
    }
    
    /**
     * Whether the item's action equals the flag 0x40000.
     */
    public static boolean isFlag262144(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getAction()))
            return false;
        
        // Exact string match, so the action must be in toHexFlag form. "0x40000" matches, but
        // "0X40000" or "40000" do not.
        return toHexFlag(262144).equals(newsItem.getAction());
    }

    /**
     * Whether the item's action equals the flag 0x08.
     */
    public static boolean isFlag8(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getAction()))
            return false;

        // "0x08" matches, "0x8" does not.
        return toHexFlag(8).equals(newsItem.getAction());
    }

    /**
     * Whether the item's action equals the flag 0x01.
     */
    public static boolean isFlag1(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getAction()))
            return false;

        return toHexFlag(1).equals(newsItem.getAction());
    }
    
    /**
     * Whether the item's action equals the flag 0x80000.
     */
    public static boolean isFlag524288(NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getAction()))
            return false;
    
        return toHexFlag(524288).equals(newsItem.getAction());
    }

    /**
     * Whether the item carries third-party ads.
     */
    public static boolean hasAd(NewsItem newsItem) {
        return newsItem != null && !TextUtils.isEmpty(newsItem.getThirdAds());
    }

}
