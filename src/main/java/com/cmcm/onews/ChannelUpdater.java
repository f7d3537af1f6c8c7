/*
 * Refreshes the stored channels at most about once a day. It merges the default channels with the
 * user's, saves them locally and per user, stamps the request time, and then signals a channel
 * change.
 */
package com.cmcm.onews;

import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.NewsPreferences;

import java.util.List;

public class ChannelUpdater {
    public static void refreshChannels() {
        long timePast = NewsPreferences.getInstance(MainEntry.getAppContext()).getCategoryCloudRequestTime();
        long now = System.currentTimeMillis();
        boolean isUpdatedToday = NewsPreferences.getInstance(MainEntry.getAppContext()).isChannelIconUpdateRequested();
        // Skips when the stamp is under 86,400,000 ms (24 hours) old and the icon update is
        // already requested. For example, a stamp 3 hours old with the flag set skips, while a
        // zero stamp goes on to refresh.
        if (timePast != 0 && (now - timePast) < 24*60*60*1000 && isUpdatedToday) {
            SdkLog.logNewsCategory("!!!!不到一天时间");
        } else {
            List newsCategorys = ONewsChannel.getDefaultChannels();
            if (newsCategorys == null || newsCategorys.isEmpty()) return;

            if (!isUpdatedToday) {
                NewsPreferences.getInstance(MainEntry.getAppContext()).requestChannelIconUpdate();
            }

            String userId = OnewsManager.INSTAMCE.getUserId();
            ONewsChannel.mergeUserChannels(newsCategorys, userId);
            ONewsChannel.saveChannelsLocal(newsCategorys);
            ONewsChannel.saveUserChannels(newsCategorys, userId);
            // The time is stamped only after saving, so an empty default list returns early and
            // the next call tries again.
            NewsPreferences.getInstance(MainEntry.getAppContext()).setCategoryCloudRequestTime(System.currentTimeMillis());

            ONewsChannel.onChannelChanged((byte) 29, false);
        }
    }
}
