/*
 * Reports photo story actions as a single int. The table name is picked once from the manager's
 * enabled flag, and getTableName appends "photostory" to the parent's result.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.sdk.OnewsManager;

public class PhotoStoryReport extends BaseReport {

	/**
	 * Fixed at class initialization; later changes to isEnabled are not seen.
	 */
	private static String table_name = OnewsManager.INSTAMCE.isEnabled()
			? "newscn_photostory"
			: "newsrepublicus_photostory";

	public PhotoStoryReport() {
		super(table_name);
	}

	@Override
	public String getTableName() {
		return super.getTableName() + "photostory";
	}

	@Override
	public void setDefaults() {
		setAction(0);
	}

	public PhotoStoryReport setAction(int key) {
		set("action", key);
		return this;
	}
}
