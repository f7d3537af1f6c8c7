/*
 * Keeps a per-news down toggle for a comment header in sync between the view and a preference
 * store. The package-visible view must be set before initCommentStat. initCommentStat sets the
 * news, storage and key, and starts an async read whose StatCallback restores the flags and view
 * state. Clicks on the R.id.A view flip isDownActive through updateStat, which updates the view
 * and stores STATDOWN, STATUP or STATNULL under the content id.
 */
package com.cmcm.onews.ui.comment;

import android.view.View;

import com.cmcm.onews.async.AsyncStorageReader;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.cache.PrefStore;
import com.cmcm.onews.util.CachedListHolder;
import com.cmcm.onews.util.DeviceInfoUtils;

public class CommentHeaderPresenter implements View.OnClickListener {


    public static final String TAG = CommentHeaderPresenter.class.getSimpleName();
    /**
     * Stored per content id. StatCallback recognises STATUP and STATDOWN; any other stored string
     * restores all flags as false.
     */
    private static final String STATUP = "STATUP";
    private static final String STATDOWN = "STATDOWN";

    CommentView view;
    /**
     * isUp and isDown are set together from a stored STATUP, so they match after each load.
     */
    boolean isUp;
    boolean isDown;
    boolean isDownActive;
    private PrefStore statStorage;
    private CachedListHolder refresher;
    private String newsId;
    private NewsItem news;


    public void initCommentStat(NewsItem item) {
        if (item == null) {
            SdkLog.warnWithTag(TAG, "CommentLayoutHeaderPresenter initCommentStat with ONews, param ONews is null");
            return;
        }

        news = item;
        newsId = item.getContentId();
        statStorage = PrefStore.getInstance(view.getContext());
        new AsyncStorageReader(view.getContext()).getValueAsync(newsId, new StatCallback(this));
        // Down is disabled whenever flag 524288 is set; otherwise it follows current network
        // readiness.
        boolean isNetReady = ItemFlags.isFlag524288(item) ? false : DeviceInfoUtils.isNetworkReady();
        view.setDownEnabled(isNetReady);
    }

    public void updateStat(boolean updateDown) {
        // true sets isDownActive, shows up cleared and is stored as STATDOWN. false clears it,
        // shows isDown again and is stored as STATUP or STATNULL.
        isDownActive = updateDown;
        view.setStatus(updateDown ? false : isDown, updateDown);
        // Uses isDown as it is at call time, so the stored value depends on whether StatCallback
        // has already run.
        statStorage.putValue(newsId, buildStatKey(updateDown));
    }

    private String buildStatKey(boolean isDown) {
        // buildStatKey(true) gives STATDOWN. With false it gives STATUP when isDown is true, and
        // "STATNULL" otherwise.
        return isDown ? STATDOWN : this.isDown ? STATUP : "STATNULL";
    }


    @Override
    public void onClick(View v) {
        if (news == null) {
            SdkLog.warnWithTag(TAG, "CommentLayoutHeaderPresenter onClick with ONews,  CommentLayoutHeaderPresenter's mONews is null");
            return;
        }
        if (v.getId() == R.id.A) {

            // Each click toggles the state; only a switch to down is reported, with action -1 and
            // the content id.
            boolean down = !isDownActive;
            updateStat(down);
            if (down) {
                ReportHelper.reportAction(-1, newsId);
            }

        }
    }

    public void refresh() {

        // Clears the cached list only when isUp equals isDown; a null holder is skipped.
        if (isUp == isDown) {
            if (refresher != null) {

                refresher.clear();
            }

        }
    }

    public CachedListHolder getRefresher() {
        return refresher;
    }
}
