/*
 * Hosts a live blog page made of two stacked panes: the blog fragment in the first frame and its
 * comment fragment in the second, switched by animating their translationY. launch packs the news
 * item as ContentValues into an intent, together with a scenario bundle and a source type.
 * onCreate unpacks them, sends notification and entry reports when the page is opened from a
 * shortcut, and then builds the views. The flag blogShown records which pane is in front;
 * switchPage flips it, and setExpanded, collapse and handleBack restore or act on it. showInput
 * and hideInput swap the bottom bar between the comment-count button and an edit box and toggle
 * the blur. Comment results and news events from the base class are forwarded to the comment
 * fragment, and a login broadcast receiver lives from onCreate to onDestroy.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.EntryReport;
import com.cmcm.onews.dislike.NotificationReport;
import com.cmcm.onews.dislike.ReportBuilder;
import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fragment.NewsLiveBlogCommentFragment;
import com.cmcm.onews.fragment.NewsLiveBlogFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.video.cm.CmVideoPlayerManager;
import com.cmcm.onews.ui.widget.ItemPickerDialog;
import com.cmcm.onews.ui.widget.ItemSelectListener;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.font.FontManager;

import java.lang.reflect.Field;

import news.scanner.technology.locker.R;

/**
 * Besides the comment page it inherits, the activity is the scroll listener of scrollFrame and the
 * select listener of the share picker dialog.
 */
public class NewsLiveBlogActivity extends NewsCommentActivity implements SlidePanelListener, ItemSelectListener {
    @Override
    protected void onReplySent(Comment comment) {
        // Once the base class has handled the sent reply, the reply is shown collapsed.
        super.onReplySent(comment);
        comment.setExpanded(false);
    }

    @Override
    public void replaceComment(Comment comment, Comment parent) {
        // After the base class swaps in the new reply target, focus returns to the edit box and
        // the soft keyboard is asked for, so the user can type the reply at once.
        super.replaceComment(comment, parent);
        inputEdit.requestFocus();
        showKeyboard();
    }

    public static void launch(Context context, NewsItem item,
                              ONewsScenario onewsScenario, int fromType) {
        // With a null context, item or scenario, nothing is started.
        if (context == null || item == null || onewsScenario == null) {
            return;
        }

        Intent intent = new Intent(context, NewsLiveBlogActivity.class);
        // The item travels as ContentValues under ":news" and is rebuilt by
        // NewsItem.fromContentValues in onCreate.
        intent.putExtra(":news", item.toContentValues());
        Bundle bundle = new Bundle();
        // The scenario sits in a nested bundle; onCreate sets that bundle's class loader before
        // reading it back.
        bundle.putParcelable(":scenario", onewsScenario);
        intent.putExtra(":bundle", bundle);
        intent.putExtra(":from", fromType);
        // Android refuses to start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private View divider;
    private FragmentManager fragmentManager;
    NewsLiveBlogFragment blogFragment;
    private ONewsScenario scenario, bundleScenario;
    private String pendingText = "";
    private TextView refreshView;
    private TextView shareView;
    FrameLayout firstContent;
    FrameLayout secondContent;
    ScrollFrameLayout scrollFrame;

    private TextView clickCommentText;
    TextView inputButton;
    private ImageView inputBg;
    private ONewsScenario pushScenario;

    /**
     * Holds the last animator started by animateFirst, so the next call can cancel it before
     * starting a new one; secondAnimator does the same for animateSecond.
     */
    private ObjectAnimator firstAnimator;

    private ObjectAnimator secondAnimator;
    private ItemPickerDialog itemPicker;
    private Toast toast;
    EditText inputEdit;

    private RelativeLayout allLayoutBg;

    private RelativeLayout clickCommentLayout;

    private RelativeLayout commentNotifyLayout;

    /**
     * Display height in pixels, read in initCommentInput; while it is 0, isKeyboardShown returns
     * false.
     */
    private float screenHeight;

    private NewsLiveBlogCommentFragment commentFragment;

    /**
     * True while the blog pane is in front, false after switchPage brings the comment pane up.
     */
    boolean blogShown = true;
    boolean pendingFlag;
    boolean inputShown = false;

    /**
     * Both values come from the ":extra" bundle in onCreate, and setUpack later overwrites the
     * upack.
     */
    private String relatedContentId;
    private String relatedUpack;

    /**
     * The blog's latest upack replaces the one the page was opened with.
     */
    public final void setUpack(String upack) {
        this.relatedUpack = upack;
    }

    public void setPendingText(String s) {
        pendingText = s;
    }

    private Animation commentCountAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base comment page is set up before the intent is read.
        initCommentPage(savedInstanceState, true);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        try {
            // Reading any extra makes the intent unparcel its extras; if that throws, the page
            // finishes before any view or receiver is set up.
            getIntent().getStringExtra("SecurityCheck");
        } catch (Exception e) {
            finish();
            return;
        }
        // Both fragments get this fixed scenario from createDevloc009, while the scenario passed
        // to launch is kept separately in bundleScenario.
        scenario = ONewsScenario.createDevloc009();
        try {
            Bundle bundle = intent.getBundleExtra(":bundle");
            if (bundle != null) {
                // Without ONewsScenario's class loader the bundle may fail to unparcel that class.
                bundle.setClassLoader(ONewsScenario.class.getClassLoader());
                bundleScenario = bundle.getParcelable(":scenario");
            }

            Bundle extra = intent.getBundleExtra(":extra");
            if (extra != null) {
                relatedContentId = extra.getString(":related_contentid");
                relatedUpack = extra.getString(":related_upack");
            }

            ContentValues contentValues = intent.getParcelableExtra(":news");
            // When no ":from" extra is present, the source type defaults to 50.
            fromType = intent.getIntExtra(":from", 50);
            newsItem = NewsItem.fromContentValues(contentValues);
            HtmlTextUtil.emptyString = newsItem.getContentId();

            // A shortcut entry reads the push extras (each byte defaults to 0), reports the
            // notification click, sends an entry report, calls cleanup on the manager and reports
            // the news detail.
            if (isFromShortcut()) {
                pushScenario = ONewsScenario.createDevloc003();
                String pushId = intent.getStringExtra(":pushid");
                byte pushType = intent.getByteExtra(":pushtype", (byte) 0);
                byte showType = intent.getByteExtra(":showtype", (byte) 0);
                byte imgView = intent.getByteExtra(":imgview", (byte) 0);
                reportNotificationShow(pushId, newsItem.getContentId(), showType, imgView, pushType);
                reportEntry();
                OnewsManager.INSTAMCE.cleanup();
                NewsReporter.reportNewsDetail("", newsItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The content view must exist before initViews, which looks up its views by id.
        setContentView(R.layout.onews__activity_liveblog);
        initViews();
        registerLoginReceiver();
        EntryReport.reportOpen(fromType, newsItem);

        new ActiveReport().setCtype(6).report();
        // This is the animation that setLastRefreshTime replays on the comment count.
        commentCountAnim = AnimationUtils.loadAnimation(this, R.anim.onews_comment_count);
    }

    protected void reportPageStay(final int action) {
        ReportType info = new ReportType();
        // The time on stayTimer in seconds goes in as the source, next to the current network type
        // and the caller's action code; onPause passes 16.
        info.setSource(stayTimer.getElapsedSeconds());
        info.setNetworkType(NetworkUtils.getNetworkType(OnewsManager.INSTAMCE.getContext()));
        info.setAction(action);
        info.report();
    }

    private void reportNotificationShow (String pushID, String contentId, byte showType, byte imageType, byte pushType) {
        try {
            // The manager callback gets code 2 with the push id before the report is built; any
            // failure is printed so onCreate carries on.
            OnewsManager.INSTAMCE.notifyCallback(2, pushID);
            NotificationReport info = new NotificationReport();
            info.setAction(2);
            info.setNewsId(contentId);
            // Epoch milliseconds become seconds before being narrowed to int.
            info.setClickTime((int) (System.currentTimeMillis() / 1000));
            info.setShowType(showType);
            info.setImgView(imageType);
            info.setPushType(pushType);
            info.setPushId(pushID);
            info.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collapse() {
        setBlurEnabled(true);
        // The duration is 0, so the first pane jumps back to translation 0 at once; blogShown is
        // left unchanged.
        animateFirst(firstContent, firstContent.getTranslationY(), 0, 0, translateListener);
    }

    @Override
    public void onCommentAction(CommentList list, int page) {
        if (commentFragment != null) {
            commentFragment.displayComments(list, page);
        }
    }

    @Override
    public void onCommentError(CommentList list, String failCause) {
        if (commentFragment != null) {
            // On failure, the cause goes to the fragment's more-floor display together with
            // whatever list arrived.
            commentFragment.displayMoreFloorComments(list, failCause);
        }
    }

    @Override
    public void setLastRefreshTime(long time) {
        super.setLastRefreshTime(time);
        // Only a positive time shows the label; it shows lastCommentId from the base class and
        // replays the count animation.
        if (time > 0) {
            clickCommentText.setVisibility(View.VISIBLE);
            clickCommentText.setText(String.valueOf(lastCommentId));
            clickCommentText.startAnimation(commentCountAnim);
        }
    }

    /**
     * Attached only to the second pane's slide-out when switchPage returns to the blog.
     */
    Animator.AnimatorListener hideListener = new InitSuccessRunnable(this);

    @Override
    public void onSlide(float offset) {
    }


    @Override
    public void setExpanded(boolean expanded) {
        // Only true does anything: the blog is marked shown, the first pane snaps to 0, the
        // refresh button appears and the blur is turned off; false is ignored.
        if (expanded) {
            blogShown = true;
            animateFirst(firstContent, firstContent.getTranslationY(), 0, 0, translateListener);
            showView(refreshView);
            setBlurEnabled(false);
        }
    }

    @Override
    public boolean isExpanded() {
        // True only while the comment pane is in front and its list is scrolled to the top; with
        // the blog in front it is always false.
        return blogShown == false && hasCommentOnTop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate can return early before registering the receiver, and unregisterReceiver throws
        // for an unregistered receiver, so that failure is swallowed.
        try {
            unregisterLoginReceiver();
        } catch (Exception e) {
        }
    }

    private boolean hasCommentOnTop() {
        // With no comment fragment, the list counts as not on top.
        return commentFragment == null ? false : commentFragment.isCommentListOnTop();
    }

    public void showToast(int rid) {
        // One Toast is reused, so repeated calls replace the text instead of queuing more toasts.
        if (toast == null) {
            toast = Toast.makeText(this, rid, Toast.LENGTH_SHORT);
        } else {
            toast.setText(rid);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void hideTip(String id) {
        super.hideTip(id);
        // Unlike showToast, each success or failure tip creates a new Toast.
        Toast.makeText(this, getResources().getString(R.string.onews_sdk_detail_comment_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showTip(String id, int error) {
        super.showTip(id, error);
        Toast.makeText(this, getResources().getString(R.string.onews_sdk_detail_comment_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // A back press that takes the video player out of full screen goes no further.
        if (CmVideoPlayerManager.getInstance().exitFullScreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed and sent to handleBack, so this key path never reaches
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initViews() {
        View back = findViewById(R.id.liveblog_back);
        back.setOnClickListener(new FullscreenListener(this));

        divider = findViewById(R.id.comment_divider);
        TextView tv_click_comment_def_iv = (TextView) findViewById(R.id.click_comment_def_iv);
        shareView = (TextView) findViewById(R.id.click_share_def_iv);
        TextView tv_live_blog_back = (TextView) findViewById(R.id.tv_live_blog_back);
        // The icon font lets these text views draw their glyph icons.
        Typeface iconfont = FontManager.getInstance().getTypeface(this);

        tv_click_comment_def_iv.setTypeface(iconfont);
        tv_live_blog_back.setTypeface(iconfont);
        shareView.setTypeface(iconfont);

        // The fragments go in first, then the comment bar, then the refresh button.
        initFragments();
        initCommentInput();
        initRefreshButton();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // Fragments are looked up by their class-name tag first, so instances the fragment manager
        // restored after recreation are reused rather than added twice.
        if (commentFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag(NewsLiveBlogCommentFragment.class.getName());
            if (fragment != null && fragment instanceof NewsLiveBlogCommentFragment) {
                commentFragment = (NewsLiveBlogCommentFragment) fragment;
            } else {
                commentFragment = NewsLiveBlogCommentFragment.newInstance(scenario, newsItem, fromType);
            }
        }

        if (blogFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag(NewsLiveBlogFragment.class.getName());
            if (fragment != null && fragment instanceof NewsLiveBlogFragment) {
                blogFragment = (NewsLiveBlogFragment) fragment;
            } else {
                blogFragment = NewsLiveBlogFragment.newInstance(scenario, newsItem, fromType);
            }
        }
        try {
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // where commit would throw; the transaction may then be lost on restore.
            if (!blogFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.liveblog_content_first, blogFragment, NewsLiveBlogFragment.class.getName())
                        .commitAllowingStateLoss();
            }
            if (!commentFragment.isAdded()) {

                fragmentManager.beginTransaction()
                        .add(R.id.liveblog_content_second, commentFragment, NewsLiveBlogCommentFragment.class.getName())
                        .commitAllowingStateLoss();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        setBlurEnabled(true);
        scrollFrame = (ScrollFrameLayout) findViewById(R.id.liveblog_content);
        // The activity receives scrollFrame's slide callbacks.
        scrollFrame.setScrollListener(this);
        firstContent = (FrameLayout) findViewById(R.id.liveblog_content_first);
        secondContent = (FrameLayout) findViewById(R.id.liveblog_content_second);
        // OnLandscapeListener runs on every global layout of the second frame.
        secondContent.getViewTreeObserver().addOnGlobalLayoutListener(new OnLandscapeListener(this));
    }

    private void initRefreshButton() {
        refreshView = (TextView) findViewById(R.id.iv_refresh_news);
        refreshView.setTypeface(FontManager.getInstance().getTypeface(this));
        // The refresh click is handled by OnReporterDurationListener, which is given this
        // activity.
        refreshView.setOnClickListener(new OnReporterDurationListener(this));
    }

    /**
     * Attached to every first-pane animation started by collapse, setExpanded and switchPage.
     */
    private Animator.AnimatorListener translateListener = new TranslateEndListener(this);

    private void showView(View view) {
        // A null view is ignored, and visibility is set only when it actually changes; hideView
        // does the same for GONE.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    // The layout shrinks by more than 15% of the screen height while the soft keyboard is up
    final boolean isKeyboardShown() {
        int height = commentNotifyLayout.getHeight();
        // With a screen height of 1920 the threshold is 288: a layout height of 1200 gives 720 and
        // counts as open, while 1800 gives 120 and does not. A zero layout height gives false.
        return height > 0 && screenHeight > 0 && screenHeight - height > screenHeight * 0.15F;
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(NewsLiveBlogActivity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the edit box exists.
        if (imm.isActive() && inputEdit != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    final void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initCommentInput() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The full display height is the baseline against which isKeyboardShown measures the
        // layout's shrink.
        screenHeight = metrics.heightPixels;


        commentNotifyLayout = (RelativeLayout) findViewById(R.id.comment_notify_layout);
        // keyboardListener runs on every layout pass of the notify layout.
        commentNotifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        clickCommentLayout = (RelativeLayout) findViewById(R.id.click_comment_def_layout);

        inputEdit = (EditText) findViewById(R.id.input_comment_def_edit);
        try {
            // Reflection sets TextView's private cursor drawable; if the field is not there, the
            // exception is ignored and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(inputEdit, R.drawable.onews_edittext_cursor);
        } catch (Exception ignored) {
        }


        inputButton = (TextView) findViewById(R.id.input_comment_btn);
        inputButton.setTypeface(FontManager.getInstance().getTypeface(this));
        inputBg = (ImageView) findViewById(R.id.comment_input_bg);
        clickCommentText = (TextView) findViewById(R.id.click_comment_def_tv);

        allLayoutBg = (RelativeLayout) findViewById(R.id.comment_all_layout_bg);

        // Each click and text listener is given this activity to act on.
        clickCommentLayout.setOnClickListener(new VideoType(this));
        inputButton.setOnClickListener(new LiveBlogSendClickListener(this));
        inputBg.setOnClickListener(new InputBgClickListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    private boolean collapseCommentIfOpen() {
        // When the comment pane is in front, switchPage returns to the blog and true is returned,
        // so handleBack does not finish.
        boolean collapsed = !blogShown;
        if (collapsed) {
            switchPage();
            return true;
        }
        return false;
    }

    final void updateReplyHint() {
        if (commentTarget != null) {
            // The hint reads the reply prefix followed by the target's abbreviated nickname; with
            // no target it falls back to the default hint.
            inputEdit.setHint(getResources().getString(R.string.onews_sdk_detail_reply_comment) + " " + abbreviateName(commentTarget.getNickname()));
        } else {
            setDefaultHint();
        }
    }

    private void setDefaultHint() {
        inputEdit.setHint(R.string.onews_sdk_detail_comment_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the hint, dropping any reply-target wording.
        setDefaultHint();
    }

    final void showInput() {
        // Only the first call after a hide swaps the views; later calls only refresh the line
        // limit and the button state.
        if (inputButton != null && inputButton.getVisibility() != View.VISIBLE) {
            inputButton.setVisibility(View.VISIBLE);
            inputBg.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onews_input_bg_alpha_show));
            inputBg.setVisibility(View.VISIBLE);
            setLayoutVisibility(View.VISIBLE);
            clickCommentLayout.setVisibility(View.GONE);
            hideView(shareView);
            hideView(divider);
        }
        // While open the box grows up to 6 lines, and hideInput shrinks it back to 1.
        inputEdit.setMaxLines(6);
        // Send is enabled only when the box holds text.
        boolean enable = !TextUtils.isEmpty(inputEdit.getText().toString());
        inputButton.setEnabled(enable);
        // Blur is turned on only while the blog pane is in front.
        if (blogShown) {
            setBlurEnabled(true);
        }

    }

    final void hideInput() {
        if (inputButton != null && inputButton.getVisibility() != View.GONE) {
            inputButton.setVisibility(View.GONE);
            inputBg.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onews_input_bg_alpha_hide));
            inputBg.setVisibility(View.GONE);
            setLayoutVisibility(View.GONE);
            clickCommentLayout.setVisibility(View.VISIBLE);
            showView(shareView);
            showView(divider);
        }
        if (inputEdit != null) {
            inputEdit.setMaxLines(1);
            inputEdit.clearFocus();
        }

        // Clearing the target makes updateReplyHint fall back to the default hint.
        commentTarget = null;
        if (blogShown) {
            setBlurEnabled(false);
        }

    }

    public void setLayoutVisibility(int visible) {
        // inputBg is set only when allLayoutBg was found.
        if (allLayoutBg != null) {
            allLayoutBg.setVisibility(visible);
            inputBg.setVisibility(visible);
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new OnReproterListener(this);

    private BroadcastReceiver loginReceiver = new AuthorizeReceiver(this);

    final void switchPage() {
        // Going from blog to comments, the first pane slides up by its own height (0 to -1500 for
        // a height of 1500) while the second slides from its current offset to 0, each over 200
        // ms. The reverse slides the second pane down by the first pane's height and brings the
        // first back to 0.
        if (blogShown) {
            blogShown = false;
            setBlurEnabled(true);
            scrollFrame.setVisibility(View.VISIBLE);
            setLayoutVisibility(View.GONE);
            animateSecond(firstContent, 0, -firstContent.getHeight(), 200, null);
            animateFirst(secondContent, secondContent.getTranslationY(), 0, 200, translateListener);
            hideView(refreshView);
        } else {
            blogShown = true;
            setBlurEnabled(false);
            setLayoutVisibility(View.GONE);
            animateSecond(secondContent, 0, firstContent.getHeight(), 200, hideListener);
            animateFirst(firstContent, firstContent.getTranslationY(), 0, 200, translateListener);
            showView(refreshView);
        }
    }

    private void animateFirst(View view, float from, float to, long duration, final Animator.AnimatorListener l) {
        // Cancelling the previous animator keeps two animations from driving the same slot at
        // once; the listener is added to the new animator only.
        if (firstAnimator != null) {
            firstAnimator.cancel();
        }
        firstAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        firstAnimator.setDuration(duration);
        if (l != null) {
            firstAnimator.addListener(l);
        }
        firstAnimator.start();
    }

    /**
     * Works like animateFirst, but on its own animator slot, so a pane sliding out and a pane
     * sliding in can run together.
     */
    final void animateSecond(View view, float from, float to, long duration, final Animator.AnimatorListener l) {
        if (secondAnimator != null) {
            secondAnimator.cancel();
        }
        secondAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        secondAnimator.setDuration(duration);
        if (l != null) {
            secondAnimator.addListener(l);
        }
        secondAnimator.start();
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cmcm.indianews_us.login.authorize");
        // The receiver listens for just the one login authorize action.
        registerReceiver(loginReceiver, intentFilter);
    }

    private void unregisterLoginReceiver() {
        unregisterReceiver(loginReceiver);
    }

    public void onViewClick(View v) {
        final int vId = v.getId();
        // Only the share view is handled, and only when a news item exists; clicks on other ids
        // are ignored.
        if (vId == R.id.click_share_def_iv) {
            if (!hasNewsItem()) {
                return;
            }
            showItemPicker();
            return;
        }
    }

    private boolean hasNewsItem() {
        return newsItem != null;
    }


    private void showItemPicker() {
        // The dialog is created once, with this activity as its select listener, and reused on
        // later clicks.
        if (itemPicker == null) {
            itemPicker = new ItemPickerDialog(this, null);
            itemPicker.setItemSelectListener(this);
        }
        itemPicker.show();
    }

    @Override
    public void onItemSelected(int position, boolean isUnlike, int reason, boolean isSelect) {
    }

    private void resetState() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The report is sent only when the base stay timer exists; the timer is then reset so the
        // next report counts from zero.
        if (stayTimer != null) {
            resetState();
            reportPageStay(16);
            stayTimer.reset();
        }
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
        if (commentFragment != null) {
            // The comment fragment gets each event after the base class has handled it.
            commentFragment.onEventInUiThread(event);
        }
    }

    @Override
    public void handleBack() {
        // Back finishes the page only once the comment pane is closed.
        if (!collapseCommentIfOpen()){
            // From a shortcut with a manager adapter set, the manager's pending intent is started
            // with ":refresh" true; a failure there is printed and the page still finishes.
            if (isFromShortcut() && OnewsManager.INSTAMCE.getAdapter() != null) {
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

    }

    private static void reportEntry() {
        // The entry is reported twice: through a ReportBuilder with from type 4, and as an active
        // report with source 4 and ctype 6.
        ReportBuilder builder = new ReportBuilder();
        builder.setFromType(4);
        builder.report();

        new ActiveReport().setSource(4).setCtype(6).report();
        SdkLog.logShortcut("从通知栏进入app report");
    }


    
}
