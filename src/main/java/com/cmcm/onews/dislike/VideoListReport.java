/*
 * Reports video list playback events: action, package name, video id, duration, content id, extra
 * text and play time. The table name is picked once from the manager's enabled flag, and
 * getTableName appends "videolist" to the parent's result.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.sdk.OnewsManager;

public class VideoListReport extends BaseReport {

    /**
     * Evaluated once when the class initializes, not per report.
     */
    private static String table_name = OnewsManager.INSTAMCE.isEnabled()
            ? "newscn_videolist"
            : "newsrepublicus_videolist";

	public VideoListReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
        return super.getTableName() + "videolist";
	}

    /**
     * Only action, pkgname, videoid and duration are reset here; contentid, extra and playtime get
     * no default.
     */
    @Override
    public void setDefaults() {
        setAction((byte)0);
        setPkgName("");
        setVideoId("");
        setDuration(0);
    }

   /**
    * The action is a byte here, while VtabActionReport stores its action as an int.
    */
   public VideoListReport setAction(byte key){
       set("action", key);
	   return this;
   }
   
   /**
    * 包名
    */
   public VideoListReport setPkgName(String key){
	   set("pkgname", key);
	   return this;
   }
   
   /**
    * videoid
    */
   public VideoListReport setVideoId(String key){
	   set("videoid", key);
	   return this;
   }
   
   /**
    * 播放时长
    */
   public VideoListReport setDuration(int duaration){
	   set("duration", duaration);
	   return this;
		   
   }

    /**
     * Sets contentid, one of the three fields that setDefaults leaves untouched.
     */
    public VideoListReport setContentId(String value) {
        set("contentid", value);
        return this;
    }

    public VideoListReport setExtra(String value) {
        set("extra", value);
        return this;
    }

    public VideoListReport setPlayTime(int value) {
        set("playtime", value);
        return this;
    }
}
