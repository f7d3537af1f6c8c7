/*
 * Shows one news item in a detail screen. onCreate reads the item, its scenario and several source
 * codes from the launching intent, builds the header, URL bar and comment bar, and calls
 * loadContent. loadContent either adds a detail fragment plus a hidden comment fragment or shows a
 * no-network view. Afterwards the activity forwards page callbacks and bus events to those
 * fragments and slides the comment fragment over the article. isImmersiveStyle chooses between a
 * normal layout and a reduced immersive one. Pause and destroy send read-time and dwell-time
 * reports, and the receivers registered in onCreate are unregistered in onDestroy.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.comment.NewsOnePageCommentFragment;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.CommentCountEvent;
import com.cmcm.onews.event.DetailReadmoreEvent;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.InstaViewEvent;
import com.cmcm.onews.fragment.DetailPageCallback;
import com.cmcm.onews.fragment.NewsOnePageDetailFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsContentType;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.CommentReport;
import com.cmcm.onews.report.EntranceReport;
import com.cmcm.onews.dislike.MarkReport;
import com.cmcm.onews.report.NewsReport;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.report.ReportSource;
import com.cmcm.onews.sdk.ONewsAdHelper;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.widget.BottomBarHelper;
import com.cmcm.onews.ui.widget.CommentActionListener;
import com.cmcm.onews.ui.widget.DetailMenu;
import com.cmcm.onews.ui.widget.ItemPickerDialog;
import com.cmcm.onews.ui.widget.ItemSelectListener;
import com.cmcm.onews.ui.widget.PopupHelper;
import com.cmcm.onews.ui.widget.TipDialog;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.CloudConfig;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.ToastHelper;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.font.FontManager;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewsOnePageDetailActivity extends NewsCommentActivity
        implements DetailPageCallback, CommentActionListener, ItemSelectListener {
    /**
     * Static, so all detail pages share one log. onCreate clears it, onCreate and addFragments
     * append progress steps, onPause saves it to preferences, and showIdError shows it in the
     * error view when the news-load setting is on.
     */
    public static StringBuffer progressLog = new StringBuffer();
    /**
     * The two values that instaViewMode alternates between. isInstaViewMode treats MODE_FIRST
     * combined with instant-view content as instant view mode.
     */
    private static int MODE_FIRST = 1;
    private static int MODE_SECOND = 2;
    private FrameLayout contentFrame;
    private LinearLayout headerLayout;
    private View headerDivider;
    private TextView backButton;
    private TextView optionIcon;
    private TextView favoriteIcon;
    private TextView commentCountView;
    private TextView moreButton;
    private TextView titleView;
    private NewsOneNoNetView noNetworkView;
    private ViewStub noNetworkStub;
    private NewsIdErrorView errorView;
    private ViewStub errorStub;
    DetailMenu detailMenu;
    /**
     * Pixel height of the display, captured in initViews. isKeyboardShown compares it with the
     * root layout height.
     */
    private float screenHeight;
    private int bottomBarHeight;
    private RelativeLayout rootLayout;
    private RelativeLayout bottomBar;
    private RelativeLayout inputHintLayout;
    private View urlMask;
    EditText commentInput;
    TextView sendButton;
    private TextView commentBadge;
    private ImageView closeInputButton;
    private View inputDivider;
    private View bottomShadow;
    TipDialog tipDialog;
    EditText urlInput;
    private TextView urlIcon;
    private View urlIconLayout;
    /**
     * Set from outside through setCommentSource. A value of 1 or 2 picks which report codes are
     * sent when the comment input or the comment list is opened; any other value sends nothing.
     */
    private int commentSource;
    PopupWindow moreMenuPopup;
    BottomBarHelper bottomBarHelper;
    private PopupWindow guidePopup;
    private String pushId;
    private Toast toast;
    private LinearLayout immersiveTitleBar;
    private View immersiveDivider;
    private TextView immersiveBackButton;
    private String backScenario;
    private String relatedContentId;
    private String relatedUpack;
    private String titleText;
    private ImageView avatarView;
    private LinearLayout optionBar;
    private LinearLayout favoriteBar;
    private ItemPickerDialog itemPicker;
    private boolean externalPage;
    /**
     * True between onResume and onPause. onNewsEvent handles instant-view, read-more and
     * comment-count events only while this is true.
     */
    private boolean resumed;
    /**
     * Whether the comment fragment is currently shown. handleBack closes comments first when this
     * is true, the blur calls in expandInput and collapseInput are skipped, and the comment
     * reports use page 2 instead of 1.
     */
    private boolean commentVisible;
    private boolean showCommentCount;
    /**
     * While true, handleBack does nothing at all, which also blocks the back key.
     */
    private boolean backPressBlocked;
    private Handler mainHandler;
    private FrameLayout videoContainer;
    private long startTime;
    private View rootView;
    private FrameLayout contentContainer;
    private RelativeLayout outerLayout;
    private ONewsAdHelper adHelper;
    InputMethodManager inputMethodManager;
    protected RelativeLayout topToastLayout;
    protected TextView topToastText;
    protected ObjectAnimator topToastAnimator;
    NewsOnePageDetailFragment detailFragment;
    private NewsOnePageCommentFragment commentFragment;
    private FragmentManager fragmentManager;
    boolean barAnimated = false;
    /**
     * Tracks whether the header is on screen, so onScroll animates only when the scroll direction
     * changes the state.
     */
    private boolean headerVisible = true;
    public int relatedFrom = 0;
    /**
     * Stay seconds added up across every pause of this page, not reset between pauses.
     */
    private int readSeconds = 0;
    public boolean favorited = false;
    private AtomicBoolean homeKeyPressed = new AtomicBoolean(false);
    private String videoFragmentTag = "tag_video_fragment";
    public boolean guideFlagSet = false;
    private boolean tipSkipped = false;
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);
    /**
     * Starts at MODE_SECOND. The first toggleInstaViewMode call from initUrlBar therefore flips it
     * to MODE_FIRST with the selected background.
     */
    private int instaViewMode = NewsOnePageDetailActivity.MODE_SECOND;
    /**
     * Once true, loadContent never shows the bottom bar again. addFragments also passes the value
     * into the detail fragment.
     */
    private boolean bottomBarHidden = false;
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutListener(this);
    boolean sharing = false;
    private View.OnClickListener defaultMenuClickListener = new ShareClickListener(this);
    private View.OnClickListener fontMenuClickListener = new ShareClickListenerB(this);
    private int scrollCount = 0;
    /**
     * Created lazily by createCloseReceiver. unregisterCloseReceiver sets it back to null, so a
     * second unregister call does nothing.
     */
    private BroadcastReceiver detailCloseReceiver = null;

    /**
     * Static bridge that lets helper listener classes reach the private getPopup.
     */
    static PopupWindow access$3100(NewsOnePageDetailActivity activity, int viewId) {
        return activity.getPopup(viewId);
    }

    /**
     * Static bridge that lets helper listener classes reach the private toggleMenu.
     */
    static void access$4500(NewsOnePageDetailActivity activity, PopupWindow window, View view) {
        activity.toggleMenu(window, view);
    }

    /**
     * Static bridge that lets the retry listeners reach the private loadContent.
     */
    static void access$4600(NewsOnePageDetailActivity activity, boolean retry) {
        activity.loadContent(retry);
    }

    /**
     * A ViewStub can inflate only once, so the inflated view is cached and returned on later
     * calls. The retry click listener is attached only at that first inflation.
     */
    private NewsOneNoNetView getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = (NewsOneNoNetView) noNetworkStub.inflate();
            noNetworkView.getRootLayout().setOnClickListener(new NoNetRetryListener(this));
        }
        return noNetworkView;
    }

    /**
     * Same lazy pattern as getNoNetworkView. The error stub is inflated on first use, and its
     * retry button gets its listener only at that point.
     */
    private NewsIdErrorView getErrorView() {
        if (errorView == null) {
            errorView = (NewsIdErrorView) errorStub.inflate();
            errorView.findViewById(R.id.error_retry).setOnClickListener(new ErrorRetryListener(this));
        }
        return errorView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The guide flag is read once here. handleBack and finishWithGuideCheck use this snapshot,
        // not the live value.
        guideFlagSet = OnewsManager.INSTAMCE.guideFlag.get();
        startTime = System.currentTimeMillis();
        if (isImmersiveStyle()) {
            StatusBarCompat.setTranslucent(this);
        }
        setContentView(R.layout.activity_news_onepage_detail);
        rootView = findViewById(R.id.detail_root);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        outerLayout = (RelativeLayout) rootView.findViewById(R.id.outer_layout);
        bottomBarHeight = (int) getResources().getDimension(R.dimen.bottom_bar_height);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // The shared log is cleared so it describes only the page being opened.
        progressLog.setLength(0);
        progressLog.append("1\u3001\u8fdb\u5165\u8be6\u60c5\u9875onCreate()\n");
        // reading an extra throws if the intent carries unknown parcelables; close the page then
        try {
            getIntent().getStringExtra("SecurityCheck");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Any failure while reading extras is only printed. A missing news item or scenario then
        // sends the page to finish() in the else branch below.
        try {
            Bundle bundleExtra = intent.getBundleExtra(":bundle");
            if (bundleExtra != null) {
                // The class loader must be set before getParcelable, or the bundle could not
                // unmarshal the ONewsScenario parcelable.
                bundleExtra.setClassLoader(ONewsScenario.class.getClassLoader());
                scenario = (ONewsScenario) bundleExtra.getParcelable(":scenario");
            }
            Bundle extra = intent.getBundleExtra(":extra");
            if (extra != null) {
                relatedContentId = extra.getString(":related_contentid");
                relatedUpack = extra.getString(":related_upack");
            }
            backScenario = intent.getStringExtra(":scenario_back");
            relatedFrom = intent.getIntExtra(":related_from", 0);
            // The news arrives as ContentValues and is rebuilt into a NewsItem.
            newsItem = NewsItem.fromContentValues((ContentValues) intent.getParcelableExtra(":news"));
            // When the intent carries no source code, fromType defaults to 50. handleBack treats
            // 50 as one of the codes that finish through finishWithGuideCheck.
            fromType = intent.getIntExtra(":from", 50);
            titleText = intent.getStringExtra(":title");
            // Pages opened from a shortcut report the push open with its push id, show type, image
            // view and push type bytes, and then report an app entrance.
            if (isFromShortcut()) {
                String pushIdExtra = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte showType = intent.getByteExtra(":showtype", (byte) 0);
                byte imgView = intent.getByteExtra(":imgview", (byte) 0);
                NewsReport.reportPushOpen(pushIdExtra, newsItem.getContentId(), showType, imgView, pushType);
                reportPushEntrance();
                OnewsManager.INSTAMCE.onPushOpened();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the item and the scenario are required. Without either one, nothing is built and
        // the page finishes.
        if (newsItem != null && scenario != null) {
            newsItem.setMode(fromType);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            initInputMethod();
            View urlBar = findViewById(R.id.url_bar);
            ViewGroup.LayoutParams layoutParams = urlBar.getLayoutParams();
            // The URL bar is set to half the screen width before it is laid out.
            layoutParams.width = DisplayUtils.getScreenWidth() / 2;
            urlBar.setLayoutParams(layoutParams);
            urlBar.requestLayout();
            // Instant-view and web-page items get the URL bar only in the normal layout. The title
            // is cleared so the URL bar's host text replaces it.
            if ((ONewsContentType.isInstaView(newsItem) || ONewsContentType.isWebPage(newsItem)) && !isImmersiveStyle()) {
                initUrlBar();
                titleText = null;
            }
            // initViews has to run before loadContent, because loadContent uses contentFrame,
            // bottomBar and fragmentManager, which are only assigned there.
            initViews();
            loadContent(false);
            initTopToast();
            registerLoginReceiver();
            // CLOSE_SYSTEM_DIALOGS is a system broadcast sent when system dialogs are dismissed,
            // for example on a home key press.
            registerReceiver(closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            reportLayout(headerLayout, newsItem, scenario);
            initCommentCount();
            // Startup work runs on the background handler thread and does not block the UI thread.
            BackgroundHandlerThread.post(new StartupRunnable(this));
            // checkShowTip is called for its side effect: it schedules the tip dialog one second
            // later when tips are enabled.
            if (!checkShowTip() && isFromShortcut()) {}
            // In the normal layout the load-finished step runs at once.
            if (!isImmersiveStyle()) {
                onLoadFinished();
            }
            // Registered last, so the page can be closed by the close_detail_action broadcast only
            // after it is fully built.
            registerCloseReceiver();
        } else {
            finish();
            if (SdkLog.debug) {
                Log.w(NewsOnePageDetailActivity.class.getSimpleName(),
                        "ONews or ONewsScenario is null,please check the data");
            }
        }
    }

    /**
     * Returns true when the tip dialog is scheduled to appear one second later. Returns false, and
     * sets tipSkipped, when the manager has tips turned off.
     */
    private boolean checkShowTip() {
        boolean shown = true;
        if (OnewsManager.INSTAMCE.isTipEnabled()) {
            new Handler().postDelayed(new DelayedLoadRunnable(this), 1000L);
        } else {
            tipSkipped = true;
            shown = false;
        }
        return shown;
    }

    /**
     * Skipped while the activity is finishing, so the dialog is never shown on a closing window.
     * The dialog is created once and reused on later calls.
     */
    final void showTipDialog() {
        if (!isFinishing()) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(this, new GuideCallback(this));
            }
            tipDialog.show();
        }
    }

    private void initInputMethod() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A cloud setting decides whether the comment count is shown. setLastRefreshTime checks the
     * same flag before updating the count.
     */
    private void initCommentCount() {
        showCommentCount = CloudConfig.isShowCommentCount();
        if (showCommentCount) {
            showView(commentCountView);
        } else {
            hideView(commentCountView);
        }
    }

    /**
     * Does nothing without a URL bar, or when the typed text is null or only whitespace.
     */
    final void openUrlFromInput() {
        if (hasUrlBar()) {
            CharSequence text = urlInput.getText();
            if (text != null && TextUtils.getTrimmedLength(text) > 0) {
                openUrl(text.toString());
            }
        }
    }

    private void openUrl(String url) {
        if (hasUrlBar()) {
            String trimmed = url.trim();
            if (trimmed.length() > 0) {
                urlInput.clearFocus();
                openWebPage(this, !trimmed.startsWith("http://") && !trimmed.startsWith("https://") ? "http://" + trimmed : trimmed);
            }
        }
    }

    /**
     * Opens the URL in the web-view detail activity with source code 59 and web type 1.
     */
    public void openWebPage(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(":url", url);
        bundle.putInt(":from", 59);
        bundle.putInt(":web_type", 1);
        NewsWebViewDetailActivity.launch(context, bundle);
    }

    /**
     * urlInput is assigned only in initUrlBar. So this is true only for instant-view or web-page
     * items in the normal layout, and every URL-bar method returns early otherwise.
     */
    final boolean hasUrlBar() {
        return urlInput != null;
    }

    /**
     * The icon layout is hidden first. toggleInstaViewMode then makes it visible again, and
     * showUrlHost finally hides it for web pages and shows it for instant-view items.
     */
    private void initUrlBar() {
        View urlBar = findViewById(R.id.url_bar);
        urlBar.setVisibility(View.VISIBLE);
        urlInput = (EditText) urlBar.findViewById(R.id.url_input);
        urlIcon = (TextView) urlBar.findViewById(R.id.url_icon);
        urlIconLayout = (View) urlIcon.getParent();
        urlIconLayout.setVisibility(View.GONE);
        toggleInstaViewMode();
        urlInput.setOnEditorActionListener(new EditorActionListener(this));
        urlIconLayout.setOnClickListener(new UrlClickListener(this));
        showUrlHost(urlInput);
    }

    /**
     * Only when the field is the input method target is the host text replaced with the full
     * original URL. All of it is then selected so typing overwrites it.
     */
    private void showFullUrl(EditText text) {
        if (text.isInputMethodTarget()) {
            text.setText(newsItem.getOriginalUrl());
            text.selectAll();
        }
    }

    private void showUrlHost(EditText text) {
        if (hasUrlBar()) {
            if (text != null) {
                if (ONewsContentType.isWebPage(newsItem)) {
                    urlIconLayout.setVisibility(View.GONE);
                } else if (ONewsContentType.isInstaView(newsItem)) {
                    urlIconLayout.setVisibility(View.VISIBLE);
                }
            }
            try {
                String host = new URL(newsItem.getOriginalUrl()).getHost();
                urlInput.setText(host);
                urlInput.setGravity(Gravity.CENTER);
            } catch (MalformedURLException e) {
                SdkLog.logNewsDetail("formate exception>>oNews originalurl : " + newsItem.getOriginalUrl());
            }
        }
    }

    /**
     * Same as the EditText variant, but it reads the given item instead of the current newsItem.
     * This lets a newly loaded item update the bar.
     */
    private void showUrlHost(NewsItem item) {
        if (hasUrlBar()) {
            if (urlInput != null) {
                if (ONewsContentType.isWebPage(item)) {
                    urlIconLayout.setVisibility(View.GONE);
                } else if (ONewsContentType.isInstaView(item)) {
                    urlIconLayout.setVisibility(View.VISIBLE);
                }
            }
            try {
                String host = new URL(item.getOriginalUrl()).getHost();
                urlInput.setText(host);
                urlInput.setGravity(Gravity.CENTER);
            } catch (MalformedURLException e) {
                SdkLog.logNewsDetail("formate exception>>oNews originalurl : " + item.getOriginalUrl());
            }
        }
    }

    // switches the url bar icon between the two instant view modes
    private void toggleInstaViewMode() {
        if (hasUrlBar()) {
            urlIconLayout.setVisibility(View.VISIBLE);
            // MODE_FIRST switches to MODE_SECOND with the normal background, and the other mode
            // switches to MODE_FIRST with the selected background. Both branches set the same icon
            // typeface.
            if (MODE_FIRST == instaViewMode) {
                urlIcon.setTypeface(FontManager.getInstance().getIconTypeface(OnewsManager.INSTAMCE.getContext()));
                ((View) urlIcon.getParent()).setBackgroundResource(R.drawable.instaview_normal_bg);
                instaViewMode = MODE_SECOND;
            } else {
                urlIcon.setTypeface(FontManager.getInstance().getIconTypeface(OnewsManager.INSTAMCE.getContext()));
                ((View) urlIcon.getParent()).setBackgroundResource(R.drawable.instaview_selected_bg);
                instaViewMode = MODE_FIRST;
            }
        }
    }

    /**
     * Requires both instant-view content and MODE_FIRST. Any other item type is never in instant
     * view mode, whatever the mode field holds.
     */
    private boolean isInstaViewMode() {
        return ONewsContentType.isInstaView(newsItem) && instaViewMode == MODE_FIRST;
    }

    /**
     * Finds and binds the header, content, stubs and bottom bar. The comment-bar views are bound
     * only in the normal layout, so in the immersive layout those fields stay null.
     */
    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerDivider = findViewById(R.id.header_divider);
        contentFrame = (FrameLayout) findViewById(R.id.detail_container);
        noNetworkStub = (ViewStub) findViewById(R.id.no_net_stub);
        errorStub = (ViewStub) findViewById(R.id.error_stub);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        bottomShadow = findViewById(R.id.bottom_shadow);
        // In the immersive layout the bottom bar and its shadow are hidden. bottomBarHidden is set
        // so loadContent will not show the bar again.
        if (!isImmersiveStyle()) {
            rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
            // The global layout listener is removed again in onDestroy.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            urlMask = findViewById(R.id.url_mask);
            inputHintLayout = (RelativeLayout) findViewById(R.id.input_hint_layout);
            optionBar = (LinearLayout) findViewById(R.id.option_bar);
            favoriteBar = (LinearLayout) findViewById(R.id.favorite_bar);
            avatarView = (ImageView) findViewById(R.id.avatar);
            commentInput = (EditText) findViewById(R.id.comment_input);
            // custom cursor color through the hidden TextView field
            try {
                Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(commentInput, R.drawable.comment_cursor);
            } catch (Exception e) {}
            sendButton = (TextView) findViewById(R.id.comment_send);
            sendButton.setTypeface(FontManager.getInstance().getIconTypeface(this));
            closeInputButton = (ImageView) findViewById(R.id.input_close);
            commentBadge = (TextView) findViewById(R.id.comment_badge);
            inputDivider = findViewById(R.id.input_divider);
            commentCountView = (TextView) findViewById(R.id.comment_count);
            commentCountView.setOnClickListener(new SearchClickListener(this));
            inputHintLayout.setOnClickListener(new FavoriteClickListener(this));
            sendButton.setOnClickListener(new SendClickListener(this));
            closeInputButton.setOnClickListener(new ToggleClickListener(this));
            commentInput.addTextChangedListener(new InputTextWatcher(this));
        } else {
            bottomBar.setVisibility(View.GONE);
            bottomBarHidden = true;
            bottomShadow.setVisibility(View.GONE);
        }
        backButton = (TextView) findViewById(R.id.back_button);
        backButton.setTypeface(FontManager.getInstance().getIconTypeface(this));
        backButton.setOnClickListener(new CommentClickListener(this));
        // optionBar and favoriteBar are only found in the normal layout, so they can only be wired
        // there.
        if (!isImmersiveStyle()) {
            optionIcon = (TextView) findViewById(R.id.option_icon);
            optionIcon.setTypeface(FontManager.getInstance().getIconTypeface(this));
            optionBar.setOnClickListener(new LikeClickListener(this));
            initFavorite();
        }
        moreButton = (TextView) findViewById(R.id.more_button);
        if (!isImmersiveStyle()) {
            moreButton.setTypeface(FontManager.getInstance().getIconTypeface(this));
            moreButton.setOnClickListener(new ShareButtonListener(this));
        } else {
            moreButton.setVisibility(View.GONE);
        }
        // A non-empty tag marks an external page. bottomBarHidden must be set here, before
        // loadContent, or loadContent would show the bottom bar again. The flag is also passed to
        // the detail fragment.
        if (newsItem != null && !TextUtils.isEmpty(newsItem.getTag())) {
            externalPage = true;
            hideView(moreButton);
            hideView(commentCountView);
            hideView(bottomBar);
            bottomBarHidden = true;
        }
        // The title is shown only when titleText is non-empty. onCreate clears it for URL-bar
        // pages.
        titleView = (TextView) findViewById(R.id.title);
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        ((TextView) findViewById(R.id.input_hint_icon)).setTypeface(FontManager.getInstance().getIconTypeface(this));
        // Runs last because it hides views that are looked up above.
        initImmersiveViews();
    }

    public void setCommentSource(int commentSource) {
        this.commentSource = commentSource;
    }

    /**
     * While the inherited lastCommentId is 0, the click sends report 7 or 8 (chosen by
     * commentSource), focuses the input and shows the keyboard. Any other value opens the comment
     * list instead.
     */
    final void onCommentInputClick() {
        if (lastCommentId == 0L) {
            if (commentSource == 1) {
                reportComment(7);
            } else if (commentSource == 2) {
                reportComment(8);
            }
            commentInput.requestFocus();
            showKeyboard();
        } else {
            toggleComments();
        }
    }

    /**
     * The picker is created once, with this activity as its selection listener, and reused on
     * later calls.
     */
    final void showItemPicker() {
        if (itemPicker == null) {
            itemPicker = new ItemPickerDialog(this, null);
            itemPicker.setItemSelectListener(this);
        }
        itemPicker.show();
    }

    /**
     * Looks the item up in storage and caches the result in favorited.
     */
    public boolean checkFavorite() {
        favorited = NewsStorage.getInstance().hasRecord(newsItem, scenario);
        return favorited;
    }

    /**
     * A saved item is deleted. An unsaved item is first replaced by the first stored copy with the
     * same content id, when one exists, and then saved. In both cases the bookmark event and the
     * mark report follow, with the new state.
     */
    public void toggleFavorite() {
        if (checkFavorite()) {
            favorited = false;
            NewsStorage.getInstance().deleteRecord(newsItem, scenario);
        } else {
            favorited = true;
            List list = NewsStorage.getInstance().queryNewsById(scenario, newsItem.getContentId());
            if (list != null && list.size() > 0) {
                newsItem = (NewsItem) list.get(0);
            }
            NewsStorage.getInstance().saveRecord(newsItem, scenario);
            ToastHelper.showCenteredToast();
        }
        EventPoster.postRemoveBookmark();
        MarkReport.reportMarkSave(favorited, newsItem);
    }

    /**
     * The storage check runs on the calling thread, and the icon update is posted to the UI
     * thread. Exceptions, and calls made while finishing, leave the icon unchanged.
     */
    public void refreshFavoriteState() {
        if (!isFinishing()) {
            try {
                boolean isFavorite = checkFavorite();
                runOnUiThread(new FavoriteUiRunnable(this, isFavorite));
            } catch (Exception e) {}
        }
    }

    /**
     * Red when the item is saved, grey when it is not.
     */
    public void updateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteIcon.setTextColor(Color.parseColor("#D4101E"));
        } else {
            favoriteIcon.setTextColor(Color.parseColor("#AEB6C0"));
        }
    }

    /**
     * Sets the icon font and current state. A click then posts the favorite task to the background
     * thread.
     */
    public void initFavorite() {
        favoriteIcon = (TextView) findViewById(R.id.favorite_icon);
        favoriteIcon.setTypeface(FontManager.getInstance().getIconTypeface(this));
        refreshFavoriteState();
        favoriteBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFavoriteTask();
            }
        });
    }

    final void postFavoriteTask() {
        BackgroundHandlerThread.post(new DelayedTaskRunnable(this));
    }

    /**
     * Listens for the login authorize broadcast. onDestroy unregisters it inside a try block.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cmcm.indianews_us.login.authorize");
        registerReceiver(loginReceiver, filter);
    }

    private void unregisterLoginReceiver() {
        unregisterReceiver(loginReceiver);
    }

    /**
     * Called when the comment input gains focus: it expands the bar, then sets the hint for any
     * reply target.
     */
    final void onInputFocused() {
        expandInput();
        updateInputHint();
    }

    /**
     * Called when the URL field gains focus: it shows the full URL for editing and hides the mask
     * over the bar.
     */
    final void onUrlFocused() {
        if (hasUrlBar()) {
            showFullUrl(urlInput);
            urlMask.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the comment input loses focus. collapseInput clears replyTarget first, so the
     * hint then resets to the default.
     */
    final void onInputUnfocused() {
        collapseInput();
        updateInputHint();
    }

    /**
     * Called when the URL field loses focus: it shows the host again and restores the mask.
     */
    final void onUrlUnfocused() {
        if (hasUrlBar()) {
            showUrlHost(urlInput);
            urlMask.setVisibility(View.VISIBLE);
        }
    }

    // the soft keyboard counts as shown when it covers more than 15% of the screen
    final boolean isKeyboardShown() {
        int height = rootLayout.getHeight();
        // For example, with screenHeight 2000 and a root height of 1600, the gap of 400 exceeds
        // 300, so the keyboard counts as shown. A zero root height counts as not shown.
        return height > 0 && screenHeight > 0.0F && screenHeight - height > screenHeight * 0.15F;
    }

    /**
     * The visibility swap runs only when the send button is not yet visible, so repeated focus
     * events do not restart the close animation. The input grows to six lines, and send is enabled
     * only when there is text. Blur is turned on only if the comment list is not already showing.
     */
    private void expandInput() {
        if (sendButton != null && sendButton.getVisibility() != View.VISIBLE) {
            sendButton.setVisibility(View.VISIBLE);
            closeInputButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_close_in));
            closeInputButton.setVisibility(View.VISIBLE);
            inputHintLayout.setVisibility(View.GONE);
            inputDivider.setVisibility(View.GONE);
            hideView(optionBar);
            hideView(favoriteBar);
        }
        commentInput.setMaxLines(6);
        boolean hasText = !TextUtils.isEmpty(commentInput.getText().toString());
        sendButton.setEnabled(hasText);
        if (!commentVisible) {
            setBlurEnabled(true);
        }
    }

    /**
     * Tolerates null and changes the visibility only when it differs. hideView below follows the
     * same rule.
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

    /**
     * The reverse of expandInput: it shrinks the input to one line and drops focus. It also clears
     * replyTarget, so the next hint update shows the default hint.
     */
    private void collapseInput() {
        if (sendButton != null && sendButton.getVisibility() != View.GONE) {
            sendButton.setVisibility(View.GONE);
            closeInputButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_close_out));
            closeInputButton.setVisibility(View.GONE);
            inputHintLayout.setVisibility(View.VISIBLE);
            inputDivider.setVisibility(View.VISIBLE);
        }
        if (commentInput != null) {
            commentInput.setMaxLines(1);
            commentInput.clearFocus();
        }
        replyTarget = null;
        if (!commentVisible) {
            setBlurEnabled(false);
        }
    }

    /**
     * Only the more button and the URL icon have popups; any other id returns null. Each popup is
     * built once and then cached. The guide popup is not focusable, so it does not take input from
     * the page.
     */
    private PopupWindow getPopup(int viewId) {
        PopupWindow window = null;
        if (viewId == R.id.more_button) {
            if (moreMenuPopup == null) {
                moreMenuPopup = PopupHelper.createSimplePopup(this, R.layout.popup_detail_menu, DensityUtils2.dipToPixels(this, 240.0F));
            }
            window = moreMenuPopup;
        } else if (viewId == R.id.url_icon) {
            if (guidePopup == null) {
                guidePopup = PopupHelper.createSimplePopup(this, R.layout.popup_instaview_guide, DisplayUtils.dipToPixels(180));
                guidePopup.setFocusable(false);
            }
            window = guidePopup;
        }
        return window;
    }

    public void showInstaViewGuide() {
        SdkLog.logNewsDetail("is showInstanViewGuide");
        if (urlIcon != null) {
            showGuidePopup(urlIcon);
        }
    }

    /**
     * The guide appears only if the preference says it has not been opened. It shows after 1000 ms
     * and is dismissed at 4500 ms, so it stays visible about 3.5 seconds.
     */
    private void showGuidePopup(View view) {
        SdkLog.logNewsDetail("is guided" + NewsPreferences.getInstance(this).isInstaviewGuiOpen());
        if (!NewsPreferences.getInstance(this).isInstaviewGuiOpen()) {
            PopupWindow window = getPopup(view.getId());
            if (!window.isShowing()) {
                view.postDelayed(new GuideShowRunnable(this, view, window), 1000L);
                if (!isFinishing()) {
                    view.postDelayed(new GuideHideRunnable(this, window), 4500L);
                }
            }
        }
    }

    /**
     * The font item gets the font listener only when font editing is enabled in settings. Every
     * other case, including the default item, gets the default listener.
     */
    private void bindMenuClick(View view, boolean fontItem) {
        if (fontItem && AppSettings.getInstance().isNewsDetailFontEdit()) {
            view.setOnClickListener(fontMenuClickListener);
        } else {
            view.setOnClickListener(defaultMenuClickListener);
        }
    }

    /**
     * A second call while the menu is showing closes it. Otherwise the listeners are rebound, and
     * the font item is shown only for a plain article: not external, not instant view mode, not
     * video and not a web page.
     */
    private void toggleMenu(PopupWindow window, View view) {
        if (window.isShowing()) {
            window.dismiss();
        } else {
            ViewGroup contentView = (ViewGroup) window.getContentView();
            View fontItem = contentView.findViewById(R.id.menu_font);
            bindMenuClick(fontItem, true);
            bindMenuClick(contentView.findViewById(R.id.menu_default), false);
            if (!externalPage && !isInstaViewMode() && !ONewsContentType.isVideo(newsItem) && !ONewsContentType.isWebPage(newsItem)) {
                fontItem.setVisibility(View.VISIBLE);
            } else {
                fontItem.setVisibility(View.GONE);
            }
            window.showAsDropDown(view);
        }
    }

    /**
     * True only when the detail fragment is attached, resumed and already holds its news item.
     */
    final boolean isDetailReady() {
        return detailFragment != null && detailFragment.isAdded() && detailFragment.isResumed() && detailFragment.getONews() != null;
    }

    private void onItemAction(int item, int action) {
        if (detailFragment != null && detailFragment.getActivity() != null) {}
    }

    /**
     * An item with a body that is not a web page, video or instant view is shown even offline.
     * Items without a body, and network-dependent types, need a network; without one the
     * no-network view is shown. retry only changes how that view appears.
     */
    private void loadContent(boolean retry) {
        if (!TextUtils.isEmpty(newsItem.getBody())) {
            if (!ONewsContentType.isWebPage(newsItem) && !ONewsContentType.isVideo(newsItem) && !ONewsContentType.isInstaView(newsItem)
                    || NetworkUtils.isNetworkAvailable(this)) {
                if (bottomBar != null && !bottomBarHidden && bottomBar.getVisibility() != View.VISIBLE && !isImmersiveStyle()) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                contentFrame.setVisibility(View.VISIBLE);
                if (noNetworkView != null) {
                    getNoNetworkView().setVisibilityIfChanged(View.GONE);
                }
                addFragments();
            } else {
                showNoNetwork(retry);
            }
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (bottomBar != null && !bottomBarHidden && bottomBar.getVisibility() != View.VISIBLE && !isImmersiveStyle()) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            contentFrame.setVisibility(View.VISIBLE);
            if (noNetworkView != null) {
                getNoNetworkView().setVisibilityIfChanged(View.GONE);
            }
            addFragments();
        } else {
            showNoNetwork(retry);
        }
    }

    /**
     * Each fragment is created only once, so repeated retries do not add duplicates. The comment
     * fragment is added hidden for toggleComments to reveal. commitAllowingStateLoss lets the
     * commit go through even after the state has been saved.
     */
    private void addFragments() {
        progressLog.append("2\u3001\u5f00\u59cb\u6dfb\u52a0Fragment\n");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (commentFragment == null) {
            commentFragment = NewsOnePageCommentFragment.newInstance(newsItem, scenario, fromType);
            transaction.add(R.id.comment_container, commentFragment, NewsOnePageCommentFragment.class.getName()).hide(commentFragment);
        }
        if (detailFragment == null) {
            detailFragment = NewsOnePageDetailFragment.newInstance(newsItem, scenario, fromType, relatedContentId, relatedUpack, bottomBarHidden, backScenario);
            transaction.add(R.id.detail_container, detailFragment, NewsOnePageDetailFragment.class.getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every event goes to both fragments. The activity's own handling below runs only while it is
     * resumed.
     */
    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        if (!isFinishing()) {
            if (detailFragment != null) {
                detailFragment.onEventInUiThread(event);
            }
            if (commentFragment != null) {
                commentFragment.onEventInUiThread(event);
            }
            if (InstaViewEvent.class.isInstance(event) && resumed) {
                // The toggle below flips the mode it just set. So viewMode 0 ends in MODE_SECOND
                // with the normal background, and any other value ends in MODE_FIRST with the
                // selected background.
                if (((InstaViewEvent) event).viewMode == 0) {
                    instaViewMode = MODE_FIRST;
                } else {
                    instaViewMode = MODE_SECOND;
                }
                toggleInstaViewMode();
            } else if (DetailReadmoreEvent.class.isInstance(event) && resumed) {
                if (detailFragment != null) {
                    detailFragment.readmoreResetPercent();
                    // The same condition as reportReadTime: a click report unless the page came
                    // from source 55 or carries both related ids. Those cases send an exposure
                    // report with the related content id.
                    if (fromType != 55 && (TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
                        NewsReporter.reportNewsClickSimple(newsItem, scenario);
                    } else {
                        NewsReporter.reportNewsExposureSimple(newsItem, scenario, relatedContentId);
                    }
                }
            } else if (CommentCountEvent.class.isInstance(event) && resumed) {
                updateCommentCount(((CommentCountEvent) event).getCount());
            }
        }
    }

    private void showNoNetwork(boolean retry) {
        // On retry the no-network view shows loading, and NoNetRunnable shows it again after
        // 500 ms instead of at once.
        if (retry) {
            startRetry();
            new Handler().postDelayed(new NoNetRunnable(this), 500L);
        } else {
            getNoNetworkView().setVisibilityIfChanged(View.VISIBLE);
            contentFrame.setVisibility(View.GONE);
        }
        // The bottom bar is hidden in both branches, whether or not this is a retry.
        bottomBar.setVisibility(View.GONE);
    }

    private void startRetry() {
        getNoNetworkView().showLoading();
    }

    /**
     * Switches the no-network view from loading back to its offline message and keeps the article
     * hidden.
     */
    public final void onRetryFailed() {
        getNoNetworkView().showNoNet();
        contentFrame.setVisibility(View.GONE);
    }

    /**
     * Direction 1 slides the header up by its own height, and direction 2 slides it back. A
     * repeated direction returns early with no animation, so barAnimated is set only when an
     * animation actually starts.
     */
    public void onScroll(View view, byte direction) {
        if (view != null && headerLayout != null) {
            float[] values = new float[2];
            LinearLayout header = headerLayout;
            switch (direction) {
                case 1:
                    if (headerVisible) {
                        values[0] = 0.0F;
                        values[1] = -headerLayout.getHeight();
                        headerVisible = false;
                        SdkLog.logNewsDetail("onScrollUp ---->3");
                        ObjectAnimator animator = ObjectAnimator.ofFloat(header, "translationY", values);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(300L);
                        animator.start();
                        animator.addListener(new ScrollUpAnimListener(this));
                        break;
                    }
                    return;
                case 2:
                    if (!headerVisible) {
                        values[0] = -headerLayout.getHeight();
                        values[1] = 0.0F;
                        headerVisible = true;
                        SdkLog.logNewsDetail("onScrollDown ---->3");
                        ObjectAnimator animator = ObjectAnimator.ofFloat(header, "translationY", values);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(300L);
                        animator.start();
                        animator.addListener(new ScrollDownAnimListener(this));
                        break;
                    }
                    return;
                default:
                    break;
            }
            barAnimated = true;
        }
    }

    /**
     * With a network the error view is shown, otherwise the no-network view. Either way the
     * article and the bottom bar are hidden.
     */
    public void showIdError() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            getErrorView().setErrorVisibility(View.VISIBLE);
        } else {
            getNoNetworkView().setVisibilityIfChanged(View.VISIBLE);
        }
        contentFrame.setVisibility(View.GONE);
        if (AppSettings.getInstance().isShowNewsLoad()) {
            getErrorView().getErrorText().setText(progressLog.toString());
        }
        bottomBar.setVisibility(View.GONE);
        SdkLog.logNewsDetail("\u6ce8\u610f\uff1a\u6536\u5230\u4e00\u4e2a\u9519\u8befContentid");
    }

    /**
     * Marks the page as external. toggleMenu then hides the font menu item.
     */
    public void markExternalPage() {
        externalPage = true;
    }

    private void resetInputHint() {
        if (commentInput != null) {
            commentInput.setHint(R.string.comment_input_hint);
        }
    }

    /**
     * With a reply target the hint reads the reply-to text plus the abbreviated nickname. Without
     * one it falls back to the default hint.
     */
    private void updateInputHint() {
        if (replyTarget != null) {
            commentInput.setHint(getResources().getString(R.string.reply_to) + " " + abbreviateName(replyTarget.getNickname()));
        } else {
            resetInputHint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (AppSettings.getInstance().isNewsDetailFontEdit()) {
            switch (requestCode) {
                case 1:
                    applyFontResult(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adHelper != null) {}
        resumed = true;
        resetInputHint();
        if (homeKeyPressed.get()) {
            homeKeyPressed.set(false);
        } else {
            SdkLog.logWithTag("fjdada", "onResume homekey not click");
        }
    }

    /**
     * A handler on the main looper, created lazily and reused for the delayed pause task.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void onBackPressed() {
        handleBack();
        NewsReport.reportBack(2, newsItem, isFromShortcut());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adHelper != null) {}
        resumed = false;
        NewsPreferences.getInstance(this).setDetailLoadStep(progressLog.toString());
        if (newsItem != null && ONewsContentType.toTypeString(8).equals(newsItem.getDisplay())) {
            ReadTimeReporter.getInstance().addInstaViewTime(stayTimer.getElapsedSeconds());
        } else {
            ReadTimeReporter.getInstance().addNormalTime(stayTimer.getElapsedSeconds());
        }
        // Page-stay and read-time reports, and the delayed pause task, are skipped together when
        // the page was opened from a notification.
        if (!isFromNotification()) {
            if (isImmersiveStyle()) {
                reportActionDetail(getReportType(newsItem), newsItem, ReportSource.IMMERSIVE);
            } else {
                reportAction(getReportType(newsItem), newsItem);
            }
            // Seconds are added to readSeconds before reporting. The timer is reset afterwards, so
            // the next pause counts only the new stay time.
            if (stayTimer != null && newsItem != null && scenario != null) {
                readSeconds += stayTimer.getElapsedSeconds();
                reportReadTime();
                stayTimer.reset();
            }
            postPauseTask();
        }
    }

    private void postPauseTask() {
        getMainHandler().postDelayed(new ScrollCheckRunnable(this), 500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerLayout != null && headerLayout.getTag() != null) {
            PopupWindow tag = (PopupWindow) headerLayout.getTag();
            if (tag != null) {
                tag.dismiss();
            }
        }
        if (rootLayout != null && layoutListener != null) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if (scenario != null && scenario.isType12()) {
            reportDwellTime(2, (int) ((System.currentTimeMillis() - startTime) / 1000L));
        }
        try {
            unregisterLoginReceiver();
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {
            Log.d(NewsOnePageDetailActivity.class.getName(), "receiver not register");
        }
        OnewsManager.INSTAMCE.onDetailDestroyed();
        unregisterCloseReceiver();
    }

    @Override
    public void handleBack() {
        if (!backPressBlocked) {
            if (commentVisible) {
                toggleComments();
            } else if (detailFragment != null && detailFragment.getCustomView() != null) {
                try {
                    detailFragment.hideCustomView();
                    if (videoContainer != null) {
                        videoContainer.removeAllViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else if (50 != fromType && 99 != fromType && 56 != fromType && 56 != relatedFrom && 55 != fromType && 58 != fromType && 59 != fromType
                    && 60 != fromType && 64 != fromType) {
                // The immersive layout finishes with an exit animation. The normal layout may
                // first save the back channel or reopen the main screen.
                if (isImmersiveStyle()) {
                    finish();
                    overridePendingTransition(0, R.anim.detail_exit);
                } else {
                    if (isFromShortcut() && RelateNewsHelper.isValidChannel(this, backScenario)) {
                        RelateNewsHelper.saveChannel(this, backScenario, newsItem);
                    } else if (!guideFlagSet && OnewsManager.INSTAMCE.backToMainFlag.get() && OnewsManager.INSTAMCE.getAdapter() != null) {
                        try {
                            OnewsManager.INSTAMCE.refreshPages();
                            Intent intent = OnewsManager.INSTAMCE.getPendingIntent();
                            // Source 62 reopens the main screen without the refresh extra; every
                            // other source asks it to refresh.
                            if (62 != fromType) {
                                intent.putExtra(":refresh", true);
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                }
            } else {
                finishWithGuideCheck();
            }
        }
    }

    /**
     * Refreshes and reopens the main screen when an adapter exists, then always finishes, even if
     * the launch throws.
     */
    public void backToMain() {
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

    /**
     * Example with guideLimit 3. At count 2, with all conditions met, the count becomes 3 and an
     * insert event is posted. At count 4 the count resets to 1 and the global guide flag is set.
     * The conditions: not source 55 or 64, a type-1 scenario, over 70% read, over 3 seconds and a
     * related item.
     */
    private void finishWithGuideCheck() {
        boolean fromRelated = 55 == fromType;
        boolean fromSpecial = 64 == fromType;
        boolean guideScenario = scenario.isType1();
        boolean readLongEnough = stayTimer.getElapsedSeconds() > 3;
        boolean guideEnabled = CloudConfig.isGuideEnabled();
        int guideLimit = CloudConfig.getGuideLimit();
        int guideCount = NewsPreferences.getInstance(this).getInsertNewsHotCount();
        boolean readMost;
        NewsItem relatedNews;
        if (detailFragment != null) {
            relatedNews = detailFragment.firstRelateNews();
            readMost = detailFragment.getPercent() > 70;
        } else {
            readMost = false;
            relatedNews = null;
        }
        if (guideEnabled && !guideFlagSet) {
            if (guideCount <= guideLimit) {
                if (!fromRelated && !fromSpecial && guideScenario && readMost && readLongEnough && newsItem != null && relatedNews != null) {
                    NewsPreferences.getInstance(this).setInsertNewsHotCount(guideCount + 1);
                    EventPoster.postInsertNewsToHot(newsItem, relatedNews);
                }
            } else {
                NewsPreferences.getInstance(this).setInsertNewsHotCount(1);
                OnewsManager.INSTAMCE.guideFlag.set(true);
            }
        }
        finish();
    }

    /**
     * The style comes from the result's "data" extra and is applied only if the detail fragment
     * exists.
     */
    private void applyFontResult(Intent intent) {
        if (intent != null) {
            String fontStyle = intent.getExtras().getString("data");
            SdkLog.logNewsDetail("result data---->" + fontStyle);
            if (detailFragment != null) {
                detailFragment.setFontStyle(fontStyle);
            }
        }
    }

    /**
     * The five alpha keyframes split the run into four equal parts with the last one fading out.
     * With the 2000 ms duration set in showTip, the toast stays opaque for 1500 ms and fades over
     * the last 500 ms.
     */
    private void initTopToast() {
        topToastLayout = (RelativeLayout) findViewById(R.id.top_toast_layout);
        topToastText = (TextView) findViewById(R.id.top_toast_text);
        topToastAnimator = ObjectAnimator.ofFloat(topToastLayout, "alpha", new float[]{1.0F, 1.0F, 1.0F, 1.0F, 0.0F});
    }

    /**
     * Posted to the UI thread, so it can be called from any thread.
     */
    public void showTopToast(String text) {
        runOnUiThread(new TitleUpdateRunnable(this, text));
    }

    /**
     * Shortcut pages send a click report with the push id. Source 56 sends an exposure report in
     * its scenario, and source 62 overwrites the display string before a show report. Source 55,
     * or pages with both related ids, send a click report with those ids.
     */
    private void reportReadTime() {
        if (isFromShortcut()) {
            NewsReporter.reportNewsClickAtPosition(newsItem, stayTimer.getElapsedSeconds(), pushId);
        } else if (fromType != 55 && (TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
            if (fromType == 56) {
                NewsReporter.reportNewsExposureInScenario(newsItem, scenario, stayTimer.getElapsedSeconds(), relatedContentId);
            } else if (fromType == 62) {
                newsItem.setDisplay("0x100000");
                NewsReporter.reportNewsShow(newsItem, scenario, stayTimer.getElapsedSeconds());
            } else {
                NewsReporter.reportNewsShow(newsItem, scenario, stayTimer.getElapsedSeconds());
            }
        } else {
            NewsReporter.reportNewsClickWithSource(newsItem, scenario, stayTimer.getElapsedSeconds(), relatedContentId, relatedUpack);
        }
        // A positive detail-timer value is queued together with the item in the shared tracker,
        // and the timer is reset.
        if (detailTimer.getElapsedSeconds() > 0) {
            ReportTracker.getInstance().detailShowDurations.add(Integer.valueOf(detailTimer.getElapsedSeconds()));
            ReportTracker.getInstance().detailShowDurationNews.add(newsItem);
            detailTimer.reset();
        }
    }

    public int getScrollCount() {
        return scrollCount;
    }

    public int getReadSeconds() {
        return readSeconds;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setDisplayType(String displayType) {
        if (newsItem != null) {
            newsItem.setDisplay(displayType);
        }
    }

    public void setNewsTitle(String title) {
        if (newsItem != null && TextUtils.isEmpty(newsItem.getTitle())) {
            newsItem.setTitle(title);
        }
    }

    /**
     * Sends an active report and an entrance report, both with source or action 4.
     */
    private static void reportPushEntrance() {
        ActiveReport activeReport = new ActiveReport();
        activeReport.setSource(4);
        activeReport.report();
        new EntranceReport().setAction(4).setValue(1).report();
        SdkLog.logNewsDetail("\u4ece\u901a\u77e5\u680f\u8fdb\u5165app report");
    }

    /**
     * Hides the keyboard only if the input method is active and the comment input exists.
     */
    final void hideKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService.isActive() && commentInput != null) {
            systemService.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    final void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Two or more digits get side padding. For example, 12 is padded and 9 is not; both keep 3 dp
     * of bottom padding.
     */
    private void updateCommentCount(long count) {
        if (commentCountView != null) {
            if (count > 9L) {
                int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.comment_count_padding);
                commentCountView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, DisplayUtils.dipToPixels(3));
            } else {
                commentCountView.setPadding(0, 0, 0, DisplayUtils.dipToPixels(3));
            }
            commentCountView.setText(String.valueOf(count));
        }
    }

    /**
     * Does nothing until the comment fragment is added. Opening it sends report 4 or 5 (chosen by
     * commentSource) and turns on blur; closing turns blur off. Both directions use the enter and
     * exit animations.
     */
    public void toggleComments() {
        if (commentFragment != null && commentFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.comment_enter, R.anim.comment_exit);
            if (commentVisible) {
                setBlurEnabled(false);
                transaction.hide(commentFragment);
                commentVisible = false;
            } else {
                if (commentSource == 1) {
                    reportComment(4);
                } else if (commentSource == 2) {
                    reportComment(5);
                }
                setBlurEnabled(true);
                transaction.show(commentFragment);
                commentVisible = true;
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void reportComment(int action) {
        reportComment(action, "", 0);
    }

    /**
     * All comment reports carry the current item's content id.
     */
    public void reportComment(int action, String commentId, int type) {
        CommentReport.reportMoreComment(newsItem.getContentId(), action, commentId, type);
    }

    public void reportComment(int action, String commentId, int type, int page, String value) {
        CommentReport.reportClickMoreComment(newsItem.getContentId(), action, commentId, type, page, value);
    }

    @Override
    protected void hideTip(String commentId) {
        super.hideTip(commentId);
        if (!TextUtils.isEmpty(commentId)) {
            reportComment(1, commentId, 3, commentVisible ? 2 : 1, "1");
        } else {
            reportComment(2, "", 1, commentVisible ? 2 : 1, "1");
        }
        Toast.makeText(this, getResources().getString(R.string.comment_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showTip(String commentId, int code) {
        super.showTip(commentId, code);
        if (!TextUtils.isEmpty(commentId)) {
            reportComment(1, commentId, 4, commentVisible ? 2 : 1, "1");
        } else {
            reportComment(2, "", 2, commentVisible ? 2 : 1, "1");
        }
        Toast.makeText(this, getResources().getString(R.string.comment_send_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onReplySent(Comment comment) {
        super.onReplySent(comment);
        // The sent reply is marked as not expanded.
        comment.setExpanded(false);
    }

    @Override
    public void setLastRefreshTime(long count) {
        super.setLastRefreshTime(count);
        // A count of 0 leaves the badge as it was. The badge shows the inherited lastCommentId
        // field, not the argument.
        if (count > 0L) {
            commentBadge.setVisibility(View.VISIBLE);
            commentBadge.setText(String.valueOf(lastCommentId));
        }
        if (showCommentCount) {
            updateCommentCount(count);
        }
    }

    @Override
    public void replaceComment(Comment comment, Comment parent) {
        if (commentFragment != null && commentFragment.isVisible()) {
            super.replaceComment(comment, parent);
            commentInput.requestFocus();
            showKeyboard();
        } else {
            toggleComments();
        }
    }

    @Override
    public void addComment(Comment comment) {
        if (commentFragment != null && commentFragment.isVisible()) {
            super.addComment(comment);
        } else {
            toggleComments();
        }
    }

    @Override
    public void onCommentAction(CommentList comments, int page) {
        if (detailFragment != null) {
            detailFragment.displayComments(comments, page);
        }
        if (commentFragment != null) {
            commentFragment.displayComments(comments, page);
        }
    }

    @Override
    public void onCommentError(CommentList comments, String commentId) {
        if (commentFragment != null) {
            commentFragment.displayMoreFloorComments(comments, commentId);
        }
    }

    /**
     * Cancels any running fade, so a new message restarts the full two-second show.
     */
    protected void showTip(String text) {
        if (topToastAnimator != null && topToastLayout != null && topToastText != null) {
            topToastAnimator.cancel();
            topToastLayout.setVisibility(View.VISIBLE);
            topToastText.setText(text);
            topToastAnimator.setDuration(2000L);
            topToastAnimator.start();
        }
    }

    /**
     * A single toast is reused, so a new message replaces the current text instead of queuing
     * another toast.
     */
    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {
        if (detailMenu != null) {
            detailMenu.dismiss();
        }
    }

    @Override
    public void onItemSelected(int item, boolean selected, int action, boolean fromUser) {
        handleItem(item, selected, action);
    }

    /**
     * Only item 9 with selected set is forwarded, as onItemAction with action 5; all other items
     * are ignored.
     */
    private void handleItem(int item, boolean selected, int action) {
        switch (item) {
            case 9:
                if (selected) {
                    onItemAction(action, 5);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }

    public void removeVedionContainer(View view) {
        videoContainer.removeView(view);
    }

    /**
     * Shows the video container and forces landscape. exitFullScreen undoes both, in reverse
     * order.
     */
    public void enterFullScreen() {
        videoContainer.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        videoContainer.setVisibility(View.GONE);
    }

    public void addVedionContainer(View view) {
        videoContainer.addView(view);
    }

    /**
     * Flips the URL bar mode, then has the fragment report action 38 and switch to the web page.
     */
    public void switchToWebPage() {
        toggleInstaViewMode();
        if (detailFragment != null) {
            detailFragment.reportDetailAction(38);
            detailFragment.selectWebPage();
        }
    }

    /**
     * "0x01" maps to 17, "0x08" to 18 and "0x40000" to 19. A null item, an empty display string or
     * any other value gives 2.
     */
    public static int getReportType(NewsItem item) {
        int type = 2;
        if (item != null && !TextUtils.isEmpty(item.getDisplay())) {
            switch (item.getDisplay()) {
                case "0x01":
                    type = 17;
                    break;
                case "0x08":
                    type = 18;
                    break;
                case "0x40000":
                    type = 19;
                    break;
                case "0x02":
                default:
                    break;
            }
        }
        return type;
    }

    @Override
    public void configFluxAndOulink() {
        if (detailFragment != null) {
            detailFragment.configFluxAndOulink();
        }
    }

    @Override
    public void configHtml() {
        if (detailFragment != null) {
            detailFragment.configHtml();
        }
    }

    @Override
    public void webProgressEnd(int progress) {
        if (detailFragment != null) {
            detailFragment.webProgressEnd(progress);
        }
    }

    @Override
    public void actionBarAnim() {
        if (detailFragment != null) {
            detailFragment.actionBarAnim();
        }
    }

    @Override
    public void loadArticle() {
        if (detailFragment != null) {
            detailFragment.loadArticle();
        }
    }

    @Override
    public void setProgressVisible(int visibility) {
        if (detailFragment != null) {
            detailFragment.setProgressVisible(visibility);
        }
    }

    @Override
    public void setProgressValue(int progress) {
        if (detailFragment != null) {
            detailFragment.setProgressValue(progress);
        }
    }

    @Override
    public void hideInstaViewCover() {
        if (detailFragment != null) {
            detailFragment.hideInstaViewCover();
        }
    }

    @Override
    public void openImgAltas(String url) {
        if (detailFragment != null) {
            detailFragment.openImgAltas(url);
        }
    }

    @Override
    public void clickOpenCms() {
        if (detailFragment != null) {
            detailFragment.clickOpenCms();
        }
    }

    @Override
    public void updateONews(NewsItem news) {
        if (detailFragment != null) {
            detailFragment.updateONews(news);
        }
        this.newsItem = news;
    }

    @Override
    public void onNewsLoaded(NewsItem news) {
        updateONews(news);
    }

    @Override
    public void onPageFinished() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void onClose() {
        videoContainer.removeAllViews();
    }

    @Override
    public void noNetworkToast() {
        if (detailFragment != null) {
            detailFragment.noNetworkToast();
        }
    }

    @TargetApi(19)
    private void reportLayout(View view, NewsItem item, ONewsScenario newsScenario) {
        if (AppSettings.getInstance().isShowNewsId()) {
            view.post(new InstaViewRunnable(this, item, newsScenario, view));
        }
    }

    @Override
    public boolean isImmersiveStyle() {
        return fromType == 67 || scenario.isDefaultScenario();
    }

    /**
     * From API 19 up, the root gets top padding equal to the status bar height so content clears
     * the translucent bar; API 18 and below get none. The title bar starts visible but fully
     * transparent, for setTitleBarAlpha to fade in.
     */
    private void initImmersiveViews() {
        if (isImmersiveStyle()) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            int topPadding = Build.VERSION.SDK_INT <= 18 ? 0 : statusBarHeight;
            rootView.setPadding(0, topPadding, 0, 0);
            hideView(optionIcon);
            immersiveBackButton = (TextView) findViewById(R.id.immersive_back);
            immersiveBackButton.setTypeface(FontManager.getInstance().getTitleTypeface(this));
            immersiveBackButton.setVisibility(View.GONE);
            immersiveBackButton.setOnClickListener(new InstaViewClickListener(this));
            immersiveDivider = findViewById(R.id.immersive_divider);
            immersiveTitleBar = (LinearLayout) findViewById(R.id.immersive_title_bar);
            immersiveTitleBar.setVisibility(View.VISIBLE);
            immersiveTitleBar.setAlpha(0.0F);
            hideView(moreButton);
            hideView(bottomShadow);
            hideView(findViewById(R.id.url_bar));
        }
    }

    /**
     * Only in immersive style, the header is replaced by the separate back button.
     */
    public void showImmersiveBack() {
        if (isImmersiveStyle()) {
            headerLayout.setVisibility(View.GONE);
            immersiveBackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The divider shows only at full opacity. For example, 0.99 hides it and 1.0 shows it.
     */
    public void setTitleBarAlpha(float alpha) {
        if (immersiveTitleBar != null) {
            immersiveTitleBar.setAlpha(alpha);
            if (alpha >= 1.0F) {
                showView(immersiveDivider);
            } else {
                hideView(immersiveDivider);
            }
        }
    }

    /**
     * Creates the receiver if needed, then registers it for the close_detail_action broadcast.
     */
    private void registerCloseReceiver() {
        createCloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_detail_action");
        registerReceiver(detailCloseReceiver, filter);
    }

    public void unregisterCloseReceiver() {
        if (detailCloseReceiver != null) {
            unregisterReceiver(detailCloseReceiver);
            detailCloseReceiver = null;
        }
    }

    public void createCloseReceiver() {
        if (detailCloseReceiver == null) {
            detailCloseReceiver = new CloseReceiver(this);
        }
    }
}
