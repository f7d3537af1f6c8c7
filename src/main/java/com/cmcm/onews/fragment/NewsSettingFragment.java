/*
 * Builds the news app's settings screen: it inflates the layout, sets each switch from its stored
 * preference and saves the user's changes, reporting most switch changes through SettingReport.
 * The preload and lock-screen switches read a remote ConfigHelper default until the user first
 * touches them; a "used" flag then makes the stored local choice win. Every row and switch sends
 * its clicks to one onClick, which dispatches on the view id. Work that touches storage (counting
 * bookmarks, clearing the cache) runs on BackgroundHandlerThread, and results come back to the UI
 * through mHandler or through bus events handled in onEventInUiThread. onAttach must run before
 * onCreateView, which uses mActivity, and setFrom must come before onCreateView for the scroll to
 * the lock-screen row to happen.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmcm.push.ConfigHelper;
import com.cmcm.onews.NewsSdkManager;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.storage.NewsStorage;
import com.cmcm.onews.collect.NewsCollectActivity;
import com.cmcm.onews.configmanger.LocaleConfig;
import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.BookmarkEvent;
import com.cmcm.onews.event.ClearOfflineEvent;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.LockerScreenOpenEvent;
import com.cmcm.onews.event.SwitchEvent;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.report.FragmentSelectReport;
import com.cmcm.onews.dislike.SettingReport;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.ClearCacheDialog;
import com.cmcm.onews.ui.widget.CommonSwitchButton;
import com.cmcm.onews.ui.widget.DialogButtonListener;
import com.cmcm.onews.ui.widget.MyDialog;
import com.cmcm.onews.ui.widget.NotificationDialog;
import com.cmcm.onews.ui.widget.BaseDialog;
import com.cmcm.onews.util.ActivityUtil;
import com.cmcm.onews.util.AppFlags;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.LauncherUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.PackageUtils;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.LocaleUtils;
import com.cmcm.onews.util.SystemUtil;
import com.cmcm.onews.util.font.FontManager;
import com.cmcm.onews.util.push.PushManager;

import news.scanner.technology.locker.R;

/**
 * Acts as its own click listener: every row and switch that onCreateView registers with this ends
 * up in onClick, which picks the action by view id.
 */
public class NewsSettingFragment extends NewsBaseFragment implements
        View.OnClickListener {
    private ImageView mLogInfoPic;
    private TextView mLogInfoName;
    /**
     * Refers to the same view as mLogOutView, since both are looked up with the logout id; this
     * reference changes text and visibility, the other gets the click listener.
     */
    private TextView mLogInfoOut;
    private View mLogIn;
    private View mLogOutView;
    /**
     * Kept so that onPause can dismiss it; showClearCacheDialog replaces it with a new dialog on
     * each click.
     */
    private ClearCacheDialog mClearCacheDialog;
    private BaseDialog mOfflineDialog;
    /**
     * Written on the main thread by a runnable that the background bookmark count posts.
     */
    TextView mCollectCountTv;
    private View setting_lockscreen_view;
    private NewsItemRootLayout setting_lockscreen_layout;
    private CommonSwitchButton mImgEnable;
    CommonSwitchButton mNotificationEnable;
    /**
     * Read once in onCreateView; initDebugSettingText checks it again on every resume to show or
     * hide the debug label.
     */
    private boolean isDebugSetting;
    private CommonSwitchButton mAutoPlayGifEnable;
    private CommonSwitchButton mLocationEnable;
    /**
     * Stays null when remote config hides the insta view row, which is why
     * setInstaViewSwitchFromEvent checks it before use.
     */
    private CommonSwitchButton mInstaViewEnable;
    private CommonSwitchButton mPreloadEnable;
    private CommonSwitchButton mWifiImgEnable;
    private CommonSwitchButton mLockscreenEnable;
    private TextView mWriterTxt;
    private TextView mCollectTitle;
    private TextView mGifTitle;
    private TextView mLocationTitle;
    private TextView mInstaViewTitle;
    private TextView mCacheTitle;
    private TextView mPolicyTitle;
    private TextView mLockerTitile;
    private TextView mLanguageTitle;
    private TextView mVersionTitle;
    private TextView mNotificationTitle;
    private TextView mPreloadTitle;
    private TextView mDownloadImgTitle;
    private TextView mDebugSetting;
    private TextView mLanguageContent;
    ScrollView sv_content;
    /**
     * Set in onAttach, and only when the context is an Activity; used as the context for dialogs,
     * language loading and the writer page.
     */
    private Activity mActivity;
    /**
     * Counts every click that reaches onClick and is never reset; from the eleventh click on, each
     * click also starts the debug settings screen.
     */
    private int nClick = 0;
    /**
     * Written by the background count query and read on the main thread when the label is updated.
     */
    int collectCount;
    private long size_tw = 0;
    private long size_th = 0;
    private long size_fy = 0;
    /**
     * Used by getfastClik, where the count mFastClikNum climbs toward the target mClickToTalNum of
     * 8.
     */
    private int mFastClikNum = 0;
    private int mClickToTalNum = 8;
    /**
     * Set to true when the fragment is selected and cleared when it is unselected.
     */
    private boolean infocReport = false;
    private TextView mVersion;
    /**
     * Both version strings hold the same "v" plus version name text, e.g. "v" and "1.2" give
     * "v1.2".
     */
    private String mShortVersionStr;
    private String mFullVersionStr;
    /**
     * Hidden by showLogIn once a user's details are shown.
     */
    private TextView mLoginArrow;

    /**
     * Uses the same rule as the query result: a count of 0 clears the label and a count of 3 shows
     * "3".
     */
    Runnable mUpdateCollectCountRun = new Runnable() {
        @Override
        public void run() {
            mCollectCountTv.setText(collectCount > 0 ? String.valueOf(collectCount) : "");
        }
    };

    /**
     * Value given to setFrom when the screen is opened from the lock screen; it makes the view
     * scroll to the lock-screen row and changes the source sent in lockscreenReport.
     */
    public static final int FORM_LOCKSCREEN = 1;

    /**
     * Page that openWriter opens in the in-app web view.
     */
    private static final String OPENCMS_WRITER = "http://writer.example/invite/";

    /**
     * -1 means no origin was given; only FORM_LOCKSCREEN changes behaviour.
     */
    private int mFrom = -1;

    /**
     * Looks up the views, sets each switch from storage, builds the notification dialog and then
     * runs the helper setups. The order matters: initLockerScreen returns early unless
     * mLockscreenEnable is already assigned, and toasts need initNotify.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.onews__activity_setting,
                container, false);
        sv_content = (ScrollView) view.findViewById(R.id.sv_content);
        mLanguageContent = (TextView) view.findViewById(R.id.setting_language_title_content);
        mWriterTxt = (TextView) view.findViewById(R.id.setting_writer_title);
        mPreloadTitle = (TextView) view.findViewById(R.id.setting_enable_preload_title);
        mCollectTitle = (TextView) view.findViewById(R.id.setting_collect_title);
        mNotificationTitle = (TextView) view.findViewById(R.id.setting_notification_antispam_title);
        mPolicyTitle = (TextView) view.findViewById(R.id.setting_policy_img_title);
        mLockerTitile = (TextView) view.findViewById(R.id.setting_enable_lockscreen_title);
        mLanguageTitle = (TextView) view.findViewById(R.id.setting_language_title);
        mDownloadImgTitle = (TextView) view.findViewById(R.id.setting_enable_wifi_img_title);
        mVersionTitle = (TextView) view.findViewById(R.id.setting_version_title);
        mGifTitle = (TextView) view.findViewById(R.id.setting_enable_gif_title);
        mLocationTitle = (TextView) view.findViewById(R.id.setting_enable_location_title);
        mInstaViewTitle = (TextView) view.findViewById(R.id.setting_enable_insta_img_title);
        view.findViewById((R.id.setting_collect)).setOnClickListener(this);
        view.findViewById(R.id.onews__setting_version_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_language).setOnClickListener(this);
        mCacheTitle = (TextView) view.findViewById(R.id.setting_clear_cache_title);
        view.findViewById(R.id.setting_clear_cache).setOnClickListener(this);

        view.findViewById(R.id.setting_policy).setOnClickListener(this);
        view.findViewById(R.id.setting_writer).setOnClickListener(this);

        mVersion = (TextView) view.findViewById(R.id.setting_version_name);
        mDebugSetting = (TextView) view.findViewById(R.id.setting_debug);

        // Prefixes the package version name with "v", e.g. "3.0.1" becomes "v3.0.1"; the short and
        // full strings end up the same.
        mShortVersionStr = "v" + PackageUtils.getVersionName(NewsSdkManager.getContext());
        mFullVersionStr = mShortVersionStr;
        mVersion.setText(mFullVersionStr);

        mCollectCountTv = (TextView) view.findViewById(R.id.collect_count_tv);

        // img enable
        mWifiImgEnable = (CommonSwitchButton) view
                .findViewById(R.id.setting_wifi_img_enable);
        mWifiImgEnable.setOnClickListener(this);
        // Each switch starts from its stored preference and has no remote fallback, unlike preload
        // and lock screen below.
        mWifiImgEnable.setChecked(NewsPreferences.getInstance(
                NewsSdkManager.getContext()).isWifiDownload());

        // notification
        mNotificationEnable = (CommonSwitchButton) view.findViewById(R.id.setting_notification_antispam);
        mNotificationEnable.setOnClickListener(this);
        boolean isNotificationEnabled = NewsPreferences.getInstance(NewsSdkManager.getContext()).isNotificationEnabled();
        mNotificationEnable.setChecked(isNotificationEnabled);

        // gif auto play
        mAutoPlayGifEnable = (CommonSwitchButton) view.findViewById(R.id.setting_gif_auto_play);
        mAutoPlayGifEnable.setOnClickListener(this);
        boolean isAotuPlayGif = NewsPreferences.getInstance(NewsSdkManager.getContext()).isAutoPlayGif();
        mAutoPlayGifEnable.setChecked(isAotuPlayGif);

        // location
        mLocationEnable = (CommonSwitchButton) view.findViewById(R.id.setting_enable_location_title_switch);
        mLocationEnable.setOnClickListener(this);
        boolean isCommentLocationEnabled = NewsPreferences.getInstance(NewsSdkManager.getContext()).isCommentLocationEnabled();
        mLocationEnable.setChecked(isCommentLocationEnabled);

        // insta view
        if (!ConfigHelper.getBooleanValue(2, "us_section_setting_instaview", "setting_instaview_switch", true)) {
            view.findViewById(R.id.instaview_container).setVisibility(View.GONE);
            view.findViewById(R.id.instaview_line).setVisibility(View.GONE);
        } else {
            mInstaViewEnable = (CommonSwitchButton) view.findViewById(R.id.setting_insta_img_enable);
            mInstaViewEnable.setOnClickListener(this);
            boolean isInstaviewEnabled = NewsPreferences.getInstance(NewsSdkManager.getContext()).isInstaviewEnabled();
            mInstaViewEnable.setChecked(isInstaviewEnabled);
        }

        // preload
        mPreloadEnable = (CommonSwitchButton) view.findViewById(R.id.setting_wifi_preload);
        mPreloadEnable.setOnClickListener(this);
        // Until the user has touched the preload switch (onClick sets the used flag), the remote
        // default, which is false when absent, is copied into the local preference so
        // isPreloadEnabled matches what the switch shows.
        if (Preferences.getInstance(NewsSdkManager.getContext()).isPreloadUsed()) {
            boolean isPreload = Preferences.getInstance(NewsSdkManager.getContext()).isPreloadEnabled();
            mPreloadEnable.setChecked(isPreload);
        } else {
            boolean isPreload = ConfigHelper.getBooleanValue(2, "us_section_preload", "preload_open", false);
            Preferences.getInstance(NewsSdkManager.getContext()).setPreloadLocal(isPreload);
            mPreloadEnable.setChecked(isPreload);
        }

        setting_lockscreen_layout = (NewsItemRootLayout) view
                .findViewById(R.id.setting_lockscreen_layout);
        // The lock-screen row shows the lock-screen news.
        setting_lockscreen_layout.setOnClickListener(new OpenLockerClickListener(this));
        setting_lockscreen_view = view
                .findViewById(R.id.setting_lockscreen_view);
        mLockscreenEnable = (CommonSwitchButton) view
                .findViewById(R.id.setting_lockscreen);
        mLockscreenEnable.setOnClickListener(this);

        // false means that an enabled lock screen here does not trigger sendOpenLockEvent; only
        // the LockerScreenOpenEvent path passes true.
        initLockerScreen(false);

        isDebugSetting = NewsPreferences.getInstance(
                NewsSdkManager.getContext()).isDebugSetting();
        initDebugSettingText();

        // Built once and reused; it is shown only when notifications are switched on, and
        // confirming it sets both the notification-dialog and antispam flags before dismissing.
        mNotificationDialog = new NotificationDialog(mActivity,
                new DialogButtonListener<NotificationDialog>() {
                    @Override
                    public void onPositiveButtonClick(
                            NotificationDialog dialog) {
                        if (dialog == null) {
                            return;
                        }
                        NewsPreferences
                                .getInstance(NewsSdkManager.getContext())
                                .setNeedShowNotificationDialog(true);
                        NewsPreferences
                                .getInstance(NewsSdkManager.getContext())
                                .setNeedShowAntispam(true);
                        dialog.dismiss();
                    }
                });

        mLogInfoPic = (ImageView) view.findViewById(R.id.login_pic);
        mLogInfoName  = (TextView) view.findViewById(R.id.login_name);
        mLogInfoOut = (TextView) view.findViewById(R.id.logout);
        mLogOutView = view.findViewById(R.id.logout);
        mLogIn = view.findViewById(R.id.setting_login);
        mLogIn.setOnClickListener(this);

        // The icon and arrow glyphs are TextViews, and each of them gets the same typeface from
        // FontManager.
        TextView mCollectionTx=(TextView) view.findViewById(R.id.setting_collect_img);
        TextView mCollectionTxRight=(TextView) view.findViewById(R.id.setting_collect_right_arrow);
        TextView mPicEnable=(TextView) view.findViewById(R.id.setting_enable_icon_wifi_img);
        TextView mPreloadTx=(TextView) view.findViewById(R.id.setting_enable_preload_img);
        TextView mNoftifyTx=(TextView) view.findViewById(R.id.setting_notification_antispam_img);
        TextView mLockScreenOnTx=(TextView) view.findViewById(R.id.setting_locker_img);
        TextView mLanguageTx=(TextView) view.findViewById(R.id.setting_language_img);
        TextView mWriterTx=(TextView) view.findViewById(R.id.setting_writer_icon_img);
        TextView mVersionTx=(TextView) view.findViewById(R.id.setting_version);
        TextView mGifImgEnableTx=(TextView) view.findViewById(R.id.setting_enable_gif_img);
        TextView mLocationTx=(TextView) view.findViewById(R.id.setting_enable_location);
        TextView mInstaviewTx=(TextView) view.findViewById(R.id.setting_enable_icon_insta_img);
        TextView mPolicyTx=(TextView) view.findViewById(R.id.setting_policy_icon_img);
        TextView mWriterArrow = (TextView) view.findViewById(R.id.setting_writer_icon_img_arrow);
        TextView mPolicyArrow = (TextView) view.findViewById(R.id.setting_policy_icon_img_arrow);
        mLoginArrow = (TextView) view.findViewById(R.id.setting_login_icon_img_arrow);
        Typeface typeface = FontManager.getInstance().getTypeface(getActivity());
        mCollectionTx.setTypeface(typeface);
        mCollectionTxRight.setTypeface(typeface);
        mPicEnable.setTypeface(typeface);
        mPreloadTx.setTypeface(typeface);
        mNoftifyTx.setTypeface(typeface);
        mLockScreenOnTx.setTypeface(typeface);
        mLanguageTx.setTypeface(typeface);
        mWriterTx.setTypeface(typeface);
        mVersionTx.setTypeface(typeface);
        mGifImgEnableTx.setTypeface(typeface);
        mLocationTx.setTypeface(typeface);
        mInstaviewTx.setTypeface(typeface);
        mPolicyTx.setTypeface(typeface);
        mPolicyArrow.setTypeface(typeface);
        mWriterArrow.setTypeface(typeface);
        mLoginArrow.setTypeface(typeface);
        // initNotify has to run before anything can show a toast, since both toast methods return
        // quietly while its views are null.
        initNotify(view);
        // Starts the background bookmark count; the label fills in once the result is posted back.
        queryCollectCount();
        language();
        versionCtrl(view);
        initFaceBookLogin();
        initLoginInfo();
        // Applies only when setFrom was called with FORM_LOCKSCREEN before the view was created.
        if (mFrom == FORM_LOCKSCREEN) {
            scrlloToLockScreen();
        }

        // Opens the system app-details page for the package that getCurrentLauncherPackageName
        // returns.
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    LauncherUtils.showInstalledAppDetails(getActivity(), LauncherUtils.getCurrentLauncherPackageName(getContext()));
            }
        });
        return view;
    }
    /**
     * Each time the fragment becomes visible again, the preload default is refreshed from remote
     * config.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            freshCurrentCloutSetting();
        }
    }
    /**
     * Does nothing once the user has set preload themselves; otherwise it overwrites the local
     * value with the current remote one, default false. It needs mPreloadEnable, so it is only
     * reached after onCreateView.
     */
    private void freshCurrentCloutSetting(){
        if (!Preferences.getInstance(
                NewsSdkManager.getContext()).isPreloadUsed()) {
            boolean isPreload = ConfigHelper.getBooleanValue(2, "us_section_preload",
                    "preload_open", false);
            Preferences.getInstance(NewsSdkManager.getContext())
                    .setPreloadLocal(isPreload);
            mPreloadEnable.setChecked(isPreload);
        }
    }

    /**
     * 隐藏 布局
     */
    public void setViewGone(View view) {
        // Accepts null and skips the call when the view is already gone.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 显示 布局
     */
    public void setViewVisible(View view) {
        // Accepts null and skips the call when the view is already visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the fragment an empty arguments bundle and returns the same instance for chaining.
     */
    public static NewsSettingFragment setArgument(NewsSettingFragment fragment) {
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static NewsSettingFragment newInstance() {
        NewsSettingFragment fragment = new NewsSettingFragment();
        setArgument(fragment);
        return fragment;
    }

    /**
     * Refreshes the debug label each time the screen resumes, so a change made in the debug
     * settings screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDebugSettingText();
        initLoginInfo();
    }

    /**
     * Dismisses any open dialog so none stays up over a paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mClearCacheDialog != null) {
            mClearCacheDialog.dismiss();
        }
        if (mOfflineDialog != null) {
            mOfflineDialog.dismiss();
        }
        if (mNotificationDialog != null) {
            mNotificationDialog.dismiss();
        }
    }

    /**
     * Ignores events once isFinish reports true, then dispatches on the event type.
     */
    @Override
    public void onEventInUiThread(BaseEvent event) {
        if (isFinish()) {
            return;
        }

        if (event instanceof ClearOfflineEvent) {
            // ClearOfflineEvent is posted at the end of the background cache clear, so the success
            // toast appears only after the deletion has run.
            showBottomToast(HtmlTextUtil.getStringSafe(NewsSdkManager.getContext(), R.string.onews__clear_cache_success, new Object[0]));
        } else if (event instanceof BookmarkEvent) {
            onHandleEvent_EventAddBookmark((BookmarkEvent) event);
        } else if (event instanceof SwitchEvent) {
            SwitchEvent instaviewEvent = (SwitchEvent) event;
            // Keeps the switch and the stored preference in step with an insta view change made
            // elsewhere.
            setInstaViewSwitchFromEvent(instaviewEvent.isEnabled());
        } else if (event instanceof LockerScreenOpenEvent) {
            // true lets initLockerScreen call sendOpenLockEvent if the lock screen is enabled.
            initLockerScreen(true);
        }
    }

    @Override
    protected void onHandleEvent_EventAddBookmark(BookmarkEvent event) {
        queryCollectCount();
    }

    /**
     * Only (re)attaches the logout click listener; each call replaces the previous one, so the
     * repeated calls from onCreateView, onResume and changeLanguage do no harm.
     */
    private void initLoginInfo() {

        mLogOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogOutDialog();
            }
        });

    }
    /**
     * Asks for confirmation before logging out; a touch outside cancels, while
     * setFinishOnBack(false) is applied to the back key. Confirming only resets the displayed
     * login views through showLogOut.
     */
    final void showLogOutDialog() {
        MyDialog clearCacheDialog = new MyDialog(mActivity,
                new DialogButtonListener<MyDialog>() {
                    @Override
                    public void onPositiveButtonClick(MyDialog dialog) {
                        if (dialog == null) {
                            return;
                        }
                        showLogOut();
                        dialog.dismiss();
                    }
                }, getString(R.string.logout_tips));

        clearCacheDialog.setCanceledOnTouchOutside(true);
        clearCacheDialog.setFinishOnBack(false);
        clearCacheDialog
                .setCancelTextColor(R.color.onews_news_error_button_color_selected);
        clearCacheDialog.show();
    }

    /**
     * Shows the anonymous picture and the log-in text and hides the logout label; the arrow that
     * showLogIn hid is left as it is.
     */
    private void showLogOut() {
        mLogInfoPic
                .setImageResource(R.drawable.login_nobody);
        mLogInfoOut.setVisibility(View.GONE);
        mLogInfoName.setText(R.string.log_in);
    }

    /**
     * An empty url shows the placeholder directly; otherwise the Volley ImageLoader fetches it and
     * shows the same placeholder while loading and on error. The name is shortened by getName.
     */
    private void showLogIn(String url, String name) {
        if(TextUtils.isEmpty(url)){
            mLogInfoPic.setImageResource(R.drawable.login_nobody);
        }else{
            BitmapCacheManager.getInstance().getImageLoader()
            .get(url, ImageLoader.getImageListener(mLogInfoPic, R.drawable.login_nobody, R.drawable.login_nobody));
        }
        mLoginArrow.setVisibility(View.GONE);
        mLogInfoOut.setVisibility(View.VISIBLE);
        mLogInfoOut.setText(R.string.faceboo_log_out);
        mLogInfoName.setText(getName(name));

    }

    private void initFaceBookLogin() {
    }

    /**
     * In test mode the language row and its separator are hidden, so the language cannot be
     * changed from this screen.
     */
    private void versionCtrl(View view) {
        if (AppFlags.isTestMode()) {
            view.findViewById(R.id.setting_language).setVisibility(
                    View.GONE);
            view.findViewById(R.id.setting_language_separated).setVisibility(
                    View.GONE);
        }

    }

    /**
     * Only English and Spanish map to a label; any other stored language leaves the text from the
     * layout in place.
     */
    private void language() {
        LocaleConfig config = com.cmcm.onews.configmanger.Preferences.getInstance(mActivity).loadLanguage(
                mActivity);
        if (LocaleConfig.LANGUAGE_EN.equals(config.getLanguage())) {
            mLanguageContent.setText(R.string.settings_language_en);
        } else if (LocaleConfig.LANGUAGE_ES.equals(config.getLanguage())) {
            mLanguageContent.setText(R.string.settings_language_es);
        }

    }

    /**
     * Keeps the context only when it is an Activity, so mActivity stays null for any other context
     * type.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity != null) {
            if (activity instanceof Activity) {
                mActivity = (Activity) activity;
            }
        }
    }

    /**
     * The alpha keyframes 1, 1, 1, 1, 0 are evenly spaced, so the toast stays fully opaque for the
     * first three quarters of the animation and fades out in the last quarter. The view stays
     * VISIBLE at alpha 0, which is why each show call sets it visible again.
     */
    private void initNotify(View view) {
        mToastTop = (RelativeLayout) view.findViewById(R.id.news_toast_top);
        mToastTopText = (TextView) view.findViewById(R.id.news_top_toast_text);
        mToastTopAnimator = ObjectAnimator.ofFloat(mToastTop, "alpha",
                new float[] { 1.0f, 1.0f, 1.0f, 1.0f, 0.0f });

        mToastBottom = (RelativeLayout) view
                .findViewById(R.id.news_toast_bottom);
        mToastBottomText = (TextView) view
                .findViewById(R.id.news_bottom_toast_text);
        mToastBottomAnimator = ObjectAnimator.ofFloat(mToastBottom, "alpha",
                new float[] { 1.0f, 1.0f, 1.0f, 1.0f, 0.0f });
    }

    /**
     * Resets the visible titles from the newly applied resources, then recreates the activity
     * after 500 ms so the rest of the UI reloads in the new language. The null check covers the
     * fragment being detached before the delay runs.
     */
    private void changeLanguage() {

        String mText = getResources().getString(R.string.onews__setting_enable_wifi_top_title);
        mPreloadTitle.setText(mText);
        mNotificationTitle.setText(R.string.onews__setting_notification_title);
        mGifTitle.setText(R.string.onews__setting_gif_autoplay);
        mLocationTitle.setText(R.string.onews_sdk_setting_location_comment);
        mInstaViewTitle.setText(R.string.onews__setting_insta_view);
        mCollectTitle.setText(R.string.onews_my_bookmark);
        mWriterTxt.setText(R.string.onews__setting_writer);
        mCacheTitle.setText(R.string.onews__clear_cache);
        mLockerTitile.setText(R.string.onews__sdk_lockscreen_lock_news);
        mLanguageTitle.setText(R.string.onews__setting_language);
        mVersionTitle.setText(R.string.onews__version);
        mDownloadImgTitle.setText(R.string.onews__setting_wifi_download);
        mPolicyTitle.setText(R.string.onews__setting_policy);
        initLoginInfo();
        language();
        initDebugSettingText();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity()!=null){
                    getActivity().recreate();
                }
            }
        }, 500);

    }

    /**
     * Hides the row and its divider when the device does not support the lock screen. Otherwise it
     * uses the same pattern as preload: the stored value if the user has chosen one, else the
     * remote default (false when absent), which is then saved locally.
     */
    final void initLockerScreen(boolean fromEvent) {
        if (mLockscreenEnable == null) { return; }
        if (!SystemUtil.isLockScreenSupported()) {
             setViewGone(setting_lockscreen_layout);
             setViewGone(setting_lockscreen_view);
        } else {
            setViewVisible(setting_lockscreen_layout);
            setViewVisible(setting_lockscreen_view);


            boolean isLockScreenEnabled;

            if (Preferences.getInstance(NewsSdkManager.getContext()).isLockScreenEnabledUse()) {
                isLockScreenEnabled = Preferences.getInstance(NewsSdkManager.getContext()).isLockScreenEnabled();
                mLockscreenEnable.setChecked(isLockScreenEnabled);
            } else {
                isLockScreenEnabled = ConfigHelper.getBooleanValue(2, "us_nr_section_settings",
                        "nr_settings_lockscreen", false);
                Preferences.getInstance(NewsSdkManager.getContext()).setLockScreenEnabled(isLockScreenEnabled);
                mLockscreenEnable.setChecked(isLockScreenEnabled);
            }
            // Only the event path (fromEvent true) reaches sendOpenLockEvent; a plain refresh just
            // shows the state.
            if (isLockScreenEnabled) {
                if (fromEvent) {
                    sendOpenLockEvent();
                }
            }
        }
    }

    private void sendOpenLockEvent() {

    }

    /**
     * The label appears only in debug-setting mode and shows open or closed following AppSettings'
     * total-check flag.
     */
    private void initDebugSettingText() {
        if (isDebugSetting) {
            mDebugSetting.setVisibility(View.VISIBLE);
            if (AppSettings.getInstance()
                    .isTotalCheckEnabled()) {
                mDebugSetting.setText(HtmlTextUtil.getStringSafe(NewsSdkManager.getContext(), R.string.onews__debug_open, new Object[0]));
            } else {
                mDebugSetting.setText(HtmlTextUtil.getStringSafe(NewsSdkManager.getContext(), R.string.onews__debug_close, new Object[0]));
            }
        } else {
            mDebugSetting.setVisibility(View.GONE);
        }
    }


    NotificationDialog mNotificationDialog;

    /**
     * Dispatches every registered click by view id; most toggles read the stored value, set the
     * switch and the preference to the opposite, and report the action as 2 when switching on and
     * 1 when switching off.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Runs before the switch, so it counts every click whatever its target; e.g. the 11th and
        // 12th clicks each start NewsDebugSettingActivity as well as doing their normal action.
        nClick = nClick + 1;
        if (nClick > 10) {
            NewsDebugSettingActivity.start(getActivity());
        }
        switch (view.getId()) {
            case R.id.setting_collect: {
                NewsCollectActivity.start(getActivity());
                break;
            }
            case R.id.setting_wifi_img_enable: {
                // The preference is flipped first, and the report then reads it back: now on gives
                // 2, now off gives 1.
                if (NewsPreferences.getInstance(NewsSdkManager.getContext()).isWifiDownload()) {
                    NewsPreferences.getInstance(NewsSdkManager.getContext()).setWifiDownload(false);
                    mWifiImgEnable.setChecked(false);
                } else {
                    NewsPreferences.getInstance(NewsSdkManager.getContext()).setWifiDownload(true);
                    mWifiImgEnable.setChecked(true);
                }
                report(NewsPreferences.getInstance(NewsSdkManager.getContext()).isWifiDownload() ?
                        2 : 1);
                break;
            }
            case R.id.setting_insta_img_enable:{
                // Reads the old value once, and both the switch and the preference get its
                // inverse, so the two cannot drift apart here.
                boolean isInstaviewEnabled = NewsPreferences.getInstance(NewsSdkManager.getContext()).isInstaviewEnabled();
                mInstaViewEnable.setChecked(!isInstaviewEnabled);
                NewsPreferences.getInstance(NewsSdkManager.getContext()).setInstaviewEnabled(!isInstaviewEnabled);
                SettingReport settingReport = new SettingReport();
                settingReport.setSetType((byte) 4);
                settingReport.setAction(!isInstaviewEnabled ? (byte) 2 : (byte) 1);
                settingReport.report();
                break;
            }
            case R.id.setting_notification_antispam: {
                 // The confirmation dialog appears only on the off-to-on change, never when
                 // switching off.
                 if (NewsPreferences.getInstance(NewsSdkManager.getContext()).isNotificationEnabled()) {
                     NewsPreferences.getInstance(NewsSdkManager.getContext()).setNotificationEnabled(false);
                     mNotificationEnable.setChecked(false);
                } else {
                    NewsPreferences.getInstance(NewsSdkManager.getContext()).setNotificationEnabled(true);
                    mNotificationEnable.setChecked(true);
                    if (mNotificationDialog != null) {
                        mNotificationDialog.show();
                    }
                }
                break;
            }
            case R.id.setting_wifi_preload: {
                // Marks preload as user-chosen before flipping it, so freshCurrentCloutSetting and
                // onCreateView stop overwriting it with the remote default.
                Preferences.getInstance(NewsSdkManager.getContext()).setPreloadUse(true);
                if (Preferences.getInstance(NewsSdkManager.getContext()).isPreloadEnabled()) {
                    Preferences.getInstance(NewsSdkManager.getContext()).setPreloadLocal(false);
                    mPreloadEnable.setChecked(false);
                } else {
                    Preferences.getInstance(NewsSdkManager.getContext()).setPreloadLocal(true);
                    mPreloadEnable.setChecked(true);
                }
                break;
            }
            case R.id.setting_gif_auto_play: {
                boolean isAutoPlayGif = NewsPreferences.getInstance(NewsSdkManager.getContext()).isAutoPlayGif();
                mAutoPlayGifEnable.setChecked(!isAutoPlayGif);
                NewsPreferences.getInstance(NewsSdkManager.getContext()).setAutoPlayGif(!isAutoPlayGif);
                SettingReport settingReport = new SettingReport();
                settingReport.setSetType((byte) 3);
                settingReport.setAction(!isAutoPlayGif ? (byte) 2 : (byte) 1);
                settingReport.report();
                break;
            }
            case R.id.setting_enable_location_title_switch: {
                boolean isCommentLocationEnabled = NewsPreferences.getInstance(NewsSdkManager.getContext()).isCommentLocationEnabled();
                mLocationEnable.setChecked(!isCommentLocationEnabled);
                NewsPreferences.getInstance(NewsSdkManager.getContext()).setCommentLocationEnabled(!isCommentLocationEnabled);
                SettingReport settingReport = new SettingReport();
                settingReport.setSetType((byte) 3);
                settingReport.setAction(!isCommentLocationEnabled ? (byte) 2 : (byte) 1);
                settingReport.report();
                break;
            }
            case R.id.setting_lockscreen: {
                // Marks the lock-screen choice as the user's, so initLockerScreen stops applying
                // the remote default.
                Preferences.getInstance(NewsSdkManager.getContext()).enableLockScreenUse();
                boolean isLockScreenEnabled = Preferences.getInstance(NewsSdkManager.getContext()).isLockScreenEnabled();
                // The open event is posted only on the off-to-on change, and before the new value
                // is saved.
                if (!isLockScreenEnabled) {
                    EventPoster.postLockerScreenOpen();
                }
                mLockscreenEnable.setChecked(!isLockScreenEnabled);
                Preferences.getInstance(NewsSdkManager.getContext()).setLockScreenEnabled(!isLockScreenEnabled);

                // The report gives codeTwo when the lock screen is now enabled and codeOne
                // otherwise, and the source codeTwoB when the screen was opened from the lock
                // screen, else codeOneB. PushManager is then told about the new state.
                lockscreenReport(Preferences.getInstance(NewsSdkManager.getContext()).isLockScreenEnabled()?
                        SettingReport.codeTwo : SettingReport.codeOne, mFrom == FORM_LOCKSCREEN? SettingReport.codeTwoB :SettingReport.codeOneB);
                PushManager.updateLockScreen(NewsSdkManager.getContext());
                break;
            }
            case R.id.setting_writer: {
                openWriter();
                break;
            }
            case R.id.setting_language: {
                showLanguageDialog();
                break;
            }
            case R.id.setting_clear_cache: {
                showClearCacheDialog();
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * English or Spanish: the choice is saved, applied to the app's resources (which the news
     * requests read their language from) and the screen's titles follow.
     */
    private void showLanguageDialog() {
        final LocaleConfig current = Preferences.getInstance(mActivity).loadLanguage(mActivity);
        final String[] languages = new String[] {LocaleConfig.LANGUAGE_EN, LocaleConfig.LANGUAGE_ES};
        String[] names = new String[] {getString(R.string.settings_language_en), getString(R.string.settings_language_es)};
        // Preselects Spanish (index 1) only when it is the current language; any other language
        // shows English (index 0) checked. which indexes languages in the same order as names, and
        // the current country is kept.
        new AlertDialog.Builder(mActivity).setTitle(R.string.onews__setting_language)
                .setSingleChoiceItems(names, LocaleConfig.LANGUAGE_ES.equals(current.getLanguage()) ? 1 : 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LocaleConfig config = new LocaleConfig(languages[which], current.getCountry());
                                Preferences.getInstance(mActivity).saveLanguage(config);
                                LocaleUtils.applyLanguage(config, NewsSdkManager.getContext());
                                changeLanguage();
                            }
                        }).show();
    }

    /**
     * Confirming deletes the stored news (bookmarks stay) and the cached pictures in the
     * background, then the success toast shows.
     */
    private void showClearCacheDialog() {
        // A new dialog is built on each click and stored so onPause can dismiss it.
        mClearCacheDialog = new MyDialog(mActivity, new DialogButtonListener<MyDialog>() {
            @Override
            public void onPositiveButtonClick(MyDialog dialog) {
                dialog.dismiss();
                // Deleting news and clearing the image cache run on the background thread; the
                // ClearOfflineEvent posted at the end is what triggers the success toast.
                BackgroundHandlerThread.post(new Runnable() {
                    @Override
                    public void run() {
                        NewsStorage.getInstance().deleteAllNews();
                        BitmapCacheManager.getInstance().getRequestQueue().getCache().clear();
                        EventPoster.postClearOffline();
                    }
                });
            }
        }, getString(R.string.onews__clear_cache_des));
        mClearCacheDialog.show();
    }

    private void openWriter() {
        // Opens the writer page in the in-app web view activity, passing 58 as the third argument.
        NewsWebViewDetailActivity.start(mActivity, OPENCMS_WRITER, 58);
    }

    /**
     * Each call adds one click. The remaining-clicks message shows on every call except when the
     * count equals the target exactly. Returns true from the 8th call onward: the 7th shows the
     * message and returns false, the 8th returns true with no message.
     */
    private boolean getfastClik() {
        mFastClikNum = mFastClikNum + 1;
        if (mClickToTalNum - mFastClikNum != 0) {
            ActivityUtil.showClicksRemaining(mActivity, mFastClikNum);
        }
        return (mFastClikNum >= mClickToTalNum);
    }

    /**
     * Report for the wifi image switch; onClick passes 2 when it is now on and 1 when it is off.
     */
    private void report(int res) {
        SettingReport settingReport = new SettingReport();
        settingReport.setSetType((byte) 1);
        settingReport.setAction((byte) res);
        settingReport.report();
    }

    /**
     * Reports a lock-screen change with the action and source codes that onClick picks.
     */
    private void lockscreenReport(byte action, byte source) {
        SettingReport settingReport = new SettingReport();
        settingReport.setSetType(SettingReport.codeFive);
        settingReport.setAction(action);
        settingReport.setSource(source);
        settingReport.report();
    }

    protected RelativeLayout mToastTop;
    protected TextView mToastTopText;
    protected ObjectAnimator mToastTopAnimator;

    /**
     * Returns quietly until initNotify has set up the views. Cancelling first lets a repeated
     * toast restart at full opacity instead of continuing a fade already under way.
     */
    protected void showTopToast(String text) {
        if (mToastTopAnimator == null || mToastTop == null
                || mToastTopText == null) {
            return;
        }
        mToastTopAnimator.cancel();
        mToastTop.setVisibility(View.VISIBLE);
        mToastTopText.setText(text);
        mToastTopAnimator.setDuration(TIME_TOAST);
        mToastTopAnimator.start();
    }

    /**
     * Length of one toast animation in milliseconds.
     */
    protected static final long TIME_TOAST = 2000;

    protected RelativeLayout mToastBottom;
    protected TextView mToastBottomText;
    protected ObjectAnimator mToastBottomAnimator;

    /**
     * Same steps as showTopToast, using the bottom banner.
     */
    protected void showBottomToast(String text) {
        if (mToastBottomAnimator == null || mToastBottom == null
                || mToastBottomText == null) {
            return;
        }
        mToastBottomAnimator.cancel();
        mToastBottom.setVisibility(View.VISIBLE);
        mToastBottomText.setText(text);
        mToastBottomAnimator.setDuration(TIME_TOAST);
        mToastBottomAnimator.start();
    }

    /**
     * Sends the selection and activity reports only when attached to an Activity, then re-reads
     * the lock-screen state so the switch follows any stored or remote change.
     */
    public void onFragmentSelected() {
        infocReport = true;
        if (mActivity != null) {
            FragmentSelectReport fragmentSelectReport = new FragmentSelectReport();
            fragmentSelectReport.report();
            new ActiveReport().setCtype(
                    (byte) 3).report();
        }
        initLockerScreen(false);
    }

    public void onFragmentUnSelected() {
        if (infocReport) {
            infocReport = false;
        }
    }
    public void onFragmentOpenImgEnable() {
    }

    /**
     * Removing the pending run before posting folds back-to-back requests, such as several
     * bookmark events, into one queued count. The runnable is created once and reused so that
     * removeCallbacks matches it.
     */
    private void queryCollectCount() {
        initQueryCollet();
        BackgroundHandlerThread.removeCallbacks(mQueryCollectCountRun);
        BackgroundHandlerThread.post(mQueryCollectCountRun);
    }

    private Runnable mQueryCollectCountRun;
    private void initQueryCollet() {
        if (mQueryCollectCountRun == null) {
            mQueryCollectCountRun = new Runnable() {
                @Override
                public void run() {
                    // Counts on the background thread, then posts to the main handler, since the
                    // label may only be changed on the UI thread.
                    collectCount = NewsStorage.getInstance().countRecords();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCollectCountTv.setText((collectCount > 0) ? String.valueOf(collectCount) : "");
                        }
                    });
                }
            };
        }
    }
    /**
     * Saves the preference even when the insta view row is hidden and the switch is null.
     */
    private void setInstaViewSwitchFromEvent(boolean enable) {
        if (mInstaViewEnable != null) {
            mInstaViewEnable.setChecked(enable);
        }
        NewsPreferences.getInstance(NewsSdkManager.getContext()).setInstaviewEnabled(enable);
    }

    /**
     * Names longer than 20 characters keep their first 20 and gain "...", e.g. a 25-character name
     * becomes 23 characters; null, empty or short names come back unchanged.
     */
    private String getName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > 20) {
            return name.substring(0,20)+"...";
        } else {
            return name;
        }
    }

    /**
     * Call before the view is created to get the lock-screen scroll; the value also sets the
     * source in lockscreenReport.
     */
    public void setFrom(int from) {
        mFrom = from;
    }

    /**
     * Posting to the scroll view delays the scroll until after layout, when getBottom returns a
     * real position; the view scrolls to the row's bottom edge.
     */
    public void scrlloToLockScreen() {
        if (sv_content != null) {
            sv_content.post(new Runnable() {
                @Override
                public void run() {

                    sv_content.smoothScrollTo(0, setting_lockscreen_layout.getBottom());
                }
            });
        }
    }
}
