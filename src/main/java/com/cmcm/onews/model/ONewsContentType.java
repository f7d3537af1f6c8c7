/*
 * Each check turns a numeric flag into text with ItemFlags.toHexFlag and compares it with the
 * item's display or action string. A null item is never any of these types.
 */
package com.cmcm.onews.model;

/**
 * How an item's detail is shown: as the original web page (display 0x01), as an instant view of
 * it (display 0x40000), or on the video page (action 0x04 or 0x80, the codes that open it).
 */
public class ONewsContentType {

    public static String toTypeString(int type) {
        return ItemFlags.toHexFlag(type);
    }

    public static boolean isWebPage(NewsItem item) {
        return item != null && toTypeString(1).equals(item.getDisplay());
    }

    public static boolean isInstaView(NewsItem item) {
        return item != null && toTypeString(262144).equals(item.getDisplay());
    }

    public static boolean isVideo(NewsItem item) {
        // Either of two action flags marks a video; the display string is not looked at here.
        return item != null && (toTypeString(4).equals(item.getAction()) || toTypeString(128).equals(item.getAction()));
    }
}
