/*
 * Singleton that moves one shared CmGifView between news cards. show() ignores a card that already
 * hosts the attached view; otherwise it removes the view from the current card, remembers that
 * card as previousItem and attaches the view to the new card's container, hiding its content.
 * removeGifView restores the card, reports the play position, detaches the view, reports scenario
 * 0 and clears the context, guarded by gifAdded. pause, resume and isShowing act only while the
 * view has a parent, and onRetry removes the view.
 */
package com.cmcm.onews.ui.video.cm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.dislike.VideoListReport;
import com.cmcm.onews.dislike.VtabActionReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.PageListener;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.DownloadCard;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.CmGifView;
import com.cmcm.onews.ui.widget.ItemSelectListener;
import com.cmcm.onews.ui.widget.RetryCallback;

public class FloatGifPlayerManager implements ItemSelectListener, RetryCallback {

    private static FloatGifPlayerManager instance = new FloatGifPlayerManager();
    ItemCard item;
    /**
     * The card held before the latest show; addGifView detaches the view from that card's
     * container before attaching it to the new one.
     */
    private ItemCard previousItem;

    ONewsScenario scenario;
    private Context context;
    /**
     * Built once from the context of the first addGifView, with its listeners wired only then.
     */
    CmGifView gifView;
    private boolean gifAdded = false;

    private Handler handler = new Handler();
    private FloatGifPlayerManager() {
    }

    public static FloatGifPlayerManager getInstance() {
        return instance;
    }

    /**
     * reportScenario(8) runs before this.context is updated, so it passes the context left over
     * from earlier, which removeGifView may have cleared. For example, a card at position 1
     * triggers the report and one at position 2 does not.
     */
    public void show(final Context context, ItemCard item_card, ONewsScenario s, boolean popCard) {
        if (item_card == null || item_card.holder == null) {
            return;
        }
        if (item != null && item == item_card && gifView != null && gifView.getParent() != null) {
            return;
        }
        removeGifView();
        scenario = s;
        reportOnRemove = popCard;
        if (null != item_card && null != item_card.holder && item_card.holder.getPosition() <= 1 && item_card.holder.getPosition() >= 0) {
            reportScenario(8);
        }
        this.context = context;
        previousItem = item;
        item = item_card;
        addGifView((ContainerHolder) item.holder);
    }

    public void pause() {
        if (item == null)
            return;
        if (gifView != null && gifView.getParent() != null) {
            gifView.pauseVideo();
        }
    }

    /**
     * Only resets the view's start time; it does not call any play method.
     */
    public void resume() {
        if (item == null)
            return;
        if (gifView != null && gifView.getParent() != null) {
            gifView.resetStartTime();
        }
    }

    public boolean isShowing() {
        return item != null && gifView != null && gifView.getParent() != null;
    }

    @Override
    public void onItemSelected(int position, boolean selected, int keyPosition, boolean hasSelected) {
        clearContext();
    }

    /**
     * Compares by reference, so only the card now hosting the view releases it.
     */
    public void releaseIfCurrent(DownloadCard card) {
        SdkLog.logWithTag("FloatGifPlayerManager","detachReleaseVideo.....start");
        if(card == null || item == null || card != item || gifView == null)
            return;
        removeGifView();
    }


    /**
     * If there is no context or its activity is finishing, it returns after creating the view but
     * before binding, leaving gifAdded unchanged.
     */
    private void addGifView(final ContainerHolder holder) {
        startTime = System.currentTimeMillis();
        if (gifView == null) {
            gifView = new CmGifView(context);
            gifView.setSizeListener(this);
            gifView.setVisibilityListener(new FloatGifOrientationListener(this));
            gifView.setStateListener(new FloatGifDurationListener(this));
            gifView.setManualPause(false);
            gifView.setPlayListener(new FloatGifReportListener(this));
        }
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        // Order matters: data is bound, the card is marked expanded, the view leaves the old
        // container, then it joins the new one.
        gifView.bindData(item.getNews(), item.getSourceText());
        if (item != null && item.holder != null && item.holder.itemView != null) {
            ((NewsItemRootLayout) item.holder.itemView).setExpandState(item);
        }
        if (previousItem != null) {
            gifView.detachFrom(((ContainerHolder)previousItem.holder).container);
        }
        gifView.attachTo(holder.container);
        sendEvent((byte) 1, "", item.getNews().getContentId());
        ((ContainerHolder) item.holder).content.setVisibility(View.INVISIBLE);
        gifAdded = true;
        SdkLog.logWithTag("FloatGifPlayerManager","addFragment.....end");
    }

    /**
     * The card's content is restored before the context check, so a missing context still makes
     * the card visible but leaves gifAdded true.
     */
    public void removeGifView() {
        SdkLog.logWithTag("FloatGifPlayerManager","removeGifView.....start");
        if (!gifAdded) {
            return;
        }
        if (item != null && item.holder != null && item.holder.itemView != null) {
            ((ContainerHolder) item.holder).content.setVisibility(View.VISIBLE);
            ((NewsItemRootLayout) item.holder.itemView).setExpandState(null);
        }
        if(context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        if(item != null) {
            // The position is read before handleDetach and detachFrom, while the view still holds
            // it.
            sendEventWithValue((byte) 5, "", item.getNews().getContentId(), (int) gifView.getVideoPosition());
            if (reportOnRemove && item != null && item.getNews() != null && item.getNews().getContentId() != null) {
                new VtabActionReport().setContentId(item.getNews().getContentId()).setPlayTime((int) gifView.getVideoPosition()).report();
            }
        }

        item.formatTimeAgo(gifView.getVideoPosition());
        gifView.handleDetach();
        if (item != null) {
            gifView.detachFrom(((ContainerHolder)item.holder).container);
        }
        // Runs before clearContext so the listener still receives the context.
        reportScenario(0);
        gifAdded = false;
        clearContext();
        SdkLog.logWithTag("FloatGifPlayerManager","removeGifView.....end");
    }

    private void clearContext() {
        context = null;
    }

    private void sendEvent(byte eventType, String rawText, String itemId) {
        sendEventWithValue(eventType, rawText, itemId, 0);
    }

    /**
     * Package-visible so FloatGifDurationListener can send progress through it.
     */
    void sendEventWithValue(byte eventType, String rawText, String itemId, int value) {
        VideoListReport r = new VideoListReport();
        r.setAction(eventType);
        r.setExtra(rawText);
        r.setContentId(itemId);
        r.setPlayTime(value);
        r.report();
    }

    private void reportScenario(int action) {
        if (OnewsManager.INSTAMCE.getScenarioListener() != null) {
            OnewsManager.INSTAMCE.getScenarioListener().onScenarioChanged(context, action);
        }
    }

    /**
     * Acts only when the view's context is a FragmentActivity and the page listener supports
     * landscape for it.
     */
    final void applyOrientation(CmGifView gifView, boolean isLandscape) {
        SdkLog.logNewsSearch("isLandscape=" + isLandscape);
        if (gifView == null || gifView.getContext() == null) return;
        if (!(gifView.getContext() instanceof FragmentActivity)) return;
        FragmentActivity act = (FragmentActivity) gifView.getContext();
        PageListener pl = OnewsManager.INSTAMCE.pageListener;
        if (pl == null || !pl.supportsLandscape(act)) return;
        if (isLandscape) {
            pl.enterLandscape(act);
        } else {
            pl.enterPortrait(act);
        }
    }

    /**
     * Set by addGifView and again by FloatGifReportListener.onLayoutReady, which also reads it to
     * compute seconds shown.
     */
    long startTime = 0;
    private boolean reportOnRemove = false;
    /**
     * A retry just removes the view; a later show attaches it again.
     */
    @Override
    public void onRetry() {
        removeGifView();
    }
}
