/*
 * Common base for the report classes. report() hands this object to the manager's adapter as its
 * reporter, and does nothing when no adapter is set.
 */
package com.cmcm.onews.dislike;

import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.onews.sdk.OnewsManager;

public class BaseReport extends AppInfoHelper {

    public BaseReport(String s) {
        super(s);
    }

	public void report(){
		if(OnewsManager.INSTAMCE.getAdapter() != null)
			OnewsManager.INSTAMCE.getAdapter().setReporter(this);
	}
}
