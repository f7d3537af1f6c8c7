/*
 * Background job behind NewsActionStore.updatePraiseCounts: it logs the three vote strings, then
 * passes them with the scenario and newsId to NewsStorage.updateVotes. Nothing is reported back,
 * and when the owner's context is null the task does nothing.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;

class PraiseCountTask implements Runnable {
    final String topNum;
    final String downNum;
    final String hasDown;
    final String newsId;
    final ONewsScenario scenario;
    final NewsActionStore owner;

    /**
     * Every argument except scenario and owner is a String, so a caller that swaps two of them
     * still compiles; the position must match exactly.
     */
    PraiseCountTask(NewsActionStore owner, String topNum, String downNum, String hasDown, ONewsScenario scenario, String newsId) {
        this.topNum = topNum;
        this.downNum = downNum;
        this.hasDown = hasDown;
        this.scenario = scenario;
        this.newsId = newsId;
        this.owner = owner;
    }

    @Override public void run() {
        if (owner.context != null) {
            SdkLog.logRawWithTag(NewsActionStore.TAG,
                    String.format("updateRedditPraiseOrDownLocale topNum:%s downNum:%s hasDown:%s", topNum, downNum, hasDown));
            NewsStorage.getInstance().updateVotes(scenario, newsId, topNum, downNum, hasDown);
        }
    }
}
