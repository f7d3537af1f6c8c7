/*
 * Reports video actions with action, video id, package name and duration. reportVideoAction sets
 * only action and video id. reportVideoTypeAction maps a video type and the muted state to a fixed
 * action code before calling it.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.NewsItem;

public class VideoActionReport extends BaseReport {

    public VideoActionReport() {
        super("newsrepublicus_videoaction");
    }

    @Override
    public String getTableName() {
        // Appends "videoaction" to the parent's getTableName result.
        return super.getTableName() + "videoaction";
    }

    @Override
    public void setDefaults() {
        setAction(0);
        setVideoId("");
        setPkgName("");
        setDuration(0);
    }

    /**
     * 动作
     */
    public VideoActionReport setAction(int action) {
        set("action", action);
        return this;
    }

    /**
     * video id
     */
    public VideoActionReport setVideoId(String videoId) {
        set("videoid", videoId);
        return this;
    }

    /**
     * 包名
     */
    public VideoActionReport setPkgName(String pkgName) {
        set("pkgname", pkgName);
        return this;
    }

    /**
     * 播放时长
     */
    public VideoActionReport setDuration(int duration) {
        set("duration", duration);
        return this;
    }

    /**
     * Only action and videoId are set; pkgname and duration are left as the report holds them.
     */
    public static void reportVideoAction(int action, String videoId) {

        VideoActionReport report = new VideoActionReport();
        report.setAction(action);
        report.setVideoId(videoId);
        report.report();

    }

    /**
     * 静音播放类型上报
     * @param type       视频类型
     * @param item       视频item
     * @param isSilenced 是否是静音
     */
    public static void reportVideoTypeAction(int type, NewsItem item, boolean isSilenced) {
        // A null item sends nothing. Type 1 maps to 19 when muted and 20 otherwise, type 2 to 21
        // or 24, and type 3 to 25 or 26. Any other type sends nothing.
        if (item != null) {
            switch (type) {
                case 1:
                    if(isSilenced){
                        VideoActionReport.reportVideoAction(19, item.getContentId());
                    } else {
                        VideoActionReport.reportVideoAction(20, item.getContentId());
                    }
                    break;
                case 2:
                    if(isSilenced){
                        VideoActionReport.reportVideoAction(21, item.getContentId());
                    } else {
                        VideoActionReport.reportVideoAction(24, item.getContentId());
                    }
                    break;
                case 3:
                    if(isSilenced){
                        VideoActionReport.reportVideoAction(25, item.getContentId());
                    } else {
                        VideoActionReport.reportVideoAction(26, item.getContentId());
                    }
                    break;
            }
        }
    }
}
