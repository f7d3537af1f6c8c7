/*
 * Runs the debug clear-data action: doInBackground deletes all news through NewsStorage off the
 * calling thread and returns "success", and onPostExecute passes that string on to
 * onClearFinished.
 */
package com.cmcm.onews.ui.debug;

import com.cmcm.onews.fetch.AsyncLoadTask;
import com.cmcm.onews.storage.NewsStorage;

class ClearDataTask extends AsyncLoadTask {

	final NewsDebugSettingActivity activity;

	ClearDataTask(NewsDebugSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result){
		onClearFinished((String) result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return clearStorage((Integer[]) params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * The app restart comes last, after the toast and the database size refresh have been
	 * requested on the activity.
	 */
	protected void onClearFinished(String result) {
		super.onPostExecute(result);
		activity.showToast("删除完成");
		activity.updateDatabaseSize();
		NewsDebugSettingActivity.restartApp();
	}

	protected String clearStorage(Integer... params) {
		NewsStorage.getInstance().deleteAllNews();
		return "success";
	}
}
