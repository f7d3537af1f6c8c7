/*
 * Handles the related-news fetch result. It reports 1 for a non-empty list and 2 for an empty or
 * missing one; when items exist, it picks an upack and passes it with the list to the callback.
 */
package com.cmcm.onews.model;

import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.NewsFetchTask;
import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;

import java.util.List;

final class RelateNewsTask extends NewsFetchTask {
	RelateNewsTask(NewsItem item,  int postion, ONewsScenario sc, RelateNewsCallback callback) {
		this.item = item;
		this.position = postion;
		this.scenario = sc;
		this.callback = callback;
	}
	
	final NewsItem item;
	final int position;
	final ONewsScenario scenario;
	final RelateNewsCallback callback;
	

	@Override 
	protected void onItemResult(FetchRequest request, NewsResult result) {
		super.onItemResult(request, result);
		// With no items, only the failure report is sent and the callback is never called.
		if (result.getItems() != null) {
			List list = result.getItems();
			if(list.size()>0){
				try {
					ReportHelper.reportRelated(item.getContentId(), 1);
				} catch (Exception e) {
					SdkLog.logNewsDetail(" load relate exception !!");
					e.printStackTrace();
				}
				
			}else {
				SdkLog.logNewsDetail(" load relate --- get 0 news");
				ReportHelper.reportRelated(item.getContentId(), 2);
			}
			// upack stays empty when the result has no source. Otherwise position 4 takes the
			// source's upack, a type-12 scenario reads its own stored header, and any other case
			// reads the header of the request scenario after copy has set its type and group to 1.
			String upack = "";
			if (result != null && result.getSource() != null) {
				if(RelateNewsHelper.isRelateType(position)){
					upack = result.getSource().getUpack();
				}
				else if(scenario != null && scenario.isType12()){
					upack = NewsStorage.getInstance().queryHeader(scenario).getUpack();
				}
				else {
					upack = NewsStorage.getInstance().queryHeader(ONewsScenario.copy( request.getScenario())).getUpack();
				}
			}
			callback.loadRelateNewsFinish(upack, list);
			
		}else {
			ReportHelper.reportRelated(item.getContentId(), 2);
		}
	}

}
