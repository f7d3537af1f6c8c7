/*
 * Handles two delayed messages for CmPullToFreshView and ignores every other message id.
 */
package com.cmcm.onews.ui.widget;

import android.os.Handler;
import android.os.Message;

class PullRefreshHandler extends Handler {

    final CmPullToFreshView owner;

    PullRefreshHandler(CmPullToFreshView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Message 10: while a toast is showing, animates back to offset 0 over 350 ms with
        // direction 2; otherwise it only clears the top header's time text.
        case 10:
        if (owner.refreshState == PullState.SHOW_TOAST)
        {
            owner.animateTo(0, false, 350L, 2);
            break;
        }
        if (owner.topView != null)
        {
            ((FreshTopView)owner.topView).setTimeText("");
        }
        break;
        // Message 11: forces the top header and refreshState back to IDLE and clears the time
        // text.
        case 11:
        owner.notifyHeaderState(":TOP", PullState.IDLE);
        if (owner.topView != null)
        {
            ((FreshTopView)owner.topView).setTimeText("");
        }
        owner.refreshState = PullState.IDLE;
        break;
        default:
        break;
        }
    }
}
