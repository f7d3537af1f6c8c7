/*
 * Pull-refresh listener that logs each refresh and may start pullLoadDown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnPullRefreshListener;
import com.cmcm.onews.ui.widget.SwipeDirection;

class FreshListener implements OnPullRefreshListener{
	final NewsListFragment fragment;
	FreshListener(NewsListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onRefresh(SwipeDirection type,boolean fromAutoRefresh) {
		fragment.writeToConsole("onFresh\t" + type + "\tisTTL_Expired\t" + fragment.isTTL_Expired, 102);
		// Only the UP direction acts, and not while isTTL_Expired is set; other calls only log.
		// The auto-refresh flag is passed straight through.
		if(type == SwipeDirection.UP && !fragment.isTTL_Expired){
			fragment.pullLoadDown(fromAutoRefresh);
		}
		
	}

}
