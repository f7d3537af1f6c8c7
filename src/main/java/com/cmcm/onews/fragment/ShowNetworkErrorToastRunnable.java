/*
 * Posted by DetailLoadCallback when a detail load result is offline; it toasts the same
 * load-failed string as ShowLoadErrorToastRunnable.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.HtmlTextUtil;

class ShowNetworkErrorToastRunnable implements Runnable {

    final DetailLoadCallback owner;

    ShowNetworkErrorToastRunnable(DetailLoadCallback detailLoadCallback) {
        this.owner = detailLoadCallback;
    }

    @Override
    public void run() {
        owner.fragment.toastUI(HtmlTextUtil.getStringSafe(owner.fragment.getContext(), R.string.onews__sdk_load_failed, new Object[0]));
    }
}
