/*
 * Shows one video news item in a hosted NewsOnePageVideoFragment, with a comment bar and follow
 * and collect controls, and swaps in no-network or error screens when loading can't proceed.
 * onCreate unpacks the item and scenario from the intent extras that open() writes and builds the
 * views; updateContentState then decides between adding the fragment and showing the no-network
 * view. Keyboard changes detected by KeyboardLayoutListener call onKeyboardShown and
 * onKeyboardHidden, which switch the comment bar between its typing and browsing layouts. Visible
 * time, play progress and exit actions are reported from onPause, onDestroy, replaceNews and the
 * back path, and the static logBuffer collects load steps for the error screen.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.CommentReport;
import com.cmcm.onews.dislike.EntryReport;
import com.cmcm.onews.dislike.MarkReport;
import com.cmcm.onews.dislike.NotificationReport;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportBuilder;
import com.cmcm.onews.dislike.VideoActionReport;
import com.cmcm.onews.dislike.VideoReport;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.model.DrawableItem;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.service.ReportDetailTask;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.swipe.SwipeBackLayout;
import com.cmcm.onews.ui.widget.CommentActionListener;
import com.cmcm.onews.ui.widget.ItemPickerDialog;
import com.cmcm.onews.ui.widget.ItemSelectListener;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.model.NewsResponseHeader;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.ToastHelper;
import com.cmcm.onews.util.font.FontManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewsOnePageVideoActivity extends NewsCommentActivity implements CommentActionListener, ItemSelectListener {

    private String title;

    /**
     * relatedUpack and relatedContentId come from the ":extra" bundle. replaceNews later sets
     * relatedContentId to the outgoing item's id, and reportPlayEvent picks its report by whether
     * both values are set.
     */
    String relatedUpack;
    private String relatedContentId;
    private String scenarioBack;
    protected RelativeLayout loadingLayout;
    protected TextView loadingText;
    protected ObjectAnimator fadeAnimator;
    NewsOnePageVideoFragment videoFragment;
    private ViewStub noNetStub;
    private ViewStub errorStub;
    private FrameLayout fragmentContainer;
    private int pageState = 0;

    private String reportTag;  //上报的ReportTag

    private FragmentManager fragmentManager;

    private SwipeBackLayout swipeLayout;

    private RelativeLayout rootLayout;

    /**
     * Kept in a field so that onDestroy can remove the same listener instance from the root view's
     * tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    /**
     * Full display height in pixels, taken once in initViews and compared with the root layout
     * height to detect the soft keyboard.
     */
    private float screenHeight;
    private View dividerView;

    EditText commentInput;
    private TextView countView;
    TextView sendButton;
    private TextView followButton;

    private LinearLayout videoToolbar;
    private LinearLayout itemLayout;
    private ImageView headerImage;

    private RelativeLayout scrollBar;
    private TextView shareBtn;

    private NewsIdErrorView errorView;
    private NewsOneNoNetView noNetView;
    ONewsScenario mScenario;
    NewsResponseHeader headerData;
    private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);

    ArrayList<DrawableItem> headerItems = new ArrayList<DrawableItem>();

    /**
     * resumeTime marks the start of the current visible stretch. onPause adds each stretch to
     * visibleTime in milliseconds, and onDestroy reports the total in seconds. openTime is set
     * once in onCreate for the dwell-time report.
     */
    private long resumeTime = 0;
    private long visibleTime = 0;
    private long openTime;

    boolean inputVisible = false;

    private Toast toast;
    private boolean firstLaunch = true;
    /**
     * Read as an int extra in onCreate; handleBack also finishes directly when it equals 56.
     */
    public int relatedFrom = 0;
    private int retryCount = 0;
    private LinearLayout retryLayout;
    private TextView followStatus;
    /**
     * Holds the result of the last storage lookup; isCollected refreshes it before toggleCollect
     * decides which way to flip.
     */
    public boolean collected = false;
    private View toolbarDivider;

    /**
     * Static, so every instance shares it. onCreate clears it and load steps are appended to it;
     * onPause saves it to preferences, and showContentError can display it.
     */
    public static StringBuffer logBuffer = new StringBuffer();
    private ItemPickerDialog itemPicker;

    /**
     * Inflates the no-network stub on first use and caches the result, because a ViewStub can be
     * inflated only once and is replaced in the hierarchy afterwards.
     */
    private NewsOneNoNetView getNoNetView() {
        if (noNetView == null) {
            noNetView = (NewsOneNoNetView) noNetStub.inflate();
            noNetView.getRootLayout().setOnClickListener(new VideoPlayClickListener(this));
        }

        return noNetView;
    }

    /**
     * Uses the same lazy pattern for the error view, so the click listener on its child is
     * attached just once, at inflation.
     */
    private NewsIdErrorView getErrorView() {
        if (errorView == null) {
            errorView = (NewsIdErrorView) errorStub.inflate();
            errorView.findViewById(R.id.dk).setOnClickListener(new VideoToolbarClickListener(this));
        }

        return errorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The comment base class is set up with false before the layout is set.
        super.initCommentPage(savedInstanceState, false);

        openTime = System.currentTimeMillis();

        setContentView(R.layout.U);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        // Resets the shared step log so the error screen shows only steps from this launch.
        logBuffer.setLength(0);
        logBuffer.append("1、进入详情页onCreate()\n");
        // Reading any extra forces the intent's extras bundle to unparcel; if that throws, the
        // activity finishes before using any other extra.
        try {
            getIntent().getStringExtra("SecurityCheck");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Every parse failure inside this block is only printed; a missing item or scenario is
        // caught by the null check after the block.
        try {
            Bundle bundle = intent.getBundleExtra(":bundle");
            if (null != bundle) {
                // The scenario sits in a nested bundle, so its class loader is set before
                // getParcelable to let ONewsScenario be recreated.
                bundle.setClassLoader(ONewsScenario.class.getClassLoader());
                mScenario = bundle.getParcelable(":scenario");
            }
            Bundle extra = intent.getBundleExtra(":extra");
            if (null != extra) {
                relatedContentId = extra.getString(":related_contentid");
                relatedUpack = extra.getString(":related_upack");
            }

            // LoadStorageRunnable runs on the background handler thread, in parallel with the view
            // setup below.
            BackgroundHandlerThread.post(new LoadStorageRunnable(this));

            scenarioBack = intent.getStringExtra(":scenario_back");
            relatedFrom = intent.getIntExtra(":related_from", 0);
            newsItem = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
            // Defaults to 50 when the extra is missing; fromType drives handleBack and
            // reportPlayEvent.
            fromType = intent.getIntExtra(":from", 50);
            title = intent.getStringExtra(":title");
            new VideoReport().setSource((byte) fromType).report();
            // Shortcut launches also report the push click and the notification entry. They clear
            // the tag to an empty string and apply the item's own ctype and display before the
            // detail report.
            if (isFromShortcut()) {
                String pushId = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte showType = intent.getByteExtra(":showtype", (byte) 0);
                byte imgView = intent.getByteExtra(":imgview", (byte) 0);
                reportPush(pushId, newsItem.getContentId(), showType, imgView, pushType);
                reportFromNotification();
                OnewsManager.INSTAMCE.cleanup();
                reportTag = "";
                setReportTag(reportTag);
                applyCtype(newsItem.getCtype());
                applyDisplay(newsItem.getDisplay());
                NewsReporter.reportNewsDetail(reportTag, newsItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nearly every later step needs both values, so the activity finishes without building
        // views if either is missing.
        if (newsItem == null || mScenario == null) {
            finish();
            return;
        }
        // The views must exist before showHeaderImage and updateContentState run, since both read
        // view fields set here.
        initViews();
        showHeaderImage();

        // false shows the no-network view at once instead of taking the delayed loading path.
        updateContentState(false);

        initLoadingViews();

        EntryReport.reportOpen(fromType, newsItem);

        registerLoginReceiver();

        shareBtn = (TextView) findViewById(R.id.fd);
        shareBtn.setTypeface(FontManager.getInstance().getTypeface(this));
        shareBtn.setOnClickListener(new VideoShareClickListener(this));

        new ActiveReport().setCtype(1).report();
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();

        toolbarDivider = findViewById(R.id.fc);
        fragmentContainer = (FrameLayout) findViewById(R.id.W);
        noNetStub = (ViewStub) findViewById(R.id.dp);
        errorStub = (ViewStub) findViewById(R.id.bL);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        rootLayout = (RelativeLayout) findViewById(R.id.dm);
        // Every layout pass runs KeyboardLayoutListener, which relies on isKeyboardVisible
        // comparing this view's height with screenHeight.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        followButton = (TextView) findViewById(R.id.fe);
        followButton.setTypeface(FontManager.getInstance().getTypeface(this));

        scrollBar = (RelativeLayout) findViewById(R.id.s);
        videoToolbar = (LinearLayout) findViewById(R.id.y);
        itemLayout = (LinearLayout) findViewById(R.id.l);
        headerImage = (ImageView) findViewById(R.id.cK);

        commentInput = (EditText) findViewById(R.id.bR);
        // Swap the cursor drawable through the hidden TextView field
        try {
            // If the field can't be found or set, the exception is ignored and the input keeps its
            // default cursor.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(commentInput, R.drawable.w);
        } catch (Exception ignored) {

        }
        sendButton = (TextView) findViewById(R.id.bQ);
        sendButton.setTypeface(FontManager.getInstance().getTypeface(this));
        dividerView = (View) findViewById(R.id.z);
        countView = (TextView) findViewById(R.id.t);

        scrollBar.setOnClickListener(new CommentScrollClickListener(this));
        sendButton.setOnClickListener(new CommentSendClickListener(this));
        commentInput.addTextChangedListener(new InputTextWatcher(this));

        // Looks up retryLayout and followStatus and starts the background follow check, so it must
        // run after setContentView.
        initFollowViews();

        itemLayout.setOnClickListener(new VideoItemClickListener(this));
        followButton.setOnClickListener(new VideoFollowClickListener(this));

        ((TextView) findViewById(R.id.r)).setTypeface(FontManager.getInstance().getTypeface(this));

    }

    /**
     * Queries storage on every call, so collected reflects the stored record rather than the last
     * toggle.
     */
    public boolean isCollected() {
        collected = NewsStorage.getInstance().hasRecord(newsItem, mScenario);
        return collected;
    }

    /**
     * When saving, the stored copy of the item with the same content id, if one exists, replaces
     * newsItem so the bookmark keeps the stored fields. The bookmark event and the mark report go
     * out in both directions, carrying the new state.
     */
    public void toggleCollect() {
        if (isCollected()) {
            collected = false;
            NewsStorage.getInstance().deleteRecord(newsItem, mScenario);
        } else {
            collected = true;
            List<NewsItem> items = NewsStorage.getInstance().queryNewsById(mScenario, newsItem.getContentId());
            if (null != items && items.size() > 0) {
                newsItem = items.get(0);
            }
            NewsStorage.getInstance().saveRecord(newsItem, mScenario);
            ToastHelper.showCenteredToast();
        }
        EventPoster.postRemoveBookmark();
        MarkReport.reportMarkSave(collected, newsItem);

    }

    public void checkFollowState() {
        // VideoCheckTask runs on the background handler thread; replaceNews runs it again when the
        // item changes.
        BackgroundHandlerThread.post(new VideoCheckTask(this));
    }

    /**
     * Uses one fixed color when add is true and another otherwise.
     */
    public void updateFollowColor(boolean add) {
        if (add) {
            followStatus.setTextColor(Color.parseColor("#D4101E"));
        } else {
            followStatus.setTextColor(Color.parseColor("#AEB6C0"));
        }
    }

    public void initFollowViews() {
        retryLayout = (LinearLayout) findViewById(R.id.k);
        followStatus = (TextView) findViewById(R.id.ai);
        followStatus.setTypeface(FontManager.getInstance().getTypeface(this));
        checkFollowState();
        retryLayout.setOnClickListener(new VideoRetryClickListener(this));
    }

    /**
     * Posts VideoLoadTask to the background handler thread.
     */
    final void loadVideoData() {
        BackgroundHandlerThread.post(new VideoLoadTask(this));
    }

    /**
     * The picker dialog is created once, with this activity as its select listener, and reused on
     * later calls.
     */
    final void showItemPicker() {
        if (itemPicker == null) {
            itemPicker = new ItemPickerDialog(this, null);
            itemPicker.setItemSelectListener(this);
        }
        itemPicker.show();
    }


    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this authorize broadcast reaches loginReceiver, which is unregistered in onDestroy.
        filter.addAction("com.cmcm.indianews_us.login.authorize");
        registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        unregisterReceiver(loginReceiver);
    }

    /**
     * Treats the keyboard as open when the root layout is shorter than the screen by more than 15
     * percent. With screenHeight 1920 the margin is 288 pixels: a root of 1200 leaves 720 and
     * counts as open, while a root of 1800 leaves 120 and doesn't. A root height of zero, before
     * the first layout, always returns false.
     */
    final boolean isKeyboardVisible() {
        int rootHeight = rootLayout.getHeight();
        return rootHeight > 0 && screenHeight > 0 && (screenHeight - rootHeight > ((float) screenHeight) * 0.15f);
    }

    final void onKeyboardShown() {
        // The fragment receives the height of the input bar so it can adjust its layout above it.
        if (null != videoFragment) {
            videoFragment.showedInput(findViewById(R.id.fk).getHeight());
        }

        // The check on the send button's visibility makes the layout swap run once per keyboard
        // opening, however many layout passes report it.
        if (null != sendButton && sendButton.getVisibility() != View.VISIBLE) {
            sendButton.setVisibility(View.VISIBLE);
            scrollBar.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            hideView(itemLayout);
            hideView(retryLayout);
        }
        // The input may grow to six lines while typing; onKeyboardHidden sets it back to one.
        commentInput.setMaxLines(6);

        // Send stays disabled until the input holds text.
        sendButton.setEnabled(!TextUtils.isEmpty(commentInput.getText().toString()));
    }

    /**
     * showView and hideView skip null views and only set visibility when it actually changes.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    final void onKeyboardHidden() {
        if (null != videoFragment) {
            videoFragment.hidedInput();
        }

        // Mirrors onKeyboardShown: the send button is hidden and the scroll bar, divider, item and
        // retry controls are shown again.
        if (null != sendButton && sendButton.getVisibility() != View.GONE) {
            sendButton.setVisibility(View.GONE);
            scrollBar.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            showView(itemLayout);
            showView(retryLayout);
        }

        if (commentInput != null) {
            commentInput.setMaxLines(1);
            commentInput.clearFocus();
        }

        // Clearing the reply target makes updateHint fall back to the default hint next time.
        commentTarget = null;
    }


    /**
     * With an empty body, the fragment is added only when there is a network connection. With a
     * body, an item whose action equals hex flag 1 or 8 still needs a connection, and any other
     * action is shown offline. For example, an item with a body and a different action adds the
     * fragment even without a connection.
     */
    void updateContentState(boolean delay) {

        if (TextUtils.isEmpty(newsItem.getBody())) {
            if (NetworkUtils.isWifiOrMobileConnected(this)) {
                if ((null != videoToolbar && videoToolbar.getVisibility() != View.VISIBLE)) {
                    videoToolbar.setVisibility(View.VISIBLE);
                    findViewById(R.id.aU).setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);
                }
                fragmentContainer.setVisibility(View.VISIBLE);
                // The no-network view is hidden only if it was already inflated, so a normal load
                // never inflates the stub.
                if (noNetView != null) getNoNetView().setVisibilityIfChanged(View.GONE);
                addVideoFragment();
            } else {
                showNoNetState(delay);
            }
        } else {
            String action = newsItem.getAction();
            boolean video_1 = action.equals(ItemFlags.toHexFlag(1));
            boolean video_2 = action.equals(ItemFlags.toHexFlag(8));
            if (!video_1 && !video_2 || NetworkUtils.isWifiOrMobileConnected(this)) {
                if ((null != videoToolbar && videoToolbar.getVisibility() != View.VISIBLE)) {
                    videoToolbar.setVisibility(View.VISIBLE);
                    findViewById(R.id.aU).setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);
                }
                fragmentContainer.setVisibility(View.VISIBLE);
                if (noNetView != null) getNoNetView().setVisibilityIfChanged(View.GONE);
                addVideoFragment();
            } else {
                showNoNetState(delay);
            }
        }
    }

    /**
     * Uses add, so it suits the first fragment; replaceNews swaps in later items with replace.
     */
    void addVideoFragment() {
        logBuffer.append("2、开始添加Fragment\n");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        videoFragment = NewsOnePageVideoFragment.newInstance(newsItem, mScenario, fromType, relatedContentId, relatedUpack, scenarioBack);
        transaction.add(R.id.W, videoFragment, NewsOnePageVideoFragment.class.getSimpleName());
        transaction.commit();
    }

    public String getRelatedContentId() {
        return relatedContentId;
    }

    /**
     * Progress is reported before newsItem changes so that it counts for the outgoing video, whose
     * id becomes relatedContentId. The new item then opens with the scenario converted to type 5
     * and fromType 55. That value later makes reportPlayEvent use the click-with-source report and
     * makes handleBack finish directly.
     */
    public void replaceNews(NewsItem item) {
        reportProgress();
        relatedContentId = newsItem.getContentId();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        newsItem = item;
        mScenario = ONewsScenario.convertToType5(mScenario);
        fromType = 55;
        videoFragment = NewsOnePageVideoFragment.newInstance(newsItem, mScenario, fromType, relatedContentId, relatedUpack, scenarioBack);
        transaction.replace(R.id.W, videoFragment);
        transaction.commit();
        checkFollowState();
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);

        // Events are forwarded only while the activity isn't finishing and a fragment exists.
        if (!isFinishing() && null != videoFragment) {
            videoFragment.onEventInUiThread(event);
        }
    }

    private void showNoNetState(boolean delay) {
        // With delay, the no-network view shows a loading state and VideoPageInitRunnable runs
        // after 500 ms. Without it, the no-network view replaces the container at once. Either
        // way, the toolbar and follow button are hidden.
        if (delay) {
            showNoNetLoading();
            new Handler().postDelayed(new VideoPageInitRunnable(this), 500);
        } else {
            getNoNetView().setVisibilityIfChanged(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
        }

        followButton.setVisibility(View.GONE);
        videoToolbar.setVisibility(View.GONE);
        findViewById(R.id.aU).setVisibility(View.GONE);
    }

    private void showNoNetLoading() {
        getNoNetView().showLoading();
    }

    /**
     * Switches the no-network view to its no-network state and hides the fragment container.
     */
    final void hideNoNetView() {
        getNoNetView().showNoNet();
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Uses the error view when a connection exists and the no-network view otherwise, then hides
     * the container and the toolbar.
     */
    public void showContentError() {
        if (NetworkUtils.isWifiOrMobileConnected(this)) {
            getErrorView().setErrorVisibility(View.VISIBLE);
        } else {
            getNoNetView().setVisibilityIfChanged(View.VISIBLE);
        }

        fragmentContainer.setVisibility(View.GONE);
        // With the news-load setting on, the error text is replaced by the accumulated step log.
        if (AppSettings.getInstance().isShowNewsLoad()) {
            getErrorView().getErrorText().setText(logBuffer.toString());
        }
        videoToolbar.setVisibility(View.GONE);
        findViewById(R.id.aU).setVisibility(View.GONE);
        followButton.setVisibility(View.GONE);
        SdkLog.logNewsDetail("注意：收到一个错误Contentid");
    }

    private void resetHint() {
        commentInput.setHint(R.string.ak);
    }

    final void updateHint() {
        if (commentTarget != null) {
            String currentNickname = commentTarget.getNickname();
            // The hint is the reply string, a space, then the target's nickname passed through
            // abbreviateName.
            commentInput.setHint(getResources().getString(R.string.ap) + " " + abbreviateName(currentNickname));
        } else {
            resetHint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the visible stretch that onPause adds to visibleTime.
        resumeTime = System.currentTimeMillis();
        resetHint();

    }

    @Override
    public void onBackPressed() {
        // handleBack runs first; the exit report is still sent because finish does not stop this
        // method.
        handleBack();

        VideoActionReport.reportVideoTypeAction(2, newsItem, isFromShortcut());
    }


    @Override
    protected void onPause() {
        // Exceptions from the base onPause are printed, and the bookkeeping below still runs.
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, resuming at 10,000 and pausing at 25,000 adds 15,000 ms.
        visibleTime += (System.currentTimeMillis() - resumeTime);
        NewsPreferences.getInstance(this).setDetailLoadStep(logBuffer.toString());

        // Stay time goes to the nuclear-video total when the action equals hex flag 8, and to the
        // plain video total otherwise.
        if (newsItem != null && ItemFlags.toHexFlag(8).equals(newsItem.getAction())) {
            ReadTimeReporter.getInstance().addNuclearVideoTime(stayTimer.getElapsedSeconds());
        } else {
            ReadTimeReporter.getInstance().addVideoTime(stayTimer.getElapsedSeconds());
        }

        // For launches not from a notification, this step reports exit action 15 and play
        // progress, then stops the stay timer.
        if (!isFromNotification()) {
            reportAction(15, newsItem);
            reportProgress();

            if (stayTimer != null) {
                stayTimer.stop();
            }
        }
    }

    /**
     * Skipped when there is no stay timer. Percent and current time fall back to 0 without a
     * fragment. The item's position is set to fromType before the play event and before
     * ReportDetailTask, which runs on ReportThread.
     */
    private void reportProgress() {
        if (stayTimer != null) {
            int percent = (videoFragment != null) ? videoFragment.getVideoPercent() : 0;
            int currentTime = (videoFragment != null) ? videoFragment.getVideoTime() : 0;
            if (newsItem != null) {
                newsItem.setPosition(fromType);
            }

            reportPlayDuration(currentTime);
            ReportThread.post(new ReportDetailTask(newsItem, mScenario, fromType, percent, reportTag, 1, currentTime, relatedContentId, relatedUpack, false));
        }
    }

    /**
     * Sends the play event only when the stay timer, item and scenario all exist.
     */
    public void reportPlayDuration(int currentTime) {
        if ((stayTimer != null) && (newsItem != null) && (mScenario != null)) {
            reportPlayEvent(currentTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that initViews added.
        if (rootLayout != null && layoutListener != null) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        // For type 12 scenarios, dwell time is counted in whole seconds since onCreate: 95,400 ms
        // gives 95.
        if (mScenario != null && mScenario.isType12()) {
            reportDwellTime(2, (int) ((System.currentTimeMillis() - openTime) / 1000));
        }

        // Action 4 reports the summed visible time in whole seconds.
        if (newsItem != null) {
            new VideoActionReport().setVideoId(newsItem.getContentId())
                    .setAction(4)
                    .setDuration((int) (visibleTime / 1000))
                    .report();
        }

        // unregisterReceiver throws when the receiver was never registered, which happens if
        // onCreate finished early; that exception is ignored.
        try {
            unregisterLoginReceiver();
        } catch (Exception ignored) {
        }
    }

    /**
     * A full-screen video only returns to portrait, and the page stays. The listed fromType
     * values, or relatedFrom 56, finish at once. Otherwise a shortcut launch with a valid
     * scenarioBack saves the channel; failing that, when the manager has an adapter, the pending
     * intent starts with ":refresh" set. The activity then finishes.
     */
    @Override
    public void handleBack() {
        if (null != videoFragment && videoFragment.isFullScreen()) {
            videoFragment.backToPortrait();
            return;
        }
        if (50 == fromType ||
                99 == fromType ||
                56 == fromType ||
                56 == relatedFrom ||
                55 == fromType ||
                58 == fromType ||
                59 == fromType ||
                60 == fromType ||
                61 == fromType || 64 == fromType) {
            finish();
            return;
        }
        if (isFromShortcut() && RelateNewsHelper.isValidChannel(this, scenarioBack)) {
            RelateNewsHelper.saveChannel(this, scenarioBack, newsItem);
        } else if (OnewsManager.INSTAMCE.getAdapter() != null) {
            try {
                Intent intent = OnewsManager.INSTAMCE.getPendingIntent();
                intent.putExtra(":refresh", true);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Refreshes the pages before starting the pending list intent with ":refresh". It finishes
     * even when there is no adapter or the launch throws.
     */
    public void returnToList() {
        if (OnewsManager.INSTAMCE.getAdapter() != null) {
            try {
                OnewsManager.INSTAMCE.refreshPages();
                Intent intent = OnewsManager.INSTAMCE.getPendingIntent();
                intent.putExtra(":refresh", true);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void initLoadingViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.do__2);
        loadingText = (TextView) findViewById(R.id.dj);
        // The five keyframes are evenly spaced at 0, 0.25, 0.5, 0.75 and 1 of the duration, so the
        // layout stays opaque for three quarters of it and fades out in the last quarter.
        fadeAnimator = ObjectAnimator.ofFloat(loadingLayout, "alpha", 1f, 1f, 1f, 1f, 0f);
    }

    /**
     * Shortcut launches report a click with the tag. Otherwise, when fromType isn't 55 and either
     * the related id or the related upack is empty, fromType 56 reports an exposure with the
     * related id and any other value reports a plain show. All remaining cases, such as fromType
     * 55 or both related values set, report a click with source. For example, fromType 50 with no
     * ":extra" bundle reports a show.
     */
    private void reportPlayEvent(int currentTime) {
        if (isFromShortcut()) {
            NewsReporter.reportNewsClickAtPosition(newsItem, currentTime, reportTag);
        } else if (55 != fromType && (TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
            if (56 == fromType) {
                NewsReporter.reportNewsExposureInScenario(newsItem, mScenario, currentTime, relatedContentId);
            } else {
                NewsReporter.reportNewsShow(newsItem, mScenario, currentTime);
            }
        } else {
            NewsReporter.reportNewsClickWithSource(newsItem, mScenario, currentTime, relatedContentId, relatedUpack);
        }
    }

    public void setReportTag(String tag) {
        this.reportTag = tag;
    }


    public void applyCtype(String ctype) {
        if (newsItem != null) {
            newsItem.setCtype(ctype);
        }
    }

    /**
     * Fills in the display only when the item has none, unlike applyCtype, which always
     * overwrites.
     */
    public void applyDisplay(String display) {
        if (newsItem != null && TextUtils.isEmpty(newsItem.getDisplay())) {
            newsItem.setDisplay(display);
        }
    }

    /**
     * Notifies the manager callback with code 2, then sends a notification report with action 2
     * and the click time in seconds since the epoch. Any exception is printed, so the launch
     * continues.
     */
    private void reportPush(String pushId, String contentId, byte showType, byte imgView, byte pushType) {
        try {
            OnewsManager.INSTAMCE.notifyCallback(2, pushId);
            NotificationReport report = new NotificationReport();
            report.setAction(2);
            report.setNewsId(contentId);
            report.setClickTime((int) (System.currentTimeMillis() / 1000));
            report.setShowType(showType);
            report.setImgView(imgView);
            report.setPushType(pushType);
            report.setPushId(pushId);
            report.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently if the context, item or scenario is null. It writes the keys onCreate
     * reads: the scenario inside ":bundle", the optional ":extra", the item as content values
     * under ":news", and ":from".
     */
    public static void open(Context context, NewsItem newsItem, ONewsScenario mScenario, int from, Bundle keyValues) {
        if (null == context) {
            return;
        }

        if (null == newsItem) {
            return;
        }

        if (null == mScenario) {
            return;
        }

        Intent intent = new Intent(context, NewsOnePageVideoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", mScenario);
        intent.putExtra(":bundle", bundle);

        if (null != keyValues) {
            intent.putExtra(":extra", keyValues);
        }
        intent.putExtra(":news", newsItem.toContentValues());
        intent.putExtra(":from", from);

        boolean isFromEvent = 59 == from;
        // A from value of 59 adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
        // context is not an activity.
        if (isFromEvent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Both reports use source 4.
     */
    private static void reportFromNotification() {
        ReportBuilder builder = new ReportBuilder();
        builder.setSource(4);
        builder.report();

        new ActiveReport()
                .setSource(4)
                .setCtype(1)
                .report();

        SdkLog.logShortcut("从通知栏进入app report");
    }

    /**
     * Hides the keyboard only when the input method manager is active and the input view exists.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) (this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            if (commentInput != null) {
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reports action 3 for the item before requesting the keyboard implicitly.
     */
    final void showKeyboard() {
        new VideoActionReport().setVideoId(newsItem.getContentId())
                .setAction(3)
                .report();

        InputMethodManager imm = (InputMethodManager) (this.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void replaceComment(Comment oldComment, Comment newComment) {
        // After the base class replaces the comment, the input takes focus and the keyboard opens
        // so a reply can be typed.
        super.replaceComment(oldComment, newComment);
        commentInput.requestFocus();
        showKeyboard();
    }

    @Override
    protected void hideTip(String id) {
        super.hideTip(id);
        // With an id, the report uses action 1 and placement 3; without one, it uses action 2, an
        // empty id and placement 1. showTip uses placements 4 and 2 in the same way.
        if (!TextUtils.isEmpty(id)) {
            reportCommentState(1, id, 3);
        } else {
            reportCommentState(2, "", 1);
        }
        Toast.makeText(this, getResources().getString(R.string.am), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showTip(String oldId, int newType) {
        super.showTip(oldId, newType);
        if (!TextUtils.isEmpty(oldId)) {
            reportCommentState(1, oldId, 4);
        } else {
            reportCommentState(2, "", 2);
        }
        Toast.makeText(this, getResources().getString(R.string.aj), Toast.LENGTH_SHORT).show();
    }

    public void reportCommentState(int action, String cmtId, int placement) {
        CommentReport.reportMoreComment(newsItem.getContentId(), action, cmtId, placement);
    }

    @Override
    protected void onReplySent(Comment comment) {
        super.onReplySent(comment);
        comment.setExpanded(false);
    }

    @Override
    public void setLastRefreshTime(long lastRefreshTime) {
        super.setLastRefreshTime(lastRefreshTime);

        // The counter is shown, with lastCommentId, only for a positive time; otherwise it keeps
        // its current state.
        if (lastRefreshTime > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(lastCommentId));
        }
    }

    @Override
    public void onCommentAction(CommentList comment, int action) {
        // Comment results go to the fragment; with no fragment they are dropped.
        if (null != videoFragment) {
            videoFragment.displayComments(comment, action);
        }
    }

    @Override
    public void onCommentError(CommentList comment, String type) {
        if (null != videoFragment) {
            videoFragment.displayMoreFloorComments(comment, type);
        }
    }

    /**
     * A single Toast is kept and updated, so repeated calls reuse it instead of creating a new
     * toast each time.
     */
    public void showToast(int resId) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(resId);
            this.toast.setDuration(Toast.LENGTH_SHORT);
        }
        this.toast.show();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemSelected(int position, boolean cached, int selection, boolean newArrive) {
    }

    @Override
    public ONewsScenario getScenario() {
        return mScenario;
    }

    /**
     * Unlocks swipe-back when a swipe layout is present and pads the container bottom by 50 dp so
     * the toolbar doesn't cover it. hideVideoUi locks swipe and removes the padding.
     */
    public void showVideoUi() {
        if (swipeLayout != null) {
            swipeLayout.setLocked(false);
        }
        findViewById(R.id.W).setPadding(0, 0, 0, DisplayUtils.dipToPixels(50));
        findViewById(R.id.aU).setVisibility(View.VISIBLE);
        videoToolbar.setVisibility(View.VISIBLE);
        toolbarDivider.setVisibility(View.VISIBLE);
    }

    public void hideVideoUi() {
        if (swipeLayout != null) {
            swipeLayout.setLocked(true);
        }
        findViewById(R.id.W).setPadding(0, 0, 0, 0);
        findViewById(R.id.aU).setVisibility(View.GONE);
        videoToolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
    }


    /**
     * Only the first header item is shown; with an empty list, the image keeps whatever it had.
     */
    private void showHeaderImage() {
        if (headerItems != null && headerItems.size() > 0) {
            DrawableItem item = headerItems.get(0);
            headerImage.setImageDrawable(item.icon);
        }

    }
}
