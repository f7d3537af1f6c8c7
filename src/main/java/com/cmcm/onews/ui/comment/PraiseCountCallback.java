package com.cmcm.onews.ui.comment;

import com.cmcm.onews.async.ResultCallback;
import com.cmcm.onews.model.PraiseRecord;
import com.cmcm.onews.sdk.SdkLog;

import java.util.List;

/**
 * Applies stored counts, which are loaded when the item's own up and down counts are equal.
 */
class PraiseCountCallback implements ResultCallback {
    final PraisePresenter presenter;

    PraiseCountCallback(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a List of PraiseRecord. Anything else fails at the cast.
        onCountLoaded((List<PraiseRecord>) result);
    }


    public void onCountLoaded(List<PraiseRecord> result) {
        if (null != result && result.size() > 0) {
            PraiseRecord temp = result.get(0);
            // Keeps the current local vote instead of the stored one, so only the counts come from
            // storage. The vote as loaded stays the baseline, so a vote made meanwhile is still
            // stored by flushPraise.
            String state = presenter.praised ? "1" : presenter.downed ? "-1" : "0";
            boolean wasUp = presenter.wasUp, wasDown = presenter.wasDown;
            PraiseRecord r = new PraiseRecord(presenter.newsId, temp.getUpCount(), temp.getDownCount(), state);
            presenter.applyStatData(r);
            presenter.wasUp = wasUp;
            presenter.wasDown = wasDown;
            // After the counts change, the stats are broadcast again.
            presenter.reportStat(r.getUpDownStatus());
        }

        SdkLog.warnWithTag(PraisePresenter.TAG, "RedditPraiseDao  getRedditPraiseCount,the Count is null");
    }
}
