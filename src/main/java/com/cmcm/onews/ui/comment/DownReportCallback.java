/*
 * Receives the result of the down-vote queryFlag started by PraisePresenter.clickDown and only
 * logs it.
 */
package com.cmcm.onews.ui.comment;

import com.cmcm.onews.async.ResultCallback;
import com.cmcm.onews.sdk.SdkLog;

class DownReportCallback implements ResultCallback {
    final PraisePresenter presenter;

    DownReportCallback(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or null; any other type throws ClassCastException.
        onReported((Boolean) result);
    }

    public void onReported(Boolean result) {
        SdkLog.logRawWithTag(PraisePresenter.TAG, String.format("Reddit Down report %s", result));
    }
}
