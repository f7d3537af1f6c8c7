/*
 * Reports video tab playback events: action, package name, video id, duration, content id and play
 * time. getTableName appends "vtabaction" to the parent's result, and setDefaults resets only the
 * first four fields.
 */
package com.cmcm.onews.dislike;

public class VtabActionReport extends BaseReport {

    public VtabActionReport() {
        super("newsrepublicus_vtabaction");
    }

    @Override
    public String getTableName() {
        return super.getTableName() + "vtabaction";
    }

    @Override
    public void setDefaults() {
        // contentid and playtime are not reset here, so they keep whatever the report already
        // holds.
        setAction(0);
        setPkgName("");
        setVideoId("");
        setDuration(0);
    }

    public VtabActionReport setAction(int key){
        set("action", key);
        return this;
    }

    /**
     * 包名
     */
    public VtabActionReport setPkgName(String key){
        set("pkgname", key);
        return this;
    }

    /**
     * 视频vid
     */
    public VtabActionReport setVideoId(String key){
        set("videoid", key);
        return this;
    }

    /**
     * 播放时间
     */
    public VtabActionReport setDuration(int key){
        set("duration", key);
        return this;
    }

    /**
     * Sets contentid, one of the two fields that setDefaults does not cover.
     */
    public VtabActionReport setContentId(String value) {
        set("contentid", value);
        return this;
    }

    public VtabActionReport setPlayTime(int value) {
        set("playtime", value);
        return this;
    }
}
