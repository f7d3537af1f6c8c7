/*
 * Background job that stores one ONewsResponse. It records the header through the owning
 * NewsStorage and clears the scenario's data when the header carries the reset flag. It then
 * bulk-inserts the converted items through the content resolver at the scenario's before or after
 * URI, as chosen by insertAbove. Nothing is cleared or inserted when updateHeader returns a
 * negative id.
 */
package com.cmcm.onews.storage;

import android.content.ContentValues;

import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;

class NewsInsertTask implements Runnable {

    private final NewsStorage owner;
    
    private final ONewsResponse news;
    
    private final boolean insertAbove;
    
    NewsInsertTask(NewsStorage owner, ONewsResponse news, boolean above) {
        this.owner = owner;
        this.news = news;
        this.insertAbove = above;
    }
    
    @Override
    public void run() {
        //插入Header
        long headerId = owner.updateHeader(news.getHeader());
        if(SdkLog.debug)
            SdkLog.logOnewsProvider("+ HEADER : "+headerId);
        if(headerId >= 0) {
            // The reset runs before the insert, so new items land in an emptied scenario.
            if (news.getHeader().isReset()) {// 协议字段提供是否需要删除的标志
                if (SdkLog.debug)
                    SdkLog.logOnewsProvider("isNeedReset");
                owner.clearScenarioData(news.getScenario());
            }
            if(insertAbove) {
                //前插
                ContentValues[] values = owner.toContentValuesArray(news);
                // A null or empty array skips the resolver call, so an empty response only updates
                // the header.
                if(values != null && values.length > 0){
                    OnewsManager.INSTAMCE.getContext().getContentResolver().bulkInsert(
                            news.getScenario().getBeforeUri(), values);
                }
            } else {
                //后插
                ContentValues[] values = owner.toContentValuesArray(news);
                if(values != null && values.length > 0){
                    OnewsManager.INSTAMCE.getContext().getContentResolver().bulkInsert(
                            news.getScenario().getAfterUri(), values);
                }
            }
        }
        if(SdkLog.debug)
            SdkLog.logOnewsProvider("+ NEWS : "+ 0 + " ANCHOR="+0 + " "+(insertAbove ? "前插":"后插"));
    }
}
