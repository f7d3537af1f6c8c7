/*
 * Singleton that plays a CmVideoFragment inline inside one news card at a time. show() stores the
 * context, scenario and remove-report flag, hands the card and parent fragment to showRunnable,
 * and posts it 450 ms later on the handler. addFragment creates the fragment once and reuses it,
 * gives the card's container a fresh view id, removes the fragment from the parent's child
 * fragment manager and adds it under that id, then hides the card content. removeFragment undoes
 * this: it restores the card, reports the play time, pauses, removes the fragment and clears the
 * context. The attached flag tells removeFragment whether there is anything to undo.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.dislike.VideoListReport;
import com.cmcm.onews.dislike.VtabActionReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.PageListener;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.ContainerHolder;
import com.cmcm.onews.ui.cards.ItemCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.TopicItem;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.CmVideoFragment;
import com.cmcm.onews.ui.widget.ItemPickerDialog;
import com.cmcm.onews.ui.widget.ItemSelectListener;

import java.util.concurrent.atomic.AtomicInteger;

public class CmVideoPlayerManager implements ItemSelectListener {
    /**
     * Counter for view ids below API 17; starts at 1 and is shared by every caller of
     * generateViewId.
     */
    private static final AtomicInteger viewIdGenerator = new AtomicInteger(1);
    /**
     * Created eagerly when the class loads, so its handler field binds to the looper of that
     * thread.
     */
    private static CmVideoPlayerManager instance = new CmVideoPlayerManager();
    /**
     * Created lazily by the first addFragment and then moved from card to card, never recreated
     * here.
     */
    CmVideoFragment fragment;
    /**
     * The card now hosting the player; isCurrent compares against it by reference.
     */
    ItemCard item;
    /**
     * Its child fragment manager hosts the player, and add and remove both give up while it has no
     * live, unfinished activity.
     */
    Fragment parentFragment;
    ONewsScenario scenario;
    private Context context;
    private ItemPickerDialog controller;
    /**
     * Set true only at the end of a completed addFragment, and set false only after removeFragment
     * gets past both of its early returns.
     */
    private boolean attached = false;
    private int viewId = -1;
    private TopicItem newsItem;

    private CmVideoPlayerManager() {
    }

    public static CmVideoPlayerManager getInstance() {
        return instance;
    }

    /**
     * Each call cancels any pending showRunnable before posting a new one, so several calls within
     * 450 ms set up only the last card.
     */
    public void show(final Context context, ItemCard item_card, Fragment fragment, ONewsScenario s, boolean popCard) {
        this.context = context;
        scenario = s;
        reportOnRemove = popCard;
        showRunnable.setData(item_card, fragment);
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, 450);
    }

    public boolean isCurrent(NewsCardBase card) {
        return item == card;
    }

    /**
     * Cancelling first keeps a pending show from attaching the player after it has been released.
     */
    public void release() {
        handler.removeCallbacks(showRunnable);
        removeFragment();
    }

    /**
     * Below API 17 the compare-and-set loop retries whenever another thread moved the counter
     * between get and set; a counter holding 16777215 returns that value and stores 1, so ids stay
     * in 1..16777215.
     */
    public int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            int result;
            do {
                result = viewIdGenerator.get();
            }
            while (!viewIdGenerator.compareAndSet(result, result >= 16777215 ? 1 : result + 1));

            return result;
        } else {
            return View.generateViewId();
        }
    }

    /**
     * The card's content is made visible again before the parent check, so the card is restored
     * even when the fragment itself cannot be removed.
     */
    public void removeFragment() {
        if (!attached) {
            return;
        }
        if (item != null && item.holder != null && item.holder.itemView != null) {
            ((ContainerHolder) item.holder).content.setVisibility(View.VISIBLE);
            ((NewsItemRootLayout) item.holder.itemView).setExpandState(null);
        }
        // Returning here leaves attached true and keeps the context, so a later call can still
        // remove the fragment.
        if (parentFragment == null || parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing() || parentFragment.isDetached()) {
            return;
        }
        if (item != null) {
            // The current time is read before pauseVideo and removal, while the fragment still
            // holds its position.
            sendEventWithValue((byte) 5, "", item.getNews().getContentId(), (int) fragment.getCurrentTime());
            if (reportOnRemove && item != null && item.getNews() != null && item.getNews().getContentId() != null) {
                new VtabActionReport().setContentId(item.getNews().getContentId()).setPlayTime((int) fragment.getCurrentTime()).report();
            }
        }
        item.formatTimeAgo(fragment.getCurrentTime());
        fragment.pauseVideo();
        FragmentManager fm = parentFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the removal go through after the activity has saved its
        // state, and executePendingTransactions runs it at once instead of later; any exception is
        // printed and the state is still reset below.
        ft.remove(fragment);
        try {
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before clearContext, because reportScenario passes the stored context to the
        // listener.
        reportScenario(0);
        attached = false;
        clearContext();
    }

    private void clearContext() {
        context = null;
    }

    /**
     * Passes whatever context is stored, which is null once clearContext has run.
     */
    void reportScenario(int action) {
        if (OnewsManager.INSTAMCE.getScenarioListener() != null) {
            OnewsManager.INSTAMCE.getScenarioListener().onScenarioChanged(context, action);
        }
    }

    /**
     * Takes the player out of full screen; true when it was in it. Returns false when no fragment
     * exists yet.
     */
    public boolean exitFullScreen() {
        return fragment != null ? fragment.exitFullScreen() : false;
    }

    /**
     * Returns at once while OnewsManager reports isEnabled as true; otherwise it opens a new
     * picker dialog with this manager as its listener and sends action 3.
     */
    public void playVideo(Context context, TopicItem newsItem, boolean closeOnSelect) {
        if (OnewsManager.INSTAMCE.isEnabled()) {
            return;
        }
        this.context = context;
        this.newsItem = newsItem;
        createController(closeOnSelect);
        sendEvent((byte) 3, "", newsItem.getNews().getContentId());
    }

    private void createController(boolean closeOnSelect) {
        controller = new ItemPickerDialog(context, null);
        controller.setItemSelectListener(this);
        controller.setCloseOnSelect(closeOnSelect);
        controller.show();
    }

    public void onItemClicked(TopicItem TopicItem) {
        sendEvent((byte) 2, "", TopicItem.getNews().getContentId());
    }

    private void sendEvent(byte eventType, String rawText, String itemId) {
        sendEventWithValue(eventType, rawText, itemId, 0);
    }

    /**
     * Builds one VideoListReport per call, with value as the play time; sendEvent always passes 0.
     */
    void sendEventWithValue(byte eventType, String rawText, String itemId, int value) {
        VideoListReport r = new VideoListReport();
        r.setAction(eventType);
        r.setExtra(rawText);
        r.setContentId(itemId);
        r.setPlayTime(value);
        r.report();
    }

    /**
     * onVideoState has an empty body, so the only effect here is dropping the stored context.
     */
    @Override
    public void onItemSelected(int position, boolean selected, int keyPosition, boolean hasSelected) {
        onVideoState(position, hasSelected);
        clearContext();
    }

    private void onVideoState(int state, boolean hasSelected) {

    }

    Handler handler = new Handler();
    private boolean reportOnRemove = false;
    SetupTask showRunnable = new SetupTask(this);

    /**
     * The parent check comes after the fragment is created, so an unusable parent still leaves the
     * fragment and its three listeners in place for the next call.
     */
    void addFragment(final ContainerHolder holder) {
        startTime = System.currentTimeMillis();
        if (fragment == null) {
            fragment = CmVideoFragment.newInstance();
            fragment.setOnLanScapeListener(new OrientationCallback(this));
            fragment.setOnReporterDurationListener(new SeekReporter(this));
            fragment.setIdVideoDetial(false);
            fragment.setOnReproterListener(new DurationTracker(this));
        }

        if (parentFragment == null || parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing() || parentFragment.isDetached()) {
            return;
        }

        fragment.startPlay(item.getNews(), false, item.getSourceText());
        if (item != null && item.holder != null && item.holder.itemView != null) {
            ((NewsItemRootLayout) item.holder.itemView).setExpandState(item);
        }
        // A fresh id for each attach, so ft.add targets this card's container rather than one
        // still carrying an older id.
        viewId = generateViewId();
        holder.container.setId(viewId);
        FragmentManager fm = parentFragment.getChildFragmentManager();
        try {
            // Removing first detaches the fragment from any previous container so that it can be
            // added again; this transaction is also committed at once.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(viewId,fragment);
        try {
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendEvent((byte) 1, "", item.getNews().getContentId());
        ((ContainerHolder) item.holder).content.setVisibility(View.INVISIBLE);
        // Set last, so removeFragment treats a failed or early-returning add as not attached.
        attached = true;
    }

    /**
     * Does nothing unless the fragment has an activity and the SDK page listener exists and
     * supports landscape for that activity.
     */
    void applyOrientation(CmVideoFragment fragment, boolean isLandscape) {
        SdkLog.logNewsSearch("isLandscape=" + isLandscape);
        if (fragment == null || fragment.getActivity() == null) return;
        FragmentActivity act = fragment.getActivity();
        PageListener pl = OnewsManager.INSTAMCE.pageListener;
        if (pl == null || !pl.supportsLandscape(act)) return;
        if (isLandscape) {
            pl.enterLandscape(act);
        } else {
            pl.enterPortrait(act);
        }
    }

    /**
     * Wall-clock milliseconds of the latest addFragment.
     */
    long startTime = 0;

}
