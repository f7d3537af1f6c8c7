/*
 * Applies the header state read asynchronously by CommentHeaderPresenter.initCommentStat to the
 * presenter's flags and view.
 */
package com.cmcm.onews.ui.comment;

import com.cmcm.onews.async.ResultCallback;
import com.cmcm.onews.sdk.SdkLog;

class StatCallback implements ResultCallback {
    final CommentHeaderPresenter presenter;

    StatCallback(CommentHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        onStatResult((String) result);
    }

    public void onStatResult(String result) {
        // A stored STATUP sets isUp and isDown, and STATDOWN sets only isDownActive; null or any
        // other value clears all three.
        presenter.isUp = presenter.isDown = "STATUP".equals(result);
        presenter.isDownActive = "STATDOWN".equals(result);

        SdkLog.logRawWithTag(CommentHeaderPresenter.TAG, "UP:" + presenter.isDown + "  Down:" + presenter.isDownActive);
        presenter.view.setStatus(presenter.isDown, presenter.isDownActive);
    }
}
