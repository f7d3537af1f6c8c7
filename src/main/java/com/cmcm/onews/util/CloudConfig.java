/*
 * Reads the detail-page settings from ConfigHelper. Each is read under section us_section_detail
 * with first argument 2, and the last argument is the default: comment count true, guide false,
 * guide limit 3. Values are read again on every call, never cached here.
 */
package com.cmcm.onews.util;

import com.cmcm.push.ConfigHelper;

/** The detail page's cloud settings. */
public class CloudConfig {
    private static final String SECTION_DETAIL = "us_section_detail";

    public static boolean isShowCommentCount() {
        return ConfigHelper.getBooleanValue(2, SECTION_DETAIL, "show_comment_count", true);
    }

    /** Whether leaving an article may show the guide to the main screen. */
    public static boolean isGuideEnabled() {
        return ConfigHelper.getBooleanValue(2, SECTION_DETAIL, "guide_enabled", false);
    }

    /** How many times that guide shows at most. */
    public static int getGuideLimit() {
        return ConfigHelper.getIntValue(2, SECTION_DETAIL, "guide_limit", 3);
    }
}
