/*
 * Reports a video event with one byte source field. The table name is chosen once from the
 * manager's enabled flag, and getTableName appends "video" to the parent's result.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.sdk.OnewsManager;

public class VideoReport extends BaseReport {

	/**
	 * Evaluated once at class initialization, so later changes to isEnabled are not seen.
	 */
	private static String table_name = OnewsManager.INSTAMCE.isEnabled() ?
			"newscn_video" : "newsrepublicus_video";

	public VideoReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
		return super.getTableName() + "video";
	}

	@Override
	public void setDefaults() {
		setSource((byte)0);
	}
	
	/**
	 * 来源
	 */
    public VideoReport setSource(byte key){
    	set("source", key);
    	return this;
    }

}
