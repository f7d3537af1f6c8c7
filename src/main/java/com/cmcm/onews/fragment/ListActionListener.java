/*
 * Handles the two actions of the list's header ad, and both act only when the fragment has an
 * adapter. Each stores an empty lockscreen id for the fragment's channel. The primary action
 * always removes the header ad and reports (2, 2). The secondary action works only if
 * removeHeaderAd returns true; it then enables lockscreen news, shows the lockscreen-news-on toast
 * and reports (2, 1).
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.dislike.LockDialogReport;
import com.cmcm.onews.ui.cards.MoreCardListener;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.SystemUtil;
import com.cmcm.onews.util.ToastUtil;

import news.scanner.technology.locker.R;

class ListActionListener implements MoreCardListener {

    final NewsListFragment fragment;

    ListActionListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public void onPrimaryAction() {
        if (fragment.mAdapter != null) {
            fragment.mAdapter.removeHeaderAd();
            NewsPreferences.getInstance(NewsSdkManager.getContext()).setLockscreenId(fragment.mScenario.getChannelByte(), "");
            LockDialogReport.reportLockDialog((byte) 2, (byte) 2);
        }
    }

    @Override
    public void onSecondaryAction() {
        if (fragment.mAdapter != null) {
            if (fragment.mAdapter.removeHeaderAd()) {
                SystemUtil.enableLockscreenNews();
                NewsPreferences.getInstance(NewsSdkManager.getContext()).setLockscreenId(fragment.mScenario.getChannelByte(), "");
                ToastUtil.showToastResId(R.string.onews__sdk_lockscreen_news_is_on);
                LockDialogReport.reportLockDialog((byte) 2, (byte) 1);
            }
        }
    }
}
