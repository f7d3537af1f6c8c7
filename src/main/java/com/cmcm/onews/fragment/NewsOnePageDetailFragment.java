/*
 * Drives one article's detail screen as a single scrolling list. The article body, publisher row,
 * praise header, related-news block and comment headers are all list header views; the comments
 * come from CommentListAdapter, and a footer shows whether more exist. The body lives in child
 * NewsInstaViewHeaderWebFragment instances, a template view and, for insta-view items, a URL view,
 * which the insta-view button swaps while a stopwatch splits reading time between them. onCreate
 * unpacks the arguments written by newInstance, and onCreateView builds the headers before running
 * initData, initHandler, initInstaView and initWebFragment in that order. Scroll callbacks record
 * related-news exposures and a read percent that only grows, which onPause and onDestroyView pass
 * to the reporting helpers.
 */
package com.cmcm.onews.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.extra.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.config.NetworkState;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.comment.CommentListAdapter;
import com.cmcm.onews.dislike.ReadTimeReporter;
import com.cmcm.onews.dislike.ReportEvent2;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.dislike.SubscribeReport;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.DetailAdEvent;
import com.cmcm.onews.event.DetailRelateAdEvent;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.event.InstaViewEvent;
import com.cmcm.onews.event.JsonResultEvent;
import com.cmcm.onews.event.NewsReadEvent;
import com.cmcm.onews.event.WebViewFontStyleEvent;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.RelateNewsCallback;
import com.cmcm.onews.model.RelateNewsHelper;
import com.cmcm.onews.model.ScenarioInfo;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.sdk.SettingsProvider;
import com.cmcm.onews.service.ReportDetailTask;
import com.cmcm.onews.ui.BaseFrameItemView;
import com.cmcm.onews.ui.CommentFooterView;
import com.cmcm.onews.ui.CommentHeader;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.EmptyCommentHeader;
import com.cmcm.onews.ui.HeaderFooterCallback;
import com.cmcm.onews.ui.NewsFontSettingView;
import com.cmcm.onews.ui.NewsListAdapter;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageHeaderGuiPushBack;
import com.cmcm.onews.ui.NewsOnePageHeaderImg;
import com.cmcm.onews.ui.NewsRelateLayout;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.NewsSourceHeaderView;
import com.cmcm.onews.ui.RelatedNewsAdapter;
import com.cmcm.onews.ui.SpacerFrameLayout;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.cards.ReportTracker;
import com.cmcm.onews.ui.comment.CommentHeaderPresenter;
import com.cmcm.onews.ui.comment.PraisePresenter;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.DeviceInfoUtils;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.NewsCacheManager;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.Stopwatch;
import com.cmcm.onews.util.font.FontManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as its own close-button listener, as the callback RelateNewsHelper reports loaded related
 * news to, and as the HeaderFooterCallback that tells the DetailListView how many of its headers
 * are hidden.
 */
public class NewsOnePageDetailFragment extends NewsBaseCommentFragment implements View.OnClickListener,
        RelateNewsCallback, HeaderFooterCallback {
    public static final String TAG = NewsOnePageDetailFragment.class.getSimpleName();
    /**
     * Values of currentFragment: 0 means the template body fragment is shown, 1 means the URL body
     * fragment is shown.
     */
    public static final int INDEX_NATIVE_FRAGMENT = 0;
    public static final int INDEX_URL_FRAGMENT = 1;
    /**
     * Delays in milliseconds, passed to the handler's delayed sends for the ad and share-icon
     * messages, the other-unit message and hiding the insta-view cover.
     */
    private static final int DISPLAY_AD_DELAY = 500;
    private static final int DISPLAY_FLUX_OTHER_UNIT_DELAY = 1000;
    private static final int HIDE_INSTA_COVER_DELAY = 2000;
    private static final int SUBSCRIBE_TYPE_ADD = 1;
    private static final int SUBSCRIBE_TYPE_CANCEL = 2;
    /**
     * Child indexes for the comment footer's setDisplayedChild: 1 shows the "more" child, 0 the
     * "no more" child.
     */
    private static final int INDEX_MORE = 1;
    private static final int INDEX_NO_MORE = 0;
    /**
     * Divisor in measurePercent: a raw content height of 2000 gives count = 2000 / 101 = 19.
     */
    private static final int ONE_NEWS_HEIGHT = 101;
    public static final String SA_01_WEBVIEW = "0x01";
    public static final String SA_02_NATIVE = "0x02";
    public static final String SA_08_FLUX = "0x08";
    /**
     * Message what-codes posted to mHandler; relate cards use the literal 1002 instead of a
     * constant here.
     */
    public static final int MESSAGE_ARTICLE_LOAD = 1025;
    public static final int MESSAGE_DISPLAY_SHARE_ICON = 1026;
    public static final int MESSAGE_HIDE_INSTAVIEW_COVER = 1027;
    public static final int MESSAGE_ARTICLE_SUBSCRIBE = 1028;
    public static final int MESSAGE_ARTICLE_ISADD = 1029;
    public static final String SHARE_BY_DEFAULT = "more";
    public static final int MESAGGE_CLICK_RELATE_NEWS = 1003;
    public static final int MESAGGE_DISPLAY_AD = 1010;
    public static final int MESAGGE_DISPLAY_OTHER_UNIT = 1030;    // flux and outlink
    public static final int MESAGGE_SHARE_NEWS_BY = 1005;
    public static final int MESAGGE_SHARE_NEWS_BY_DEFAULT = 1009;
    /**
     * Bundle keys; KEY_SHARE_BY_APK carries the target package name in the share message built by
     * shareNewsby.
     */
    public static final String KEY_SHARE_BY_APK = "key_share_by_apk";
    public static final String KEY_IMG_IDX = "key_img_idx";
    public static final String KEY_IFRAME_LOADING_TIME = "key_iframe_loading_time";
    public static final String KEY_RELATED_NEWS_ID = "key_related_news_id";
    public static final String KEY_LOGIN_COMMENT_URL = "key_login_commnet_url";
    /**
     * Section and key read from the scenario SettingsProvider to decide whether the related-news
     * block is shown.
     */
    public static final String RELEATED_NEWS_SECTION = "us_releated_news_section";
    public static final String RELEATED_NEWS_SECTION_SHOW = "us_releated_news_section_show";
    public static final String USE_THIRD_AD = "1";
    NewsOnePageDetailActivity mActivity;
    private FrameLayout mRootLayout;
    public DetailListView commentsListView;
    NewsSourceHeaderView mNewsOnePageHeaderSubscribe;
    private NewsOnePageHeaderImg headerImg;
    /**
     * Becomes true only once setHeaderImg has loaded a header image; showWebFragment then restores
     * the spacer height when switching back to the template body.
     */
    private boolean headerImgShow;
    private SpacerFrameLayout mNewsOnePageHeaderEmpty;
    private NewsOnePageHeaderGuiPushBack mNewsOnePageHeaderGuiPushBack;
    private NewsFontSettingView mNewsRedditPraiseLayoutHeader; //reddit点赞 frangment
    private CommentHeader mNewsOnePageHeaderComment;
    private EmptyCommentHeader mNewsOnePageHeaderEmptyComment;
    private CommentFooterView mNewsOnePageFooterComment;
    private NewsRelateLayout mNewsRelateLayout;
    BaseFrameItemView mNewsOnePageHeaderWeb;
    private FrameLayout progressContainer;
    private ProgressBar instaProgressBar;
    private View instaCheckView;
    private RelativeLayout instaViewContainer;
    private Button btnInstaView;
    private Button btnInstaCheck;
    private TextView instaview_hint;
    private Button mConsoleBtn;
    /**
     * True when the footer should offer more comments: hot comments exist or the total count
     * exceeds five.
     */
    private boolean hasMorePage = false;
    /***页面跟fragment相关*******************************************************************************/
    private NewsInstaViewHeaderWebFragment mNewsInstaWebHeaderFragment;
    private NewsInstaViewHeaderWebFragment mNewsInstaWebUrlHeaderFragment;
    /**
     * Index of the body fragment on screen; both the read-percent measurement and the time split
     * depend on it.
     */
    private int currentFragment = INDEX_NATIVE_FRAGMENT;
    /**
     * Runs while an insta-view item is on screen; addInstaviewDuration empties it into one of the
     * two duration counters.
     */
    private Stopwatch intsaViewTimeAdder = new Stopwatch();
    // reddit评论加载页面
    private CommentHeaderPresenter mCommentLayoutHeaderPresenter;
    private PraisePresenter mRedditPraiseLayoutHeaderPresenter;
    DetailMessageHandler mHandler;
    private boolean mIsShowImg;
    public String mRelatedContentid; // retained argument reported from relate news attribute. use to report alog.
    public String mRelatedUpack; // retained argument reported from relate news attribute. use to report alog.
    private CommentListAdapter commentsListAdapter;
    /**
     * Accumulated seconds spent on the URL body and on the template body; they are never reset, so
     * each pause reports the running totals.
     */
    private int instaView_Web_duration = 0;
    private int instaView_Native_duration = 0;
    private boolean isShowPublisherheader = false;
    private boolean isInstaBodyFinish = false;
    private boolean cloudShowReleatedNews = true;
    RelatedNewsAdapter ralateAdapter;
    /**
     * Highest read percent seen, from 0 to 100; -1 means nothing was measured yet, which
     * onDestroyView treats as fully read.
     */
    private int percent = -1;
    /**
     * Total comment count from the last full load, raised by one for each comment added
     * afterwards.
     */
    private long commentCount = 0;
    /**
     * Set after the first scroll-state change.
     */
    private boolean canScroll;
    private int actionbarHeight;
    private boolean system_instaViewAutoOpenOption = false;// 下发的控制位（是否显示checkbox，是否自动，运行中不变化）
    private boolean setting_instaViewAutoOpenEnable = false;// 本地记录的是否自动开启instaView
    //如果自动开启，是否instaview（运行可变）
    boolean instaViewCheckBox = false;
    /**
     * Local follow state of the publisher; subscribe flips it before starting the async add or
     * remove.
     */
    boolean isAddSubcribed;
    /***上报相关字段*************************************************************************/
    private boolean mAdLineShowed;//是否上报过广告打点
    private boolean mShareShowed;
    private boolean mAdShowed;
    private boolean mAdPosShowed;
    private boolean mOutbrainShowReported;
    private boolean mHotArticleShowed;
    private boolean mRelateNewsAdShowed;
    private boolean mHasRelateNewsAdPos;
    private boolean mIsRelateNewsAdPosShowed;
    private boolean mIsSetAD = false;
    private boolean mIsSetOutBrain = false;
    /**
     * Holds the exposure and click caches that reportAlgorithm sends for related news.
     */
    NewsCacheManager mNewsDetailReportConfigtion;
    boolean mIsReportPV;
    private int mAdTopLinePosition;
    /**
     * Maps a related-list child index to Boolean true once that child's exposure has been
     * reported; missing or false means it still needs reporting.
     */
    private SparseArray mSparseArray = new SparseArray();
    private int mAdFrom;
    /**
     * Positions in mRelateNewses whose ctype marks an ad card, rebuilt by checkRelateNewsAdPos.
     */
    private List mRelateAdPos = new ArrayList();
    private boolean articleLoaded = false;
    /**
     * Gates addHeader. It starts true so the related and comment headers are added at once;
     * configWebFragment clears it while the URL body loads and correctAdPositoinReport sets it
     * back.
     */
    private boolean mIsInstanNewsLoadOver = true;
    /**
     * Reset to empty on data init and after the detail report in onDestroyView.
     */
    private String upack = "";
    /**
     * Last related-news list delivered by loadRelateNewsFinish; clickAssociateNews and the
     * relate-ad event read it.
     */
    private List mRelateNewses = new ArrayList();
    String mRelateNewsUpack = "";
    private boolean mHasAppendAdView = false;
    private boolean hasHotComments = false;
    private boolean mNeedHideMargin;
    /**
     * Filled once from the first non-zero measurement; values of zero or less make measurePercent
     * compute it again.
     */
    private int count = -1;
    private boolean isForceShowBigAd = false;
    /**
     * Indexes into a header image URL split on "_": parts 3 and 4 hold the width and height, and
     * at least 5 parts are required.
     */
    private final int V3API_WIDTH = 3;
    private final int V3API_HEIGHT = 4;
    private final int V3API_MIN_LENGTH = 5;
    private static final int MAX_PERCENT = 100;
    private static final int MAX_READ_PERCENT = 100;
    /**
     * One-shot guard so clickOpenCms opens the target once; onResume re-arms it.
     */
    boolean mIsOpenCms = true;

    /**
     * Returns null for an empty list, otherwise the first related item.
     */
    public NewsItem firstRelateNews() {
        if (mRelateNewses == null || mRelateNewses.size() <= 0) {
            return null;
        }
        return (NewsItem) mRelateNewses.get(0);
    }

    /**
     * Read percent so far; -1 until something was measured.
     */
    public int getPercent() {
        return percent;
    }

    /**
     * Packs all inputs into the arguments Bundle under ':'-prefixed keys so they survive
     * re-creation; news is stored as ContentValues, so a null news throws here.
     */
    public static NewsOnePageDetailFragment newInstance(NewsItem news, ONewsScenario scenario,
            int from, String relatedContentid, String relatedUpack, boolean needHideMargin, String scenario_back) {
        final NewsOnePageDetailFragment f = new NewsOnePageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putString(":scenario_back", scenario_back);
        args.putInt(":from", from);
        // onCreate turns these ContentValues back into a NewsItem.
        args.putParcelable(":news", news.toContentValues());
        args.putString(":related_contentid", relatedContentid);
        args.putString(":related_upack", relatedUpack);
        args.putBoolean(":need_hide_margin", needHideMargin);
        f.setArguments(args);

        return f;
    }

    public NewsOnePageDetailFragment() {
    }

    /**
     * Restores the arguments written by newInstance; without arguments the fields inherited from
     * the base class keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Used later as the offset of the header image below the action bar.
        actionbarHeight = (int) getResources().getDimension(R.dimen.c);
        if (b != null) {
            mFrom = b.getInt(":from");

            mONews = NewsItem.fromContentValues((ContentValues) b
                    .getParcelable(":news"));

            mScenario = (ONewsScenario) b.getParcelable(":scenario");

            mBackChannel = b.getString(":scenario_back");

            mRelatedContentid = b.getString(":related_contentid");

            mRelatedUpack = b.getString(":related_upack");

            mNeedHideMargin = b.getBoolean(":need_hide_margin", false);

            SdkLog.logNewsDetail("DetailFragment mONews=" + mONews);
            NewsOnePageDetailActivity.progressLog.append("3、初始化Fragment -->onCreate()正常 \n");
        }

        // Exposure and click caches for this page only.
        mNewsDetailReportConfigtion = new NewsCacheManager(getContext());
        OnewsManager.INSTAMCE.pauseController();
        // Must run before onCreateView, which passes cloudShowReleatedNews to the related layout.
        initCloudRelatedNewsConfig();
    }

    /**
     * Headers appear in the order they are added: spacer and publisher row first, then the praise
     * header, the body header, and finally the push-back, related and comment headers added by
     * addHeader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.K, container, false);

        mRootLayout = (FrameLayout) view.findViewById(R.id.eq);

        headerImg = (NewsOnePageHeaderImg) view.findViewById(R.id.dr);

        commentsListView = (DetailListView) view.findViewById(R.id.M);
        // The list asks this fragment, through HeaderFooterCallback, how many headers and footers
        // are hidden.
        commentsListView.setCallback(this);

        // The footer starts in the list but is only made visible by showFootComment after comments
        // arrive.
        mNewsOnePageFooterComment = new CommentFooterView(getActivity());
        commentsListView.addFooterView(mNewsOnePageFooterComment);

        mConsoleBtn = (Button) view.findViewById(R.id.V);
        mConsoleBtn.setVisibility(AppSettings.getInstance().isNewsConsole() ? View.VISIBLE : View.GONE);
        mConsoleBtn.setOnClickListener(new ConsoleOpenClickListener(this));

        mHasAppendAdView = false;

        // Normal items get a spacer plus publisher row, lock-screen-only items get just a spacer,
        // and out-link items opened elsewhere get neither.
        if (!isOutLink() && !isFromLockScreenOnlyForDetail()) {
            initSubscribeHeader();
        } else if (isFromLockScreenOnlyForDetail()) {
            mNewsOnePageHeaderEmpty = new SpacerFrameLayout(getContext());
            commentsListView.addHeaderView(mNewsOnePageHeaderEmpty, null, false);
        }

        if (!isOutLink() && !isFromLockScreenOnlyForDetail()) {
        }
        // The push-back header exists only for GCM entries; addHeader applies the same isFromGcm
        // check before adding it.
        if (isFromGcm()) {
            int flag = DeviceInfoUtils.getHeaderStyle();
            mNewsOnePageHeaderGuiPushBack = new PushBackListener(this, getContext(), flag, mBackChannel);
        }

        // Created here but attached later by addHeader, so they sit below the body header.
        mNewsRelateLayout = new NewsRelateLayout(getContext());
        mNewsRelateLayout.setShowRelatedNews(cloudShowReleatedNews);
        mNewsOnePageHeaderComment = new CommentHeader(getContext(), false);
        mNewsOnePageHeaderEmptyComment = new EmptyCommentHeader(getContext(), false);
        if (!isFromGcm()) {
        }

        // Allows header images to load over the network and enables the image gallery.
        mIsShowImg = true;

        // A wallpaper item fills the page: the root padding goes.
        if (!TextUtils.isEmpty(mONews.getScreenWallpaper())) {
            mRootLayout.setPadding(0, 0, 0, 0);
        }

        // The praise header must exist before initPresenter wires its presenter, and initData
        // needs that presenter and sets the adapter.
        initRedditHeader();
        initPresenter();

        // initData reads the insta-view settings that initInstaView uses through initCheckView, so
        // these two calls must stay in this order.
        initData();

        initHandler();

        initInstaView(view);
        initWebFragment();
        // Runs last because instaBtnClicked touches the insta views and the handler created above.
        checkAutoInsta();

        return view;
    }

    /**
     * Auto-switches to the URL body only when the remote option, the local preference and the item
     * flag all allow it.
     */
    private void checkAutoInsta() {
        boolean isRealAutoInsta = system_instaViewAutoOpenOption && setting_instaViewAutoOpenEnable;
        if (ItemFlags.isFlag262144(mONews) && isRealAutoInsta) {
            instaBtnClicked();
        }
    }

    /**
     * With no SettingsProvider the related-news section stays shown, the field's default true.
     */
    private void initCloudRelatedNewsConfig() {
        SettingsProvider sittingsProvider = OnewsManager.INSTAMCE.scenarioListener;
        if (sittingsProvider != null) {
            cloudShowReleatedNews = sittingsProvider.getBooleanValue(2, RELEATED_NEWS_SECTION, RELEATED_NEWS_SECTION_SHOW, true);
        }
    }

    /**
     * Added without the null/false arguments used for the other headers, so this header stays
     * selectable in the list.
     */
    private void initRedditHeader() {
        mNewsRedditPraiseLayoutHeader = new NewsFontSettingView(getContext());
        commentsListView.addHeaderView(mNewsRedditPraiseLayoutHeader);
    }

    /**
     * Presenter and view are linked both ways: the presenter gets the view, and the view forwards
     * user actions to it.
     */
    private void initPresenter() {
        if (mNewsRedditPraiseLayoutHeader != null) {

            mRedditPraiseLayoutHeaderPresenter = new PraisePresenter(mNewsRedditPraiseLayoutHeader);

            mNewsRedditPraiseLayoutHeader.setListener(mRedditPraiseLayoutHeaderPresenter);
        }
    }

    /**
     * Skipped while the URL body is loading; correctAdPositoinReport calls it again once loading
     * ends.
     */
    private void addHeader() {
        if (mIsInstanNewsLoadOver) {
            if (isFromGcm()) {
                commentsListView.addHeaderView(mNewsOnePageHeaderGuiPushBack, null, false);
            }
            commentsListView.addHeaderView(mNewsRelateLayout, null, false);
            commentsListView.addHeaderView(mNewsOnePageHeaderComment, null, false);
            commentsListView.addHeaderView(mNewsOnePageHeaderEmptyComment, null, false);
        }
    }

    private void initAdTopLinePosition() {
        int totalCount = commentsListView.getAdapter().getCount();
        for (int i = 0; i < totalCount; i++) {
            Object data = commentsListView.getAdapter().getItem(i);
            if (data instanceof String) {
                String da = (String) data;
                if ("NewsOnePageHeaderDetailAdTopLine".equals(da)) {
                    mAdTopLinePosition = i;
                }
            }
        }

    }


    /**
     * Runs at most once per view, since the null check on the subscribe header blocks repeats. The
     * spacer goes in first so it sits above the publisher row, with height 0 until setHeaderImg
     * sizes both to the image.
     */
    private void initSubscribeHeader() {
        if (mNewsOnePageHeaderSubscribe == null && mONews != null) {

            mNewsOnePageHeaderEmpty = new SpacerFrameLayout(getContext());
            commentsListView.addHeaderView(mNewsOnePageHeaderEmpty, null, false);

            mNewsOnePageHeaderSubscribe = new NewsSourceHeaderView(getContext());
            commentsListView.addHeaderView(mNewsOnePageHeaderSubscribe);
            mNewsOnePageHeaderSubscribe.setSpacerHeight(DisplayUtils.dipToPixels(0));
            mNewsOnePageHeaderSubscribe.bindNews(mONews);
            mNewsOnePageHeaderSubscribe.setIconClickListener(new PublisherClickListener(this));
            mNewsOnePageHeaderSubscribe.setMoreClickListener(new SubscribeClickListener(this));
            // GCM items with publisher info also query the current follow state.
            if (isFromGcm() && !isOutLink() && isShowPublisherInfo()) {
                isAddMark();
            }
        }
    }

    /**
     * Syncs the publisher row with isShowPublisherInfo and records the result in
     * isShowPublisherheader, which configWebFragment passes to the body fragments.
     */
    private void showPublisherView() {
        if (!isOutLink() && !isFromLockScreenOnlyForDetail()) {
            if (mNewsOnePageHeaderSubscribe != null) {
                if (isShowPublisherInfo()) {
                    mNewsOnePageHeaderSubscribe.bindNews(mONews);
                    mNewsOnePageHeaderSubscribe.setVisibilityState(View.VISIBLE);
                    isShowPublisherheader = true;
                } else {
                    mNewsOnePageHeaderSubscribe.setVisibilityState(View.GONE);
                    isShowPublisherheader = false;
                }
            }
        }
        // check the subscribe state
        if (isFromGcm() && !isOutLink() && isShowPublisherInfo() && !isFromLockScreenOnlyForDetail()) {
            // Queries the follow state in the background only for GCM items that are not out links
            // or lock-screen-only and have publisher info.
            isAddMark();
        }
    }

    /**
     * Keeps the console button in step with the console setting when it changes at runtime.
     */
    @Override
    protected void onHandleEvent_EventConsoleChange() {
        super.onHandleEvent_EventConsoleChange();
        if (mConsoleBtn != null) {
            mConsoleBtn.setVisibility(AppSettings.getInstance().isNewsConsole() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isFromLockScreenOnlyForDetail()) {
        }

        // Queues BbcReportRunnable on the background handler thread, built with this fragment.
        BackgroundHandlerThread.post(new BbcReportRunnable(this));

        if (commentsListAdapter != null) {
        }

    }

    /**
     * True only when the cpid equals one of six fixed codes; a null item or null cpid gives false.
     */
    public boolean isBbcNews() {
        return mONews != null && mONews.getCpid() != null && (mONews.getCpid().equals("2036") || mONews.getCpid().equals("2035")
                || mONews.getCpid().equals("2039") || mONews.getCpid().equals("2038") || mONews.getCpid().equals("2034")
                || mONews.getCpid().equals("2037"));
    }

    /**
     * Picks one of several fixed report URLs by the first matching substring in the lower-cased
     * user id, checked in the order shown; a null id or no match gives the first URL.
     */
    public String getBbcReprotUrl() {
        if (OnewsManager.INSTAMCE.getUserId() == null) {
            return "http://app.news.example/english";
        }

        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("en"))
            return "http://app.news.example/english";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("hi"))
            return "http://app.news.example/hindi";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("ta"))
            return "http://app.news.example/tamil";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("zh"))
            return "http://app.news.example/chinese";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("ar"))
            return "http://app.news.example/arabic";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("es"))
            return "http://app.news.example/mundo";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("ru"))
            return "http://app.news.example/russia";
        if (OnewsManager.INSTAMCE.getUserId().toLowerCase().contains("pt"))
            return "http://app.news.example/brazil";

        return "http://app.news.example/english";
    }

    /**
     * Sends one GET request (method 0 in Volley) for qualifying items with a non-empty title; the
     * title and the page URL are URL-encoded into the query with the current time.
     */
    final void doBbcReport() {
        if (isBbcNews() && mONews != null && !TextUtils.isEmpty(mONews.getTitle())) {
            String bbcUrl = "";
            try {
                bbcUrl = "https://ssc.api.bbc.com/?ns_site=bbc&c1=2&c2=COMSCORE_CLIENT_ID&b_code_ver=non-js&b_site_channel=partners&b_vs_un=ws&ns_c=UTF-8&ns_alias=" + getAdvertId()
                        + "&name=" + URLEncoder.encode(mONews.getTitle(), "UTF-8") + "&ns__t=" + System.currentTimeMillis() + "&c7=" + URLEncoder.encode(getBbcReprotUrl(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            StringRequest request = new StringRequest(0, bbcUrl,
                    new StringResponseListener(this), new ErrorResponseListener(this));

            // Uses the shared Volley queue owned by BitmapCacheManager; the listeners receive the
            // outcome.
            BitmapCacheManager.getInstance().getRequestQueue().add(request);
        }
    }

    private String getAdvertId() {
        return "";
    }

    /**
     * Final reporting for the page. Exceptions from the base teardown or the last measurement are
     * printed and swallowed so the detail report still goes out.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();

            // A page closed before any idle scroll gets one measurement here.
            if (percent < 0) {
                measurePercent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still unmeasured, for example because the body fragments never existed, counts as fully
        // read (100).
        if (percent == -1) {
            percent = MAX_READ_PERCENT;
        }

        // Must follow the measurement: it scales the percent by the read-more ratio.
        processReadMore();

        // The last argument is true; the detail report runs on ReportThread with the read seconds
        // and scroll count from the host activity.
        ReportThread.post(new ReportDetailTask(mONews, mScenario, mFrom, percent,
                upack, infocshare(), infoctime(), mRelatedContentid,
                mRelatedUpack, true));

        // Offline, the percent and the item are also kept in ReportTracker's parallel lists.
        if (!NetworkState.getInstance(getContext()).isConnected()) {
            ReportTracker.getInstance().detailPercents.add(percent);
            ReportTracker.getInstance().detailPercentNews.add(mONews);
        }

        upack = "";

        // Detaches the body header from the list as the view goes away.
        destroyWebView();

    }

    private void destroyWebView() {
        commentsListView.removeHeaderView(mNewsOnePageHeaderWeb);
    }

    /**
     * mActivity stays null under any other host; infoctime and infocshare then return 0 and
     * showInstanViewGuide does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsOnePageDetailActivity) {
            mActivity = (NewsOnePageDetailActivity) context;
        }
    }

    /**
     * Flushes pending comment and praise state, sends algorithm reports outside debug builds,
     * reports insta-view time and refreshes the related cards.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mCommentLayoutHeaderPresenter != null) {
            mCommentLayoutHeaderPresenter.refresh();
        }

        if (mRedditPraiseLayoutHeaderPresenter != null) {
            mRedditPraiseLayoutHeaderPresenter.flushPraise();
        }

        // The praise report runs only for items with flag 524288, the same flag that hides the
        // body template title in configWebFragment.
        if (!isDebug()) {
            reportAlgorithm();
            reportcommentupAlgorithm();
            if (ItemFlags.isFlag524288(mONews)) {
                reportRedditPraisOrDownAlgorithm();
            }
        }
        reportInstaViewDuration();

        if (ralateAdapter != null) {
            ralateAdapter.updateBoundItems();
        }
    }

    /**
     * Re-arms the one-shot CMS open, restarts the insta-view stopwatch and re-checks the follow
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsOpenCms = true;
        resumeInstaviewTimer();

        if (!isOutLink() && isShowPublisherInfo()) {
            isAddMark();
        }
    }

    /**
     * Creates the comment adapter and reads the insta-view switches; initCheckView and
     * checkAutoInsta depend on the values set here.
     */
    private void initData() {
        upack = "";

        // The adapter gets the list view and the list gets the adapter, so the adapter can reach
        // its host list.
        commentsListAdapter = new CommentListAdapter(getActivity(), this, true);

        commentsListAdapter.setListView(commentsListView);

        commentsListView.setAdapter(commentsListAdapter);

        if (mCommentLayoutHeaderPresenter != null) {
            mCommentLayoutHeaderPresenter.initCommentStat(mONews);
        }

        if (mRedditPraiseLayoutHeaderPresenter != null) {
            mRedditPraiseLayoutHeaderPresenter.initPraiseStat(mONews, mScenario);
        }

        SettingsProvider settingsProvider = OnewsManager.INSTAMCE.scenarioListener;
        // With no provider the remote option defaults to on.
        system_instaViewAutoOpenOption = settingsProvider == null || settingsProvider
                .getBooleanValue(2, "us_section_setting_instaview",
                        "setting_instaview_switch", true);// 下发的控制位（是否显示checkbox，是否自动，运行中不变化）

        setting_instaViewAutoOpenEnable = NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).isInstaviewEnabled();
        //如果自动开启，是否instaview（运行可变）
        instaViewCheckBox = NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).isInstaviewCheckbox();
    }

    private void initHandler() {
        mHandler = new DetailMessageHandler(this);
    }

    /**
     * Reports action 7 for this article before the base class handles the praise.
     */
    @Override
    public void praiseComment(Comment comment) {
        ReportHelper.reportAction(7, mONews.getContentId(), "", getViewSource());

        super.praiseComment(comment);
    }

    /**
     * Builds the related adapter on the first non-empty list and only replaces its items on later
     * calls. Nothing happens to the adapter once the page is finishing or the list is empty.
     */
    public void updateRelateNews(List items) {
        if (items != null && items.size() > 0 && !isFinish()) {
            if (ralateAdapter == null) {
                ralateAdapter = new RelatedNewsAdapter(getContext(), items, NewsListAdapter.getRelatedLimit(), isFromLockScreenOnlyForDetail());
                ralateAdapter.setOnItemClickListener(new RelateItemClickListener(this));
                mNewsRelateLayout.setAdapter(ralateAdapter);
                if (mHandler != null) {
                    // A second pass one second after the adapter is attached, done through
                    // RelateAdapterRefreshRunnable.
                    mHandler.postDelayed(new RelateAdapterRefreshRunnable(this), 1000);
                }
            } else {
                // Later deliveries reuse the adapter and rebind the visible cards.
                ralateAdapter.setItems(items);
                ralateAdapter.updateBoundItems();
            }

            // Both branches set isForceShowBigAd, so isShowBigAdCard is true after any
            // related-news delivery.
            ralateAdapter.setEnabledFlag(true);
            isForceShowBigAd = true;

            if (isShowAD() && !mIsSetAD) {
                SdkLog.logRawWithTag("NewsAdAdapter", "updateRelateNews display ad");
                initAdView(false);
            }
        } else {
            isForceShowBigAd = true;
            if (isShowAD() && !mIsSetAD) {
                SdkLog.logRawWithTag("NewsAdAdapter", "updateRelateNews display ad-----1");
                initAdView(false);
            }
        }

    }

    // 新闻阅读完成后的处理事件，仅在有推荐新闻卡片时需要处理。
    @Override
    protected void onHandleEvent_EventNewsRead(NewsReadEvent event) {
        // The bound related cards refresh when the read event's channel matches this page's
        // channel, or when this page's channel byte is 0.
        super.onHandleEvent_EventNewsRead(event);
        Log.d(getClass().getSimpleName(), "Handle event:" + event);
        if (mScenario != null
                && (mScenario.getChannelByte() == event.getScenario().getChannelByte() || mScenario.getChannelByte() == 0)
                && mNewsRelateLayout != null
                && mNewsRelateLayout.relatedList != null
                && mNewsRelateLayout.relatedList.getAdapter() != null) {
            ((RelatedNewsAdapter) mNewsRelateLayout.relatedList.getAdapter()).updateBoundItems();
        }
    }

    /**
     * Does two exposure checks on each scroll: the push-back header once when fully shown, and
     * related-news cards one at a time.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // Counts only after the push-back header is visible, laid out taller than 10 px and fully
        // on screen; mHotArticleShowed then blocks repeats.
        if (!mHotArticleShowed && mNewsOnePageHeaderGuiPushBack != null && mNewsOnePageHeaderGuiPushBack.getVisibility() == View.VISIBLE && isFromGcm() && mNewsOnePageHeaderGuiPushBack.getHeight() > 10) {
            if (getVisibilityPercents(mNewsOnePageHeaderGuiPushBack) == 100) {
                BackgroundHandlerThread.post(new ShowAdRunnable(this));
                mHotArticleShowed = true;
            }
        }


        if (mNewsRelateLayout != null && mNewsRelateLayout.getVisibility() == View.VISIBLE) {

            // Only the first unreported child is checked per scroll. If children 0 and 1 are
            // reported, child 2 is tested, and child 3 waits until child 2 has been shown more
            // than 70%.
            int index = getIndextOfneedReport(mNewsRelateLayout.relatedList.getChildCount());
            if (index != -1) {
                View view1 = mNewsRelateLayout.relatedList.getChildAt(index);
                int visiblePersent = getVisibilityPercents(view1);
                // Example: a child 200 px tall with its top 50 px hidden is 75% visible and
                // passes; 60% does not.
                if (visiblePersent > 70) {
                    try {
                        RelatedNewsAdapter ralateAdapter = (RelatedNewsAdapter) mNewsRelateLayout.relatedList.getAdapter();
                        NewsItem newModel = ralateAdapter.getItem(index).getNewsItem();
                        String contentid = newModel.getContentId();
                        int timestamp = (int) (System.currentTimeMillis() / 1000);
                        ReportEvent2.report(contentid, timestamp, 3);
                        // Marked only after the report succeeds; if the lookup throws, the child
                        // stays unreported and is tried again on the next scroll.
                        mSparseArray.put(index, true);
                        if (mNewsDetailReportConfigtion != null) {
                            mNewsDetailReportConfigtion.getExposureCache().recordExposure(ralateAdapter.getItem(index).getNewsItem());
                        }
                        ReadTimeReporter.getInstance().report(contentid);
                        Log.d(NewsOnePageDetailFragment.class.getSimpleName(), "report the " + index + " item");
                        // When that child is an ad position, a relate-ad report follows one second
                        // later on the background thread.
                        if (isRelateAdPos(index)) {

                            BackgroundHandlerThread.postDelayed(new ReportRelateAdRunnable(this), 1000);
                            SdkLog.logRawWithTag("isRelateAdPos", "need report...........");
                        }

                    } catch (Exception e) {
                        // Index lookups can fail when the list children and adapter items
                        // disagree; the error is logged and the scroll goes on.
                        Log.w(NewsOnePageDetailFragment.class.getSimpleName(), "RelateAdapter getItemByPosition failed,check the data\n" + e);
                    }

                }
            }
        }
    }

    /**
     * Linear scan of mRelateAdPos; each stored Integer is unboxed for the comparison.
     */
    private boolean isRelateAdPos(int index) {
        boolean isAdpos = false;
        for (int i = 0; i < mRelateAdPos.size(); i++) {
            if (index == (Integer) mRelateAdPos.get(i)) {
                isAdpos = true;
                break;
            }
        }
        return isAdpos;
    }

    private void reportPV() {
        BackgroundHandlerThread.postDelayed(new ReportPvRunnable(this), 1000);
    }

    /**
     * Rebuilds the list of positions in mRelateNewses whose ctype equals ItemFlags.toHexFlag(64).
     * Returns true if any exist. An empty list clears the positions and returns false.
     */
    private boolean checkRelateNewsAdPos() {
        mRelateAdPos.clear();
        boolean outcome = false;
        if (mRelateNewses != null && !mRelateNewses.isEmpty()) {
            for (int i = 0; i < mRelateNewses.size(); i++) {
                NewsItem model = (NewsItem) mRelateNewses.get(i);
                if (ItemFlags.toHexFlag(64).equals(model.getCtype())) {
                    mRelateAdPos.add(i);
                }

            }
        }

        if (mRelateAdPos.size() > 0) {
            outcome = true;
        }

        return outcome;
    }

    /**
     * Returns the first child index from 0 upward that isNeedReport accepts, or -1 when every
     * child is already reported.
     */
    private int getIndextOfneedReport(int childCount) {
        for (int i = 0; i < childCount; i++) {
            if (isNeedReport(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Absent and false entries both mean "not yet reported".
     */
    private boolean isNeedReport(int index) {
        return mSparseArray.get(index) == null || !(Boolean) mSparseArray.get(index);

    }

    /**
     * Maps entry point and body mode to a code: GCM with insta-view 4, GCM 2, insta-view 3,
     * anything else 1.
     */
    public byte getViewSource() {
        return isFromGcm() ? isInstanView() ? (byte) 4 : (byte) 2 : isInstanView() ? (byte) 3
                : (byte) 1;
    }

    /**
     * Estimates how much of the view is on screen from its local visible rect, as an integer from
     * 0 to 100.
     */
    public int getVisibilityPercents(View view) {

        int total = 100;

        Rect currentView = new Rect();

        view.getLocalVisibleRect(currentView);

        int height = view.getHeight();

        // A rect that spans the full height keeps 100. A view 200 px tall with visible top 50
        // gives (200 - 50) * 100 / 200 = 75; with visible bottom 120 it gives 120 * 100 / 200 =
        // 60.
        if (currentView.top != 0 || currentView.bottom != height) {

            if (currentView.top > 0) {
                total = (height - currentView.top) * 100 / height;
            } else if (currentView.bottom > 0 && currentView.bottom < height) {
                total = currentView.bottom * 100 / height;
            }
        }
        return total;
    }

    /**
     * Measures the read percent only when scrolling stops, not on every frame.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                measurePercent();
                break;
            default:
                break;
        }

        canScroll = true;
    }

    @Override
    public void onScrollY(int currY, int oldY, AbsListView v) {

        if (canScroll && !articleLoaded) {
        }
    }

    /**
     * One-shot removal of the bottom margin when the arguments asked for it; the flag is cleared
     * so later size changes keep the margin.
     */
    @Override
    public void onSizeChanged() {
        if (mNeedHideMargin && mRootLayout != null) {
            mNeedHideMargin = false;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mRootLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * No effect while a pending hide from the arguments has not run; otherwise sets the bottom
     * margin to 0 or to 45 dp.
     */
    public void isHideRootMargin(boolean isHide) {
        if (mRootLayout != null && !mNeedHideMargin) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            if (isHide) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = DisplayUtils.dipToPixels(45);
            }
            mRootLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Index 10 is larger than every threshold in getInvisibleHeaderByIndex, so every tracked
     * header is counted; the footer adds one more when it is hidden or there are no comment
     * groups.
     */
    @Override
    public int getInVisibleHeaderAndFooter() {
        int invisibleIndx = getInvisibleHeaderByIndex(10);
        if (isInvisible(mNewsOnePageFooterComment) || commentsListAdapter.getGroupCount() == 0) {
            invisibleIndx++;
        }

        return invisibleIndx;
    }

    /**
     * Counts hidden headers that lie before a given index. Index 1 to 3 checks only the spacer, 4
     * and 5 add the related block, 6 adds the comment header, 7 the empty-comment header, and 8 or
     * more the publisher row; index 0 or less gives 0.
     */
    private int getInvisibleHeaderByIndex(int index) {
        int invisibleCount = 0;
        if (index > 0) {
            if (isInvisible(mNewsOnePageHeaderEmpty)) {
                invisibleCount++;
            }

            // Example: index 5 with spacer and related block both hidden returns 2.
            if (index != 1 && index != 2 && index != 3) {
                if (isInvisible(mNewsRelateLayout)) {
                    invisibleCount++;
                }

                if (index != 4 && index != 5) {
                    if (isInvisible(mNewsOnePageHeaderComment)) {
                        invisibleCount++;
                    }

                    if (index != 6) {
                        if (isInvisible(mNewsOnePageHeaderEmptyComment)) {
                            invisibleCount++;
                        }

                        if (index != 7 && isInvisible(mNewsOnePageHeaderSubscribe)) {
                            invisibleCount++;
                        }
                    }
                }
            }
        }
        return invisibleCount;
    }

    /**
     * Index 0 always gives 0; any other index gives the hidden-header count plus one.
     */
    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int index) {
        return index == 0 ? 0 : getInvisibleHeaderByIndex(index) + 1;
    }

    /**
     * A null view counts as visible, and a view shorter than 10 px counts as hidden even when
     * VISIBLE.
     */
    private boolean isInvisible(View v) {
        return v != null && (v.getVisibility() != View.VISIBLE || v.getHeight() < 10);
    }

    /**
     * Any click routed here closes the host activity unless it is already finishing.
     */
    @Override
    public void onClick(View v) {
        Activity ac = getActivity();
        if (ac != null && !ac.isFinishing()) {
            ac.finish();
        }
    }

    /**
     * The body header is added before addHeader runs, so the article body sits above the related
     * and comment headers.
     */
    private void initWebFragment() {

        mNewsOnePageHeaderWeb = new DetailCallbackView(this, getContext());

        // Passing false makes the body header non-selectable.
        commentsListView.addHeaderView(mNewsOnePageHeaderWeb, null, false);
        addHeader();
    }

    /**
     * Adds the body fragments to container R.id.fn in a single transaction; each is created at
     * most once thanks to the null checks.
     */
    final void configWebFragment() {

        FragmentTransaction trans = getFragmentManager().beginTransaction();

        // For insta-view items the URL body is added and its cover shown, and headers below the
        // body are held back until loading ends.
        if (isInstanView() && mNewsInstaWebUrlHeaderFragment == null) {
            mNewsInstaWebUrlHeaderFragment = NewsInstaViewHeaderWebFragment.newInstance(mONews, mScenario, mFrom, INDEX_URL_FRAGMENT, !isShowPublisherheader);
            trans.add(R.id.fn, mNewsInstaWebUrlHeaderFragment, "url_web");

            setInstaViewVisible(View.VISIBLE);
            mIsInstanNewsLoadOver = false;
        }

        // The template body is created for every item, insta-view or not.
        if (mNewsInstaWebHeaderFragment == null) {
            mNewsInstaWebHeaderFragment = NewsInstaViewHeaderWebFragment.newInstance(mONews, mScenario, mFrom, INDEX_NATIVE_FRAGMENT, !isShowPublisherheader);
            trans.add(R.id.fn, mNewsInstaWebHeaderFragment, "native_web");
        }

        // Insta-view items open on the URL body, all others on the template body.
        if (isInstanView()) {
            currentFragment = INDEX_URL_FRAGMENT;
        } else {
            currentFragment = INDEX_NATIVE_FRAGMENT;
        }

        // 如果是rediit版（snapshot），隐藏模板title
        if (ItemFlags.isFlag524288(mONews)) {
            mNewsInstaWebHeaderFragment.setTempleteTitleVisibleOnWeb(false);
        }

        // Allowing state loss lets the transaction go through even if the host state was already
        // saved.
        trans.commitAllowingStateLoss();
        // Runs after the fragments were created, so they received the isShowPublisherheader value
        // from before this update; on the first call that is false, passing true.
        showPublisherView();
    }

    /**
     * Binds the insta-view button, cover, progress bar and hint, and starts the hint animation.
     */
    @TargetApi(21)
    private void initInstaView(View view) {
        instaProgressBar = (ProgressBar) view.findViewById(R.id.ec);
        btnInstaView = (Button) view.findViewById(R.id.o);
        instaViewContainer = (RelativeLayout) view.findViewById(R.id.bU);
        instaview_hint = (TextView) view.findViewById(R.id.bT);
        setInstaTipAnimation(instaview_hint);
        progressContainer = (FrameLayout) view.findViewById(R.id.ed);

        View parent = (View) btnInstaView.getParent();
        // The click listener goes on the button's parent, so the whole row reacts.
        parent.setOnClickListener(new InstaButtonClickListener(this));
        Typeface typeface = FontManager.getInstance().getTypeface(OnewsManager.INSTAMCE.getContext());
        btnInstaView.setTypeface(typeface);
        initCheckView(view);
    }

    /**
     * Switches the body, announces the new mode, shows the guide, and attaches any held-back
     * headers, in that order.
     */
    final void instaBtnClicked() {
        selectWebPage();
        sendEventInstaView();
        showInstanViewGuide();
        correctAdPositoinReport();
    }

    /**
     * btnInstaCheck is bound only when the remote option is on; otherwise it stays null and
     * setInstaCheckBox must not be called.
     */
    private void initCheckView(View view) {
        instaCheckView = view.findViewById(R.id.bS);

        if (system_instaViewAutoOpenOption) {
            instaCheckView.setVisibility(View.VISIBLE);
            btnInstaCheck = (Button) view.findViewById(R.id.n);
            Typeface typeface = FontManager.getInstance().getTypeface(OnewsManager.INSTAMCE.getContext());
            btnInstaCheck.setTypeface(typeface);
            setInstaCheckBox(instaViewCheckBox);
            View parent = (View) btnInstaCheck.getParent();
            parent.setOnClickListener(new InstaCheckBoxClickListener(this));
        }
    }

    /**
     * Shows one of two labels for the checked and unchecked state.
     */
    final void setInstaCheckBox(boolean instaViewCheckBox) {
        if (instaViewCheckBox) {
            btnInstaCheck.setText(R.string.m);
        } else {
            btnInstaCheck.setText(R.string.n);
        }
    }

    /**
     * Ignored when the remote option is off. Otherwise stores the checkbox, reports option 34 for
     * checked or 35 for unchecked, and posts the flag to other screens.
     */
    final void saveAndReportCheckbox(boolean checked) {
        if (system_instaViewAutoOpenOption) {
            NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setInstaviewCheckbox(checked);
            ReportHelper.reportOption(checked ? 34 : 35, mONews.getContentId()); // 打点录播
            EventPoster.postFlag(checked); // 事件通知首页
            // Stores the current instaViewCheckBox field as the auto-open setting.
            saveInstaViewSetting();
        }
    }

    /**
     * Type 0 is an absolute offset: the hint moves from 0 to -30 px vertically over 1000 ms and
     * back, repeating without end.
     */
    private void setInstaTipAnimation(View instaview_hint) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0,
                0.0f, 0, -30);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        instaview_hint.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    private void showInstanViewGuide() {
        if (mActivity != null) {
            mActivity.showInstaViewGuide();
        }
    }

    /**
     * instaProgressBar is bound in initInstaView, so this needs onCreateView to have run.
     */
    public void setProgressVisible(int visibility) {
        instaProgressBar.setVisibility(visibility);
    }

    /**
     * Hiding the cover also hides the progress container; showing it leaves the container alone.
     */
    public void setInstaViewVisible(int visibility) {

        if (visibility == View.GONE) {
            progressContainer.setVisibility(View.GONE);
        }

        instaViewContainer.setVisibility(visibility);
    }

    /**
     * Once the URL body is current, its cover is removed and it is brought to front; in every case
     * held-back headers get attached.
     */
    public void showCurrentFragment() {
        if (INDEX_URL_FRAGMENT == currentFragment) {
            setInstaViewVisible(View.GONE);
            showWebFragment(currentFragment);
        }
        correctAdPositoinReport();
    }

    /**
     * Runs addHeader once after the URL body has loaded.
     */
    private void correctAdPositoinReport() {
        if (!mIsInstanNewsLoadOver) {
            mIsInstanNewsLoadOver = true;
            addHeader();
        }
    }

    /**
     * Sends the hide-cover message 2000 ms later instead of hiding right away.
     */
    public void hideInstaViewCover() {
        SdkLog.logNewsDetail("hideInstaViewCover");
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_INSTAVIEW_COVER, HIDE_INSTA_COVER_DELAY);
        }
    }

    public void setProgressValue(int progress) {
        instaProgressBar.setProgress(progress);
    }

    /**
     * Toggles between the two bodies.
     */
    public void selectWebPage() {
        setInstaViewVisible(View.GONE);
        // Time so far is credited to the body being left, before currentFragment changes.
        addInstaviewDuration();

        if (currentFragment == INDEX_URL_FRAGMENT) {
            showWebFragment(INDEX_NATIVE_FRAGMENT);
        } else {
            showWebFragment(INDEX_URL_FRAGMENT);
        }
        resumeInstaviewTimer();
    }

    /**
     * Writes the auto-open setting from instaViewCheckBox to NewsPreferences.
     */
    private void saveInstaViewSetting() {
        NewsPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setInstaviewEnabled(instaViewCheckBox);
    }

    /**
     * Sent after the toggle, so viewMode is the newly shown body index.
     */
    private void sendEventInstaView() {
        InstaViewEvent event = new InstaViewEvent();
        event.viewMode = currentFragment;
        EventManager.getInstance().send(event);
    }

    /**
     * Records the new index, shows the matching fragment and adjusts the spacer and publisher row.
     */
    private void showWebFragment(int index) {
        currentFragment = index;

        switch (currentFragment) {
            case INDEX_NATIVE_FRAGMENT:
                show(mNewsInstaWebHeaderFragment);
                // The spacer returns only if a header image was shown; publisher info decides the
                // publisher row.
                if (true == headerImgShow && mNewsOnePageHeaderEmpty != null) {
                    mNewsOnePageHeaderEmpty.setHeightState(View.VISIBLE);
                }

                if (mNewsOnePageHeaderSubscribe != null && isShowPublisherInfo()) {
                    mNewsOnePageHeaderSubscribe.setVisibilityState(View.VISIBLE);
                }
                break;
            case INDEX_URL_FRAGMENT:
                show(mNewsInstaWebUrlHeaderFragment);
                if (mNewsOnePageHeaderSubscribe != null) {
                    // The spacer is non-null here because initSubscribeHeader always creates it
                    // together with the publisher row.
                    mNewsOnePageHeaderEmpty.setHeightState(View.GONE);
                    mNewsOnePageHeaderSubscribe.setVisibilityState(View.GONE);
                }
                break;
        }
    }

    /**
     * Hides every other body fragment, each in its own transaction, then shows f; a null f only
     * hides.
     */
    private void show(Fragment f) {
        //hide
        if (mNewsInstaWebHeaderFragment != null && mNewsInstaWebHeaderFragment != f) {
            hide(mNewsInstaWebHeaderFragment);
        }

        if (mNewsInstaWebUrlHeaderFragment != null && mNewsInstaWebUrlHeaderFragment != f) {
            hide(mNewsInstaWebUrlHeaderFragment);
        }
        //show
        FragmentManager fm = getFragmentManager();
        // With no fragment manager, for example when detached, nothing is shown.
        if (f == null || fm == null) {
            return;
        }

        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.show(f);

        t.commitAllowingStateLoss();
    }

    /**
     * A null fragment or missing manager is a no-op.
     */
    private void hide(Fragment f) {
        FragmentManager fm = getFragmentManager();
        if (f == null || fm == null) {
            return;
        }

        FragmentTransaction t = fm.beginTransaction();
        t.hide(f);

        t.commitAllowingStateLoss();
    }

    /**
     * Waits 1000 ms before sending the other-unit message.
     */
    public void configFluxAndOulink() {
        Message msg = new Message();
        msg.what = MESAGGE_DISPLAY_OTHER_UNIT;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, DISPLAY_FLUX_OTHER_UNIT_DELAY);
        }
    }

    /**
     * Makes the publisher row visible, then starts the related-news and comment loads.
     */
    final void displayOtherUnit() {
        if (mNewsOnePageHeaderSubscribe != null) {
            mNewsOnePageHeaderSubscribe.setVisibilityState(View.VISIBLE);
        }
        if (isShowAD()) {

            SdkLog.logRawWithTag("NewsAdAdapter", "configHtml displayAd");
            displayADEvent();
        }

        loadRelatedNews();
        loadComments();
    }

    /**
     * Marks the article loaded and schedules the share icon 500 ms later.
     */
    public void loadArticle() {
        articleLoaded = true;
        displayShareIconEvent();
    }

    /**
     * 配置html
     */
    public void configHtml() {
        // 配置图片 并加载相关新闻，评论
        setHeaderImg();
        // Related news and comments start loading right after the header image is set up.
        loadRelatedNews();
        loadComments();
        if (isShowAD()) {
            SdkLog.logRawWithTag("NewsAdAdapter", "configHtml displayAd");
            displayADEvent();
        }
    }

    /**
     * Asks the host activity to animate its action bar with code 2.
     */
    public void actionBarAnim() {
        if (mActivity != null) {
            mActivity.onScroll(mRootLayout, (byte) 2);
        }
    }

    /**
     * These delegates reach only the template body; with no template fragment they do nothing or
     * return null.
     */
    public void hideCustomView() {
        if (mNewsInstaWebHeaderFragment != null) {
            mNewsInstaWebHeaderFragment.hideCustomView();
        }
    }

    public void setFontStyle(String fontSize) {
        if (mNewsInstaWebHeaderFragment != null) {
            mNewsInstaWebHeaderFragment.setFontStyle(fontSize);
        }
    }

    public View getCustomView() {
        if (mNewsInstaWebHeaderFragment != null) {
            return mNewsInstaWebHeaderFragment.getCustomView();
        }
        return null;
    }

    /**
     * Reports the iframe load time, then loads related news only for non-insta items.
     */
    public void webProgressEnd(int loadingTime) {
        reportIframeLoadingTime(loadingTime);
        if (!isInstanView()) {
            loadRelatedNews();
        }

        if (TextUtils.isEmpty(mONews.getScreenWallpaper()) && (mONews.getThirdAds() == null || !mONews.getThirdAds().equals("1"))
                && (mONews.getThirdAds() != null || !isDebug())) {
            SdkLog.logRawWithTag("NewsAdAdapter", "intsaViewWebReady displayAd");
        }
    }

    /**
     * Swaps in a refreshed item, refreshes the publisher row, and posts the item so its address
     * URL can be shown.
     */
    public void updateONews(NewsItem news) {
        this.mONews = news;
        showPublisherView();
        EventPoster.postShowAddressUrl(mONews);
    }

    /**
     * Loads the header image if its URL is set and it is cached, or if images are allowed and the
     * network is up; the spacer headers are then sized to the image so list content starts below
     * it.
     */
    private void setHeaderImg() {
        boolean isReady = false;
        String url = getONews().getHeadImage();

        boolean isCached = BitmapCacheManager.getInstance().isCached(url);

        if (!TextUtils.isEmpty(url) && (isCached || mIsShowImg && NetworkUtils.isNetworkAvailable(OnewsManager.INSTAMCE.getContext()))) {
            loadHeaderImage(headerImg.getImageView(), url);
            isReady = true;
        }

        if (isReady) {
            headerImgShow = true;
            setHeaderImgSize(url);
            headerImg.setImageVisibility(View.VISIBLE);
            if (mNewsOnePageHeaderSubscribe != null) {
                // The publisher row's spacer takes the image height, so the row starts where the
                // image ends.
                mNewsOnePageHeaderSubscribe.setSpacerHeight(headerImg.getImageHeight());
                mNewsOnePageHeaderSubscribe.setVisibilityState(View.VISIBLE);
            }
            if (mNewsOnePageHeaderEmpty != null) {
                mNewsOnePageHeaderEmpty.setPageHeight(headerImg.getImageHeight());
                mNewsOnePageHeaderEmpty.setHeightState(View.VISIBLE);
                mNewsOnePageHeaderEmpty.setOnClickListener(new ImageAltasClickListener(this));
            }

            // Lock-screen-only items get a spacer twice the image height.
            if (isFromLockScreenOnlyForDetail()) {
                mNewsOnePageHeaderEmpty.setPageHeight(headerImg.getImageHeight() * 2);
            }

        }
        // Lock-screen-only items with an image also get an immersive back button and a scroll
        // listener that knows the image height.
        if (isFromLockScreenOnlyForDetail() && isReady) {

            if (mActivity != null) {
                mActivity.showImmersiveBack();
            }
            // 新闻详情页面处理滚动显示隐藏
            int height = headerImg.getImageHeight();
            commentsListView.setOnScrollListener(new DetailScrollListener(
                    this, height));
        }
    }

    private void configHeaderEmpty() {
        mNewsOnePageHeaderEmpty.setPageHeight(DisplayUtils.dipToPixels(48));
        mNewsOnePageHeaderEmpty.setHeightState(View.INVISIBLE);
    }

    /**
     * Reads the image size from its URL. Example: "a_b_c_640_480.jpg" splits into five parts,
     * giving width "640" and height "480" after the text from the dot is dropped.
     */
    public void setHeaderImgSize(String url) {
        String[] str = url.split("_");
        if (str.length >= 5) { // front image size, with V3API

            String width = str[V3API_WIDTH];
            String height = str[V3API_HEIGHT];
            if (!TextUtils.isEmpty(height) && height.contains(".")) {
                // Cuts off any extension after the height.
                height = height.substring(0, height.indexOf("."));
            }
            headerImg.setRatio(width, height);
            headerImg.setOffset(actionbarHeight);

        }
    }

    /**
     * Takes the bitmap straight from the memory cache when present; otherwise the loader fetches
     * it and ImageLoadListener applies it.
     */
    private void loadHeaderImage(ImageView view, String imgUrl) {
        ImageLoader loader = BitmapCacheManager.getInstance().getImageLoader();

        Bitmap bitmap = loader.getCache().getBitmap(imgUrl);

        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            loader.get(imgUrl, new ImageLoadListener(this, loader, imgUrl, view));
        }
    }

    /**
     * Lock-screen-only items and items with flag 524288 get no related news; the others ask
     * RelateNewsHelper, which calls back into loadRelateNewsFinish.
     */
    private void loadRelatedNews() {
        if (!isFromLockScreenOnlyForDetail()) {
            if (!ItemFlags.isFlag524288(mONews)) {
                SdkLog.logRawWithTag(TAG, "from list page,  need RelatedNews");
                RelateNewsHelper.loadRelateNews(mScenario, mONews, mFrom, this);
            } else {
                SdkLog.logRawWithTag(TAG, "It's Reddit Action ,from list page, So not need RelatedNews");
            }
        }
    }

    /**
     * Replaces the stored list, posts the cards built from it, then recomputes the ad positions.
     */
    @Override
    public void loadRelateNewsFinish(String upack, List newses) {
        SdkLog.logRawWithTag("NewsOnePageDetailFragment", "loadRelateNewsFinish");
        mRelateNewsUpack = upack;

        // Cleared before adding, so an empty delivery leaves no stale items.
        mRelateNewses.clear();
        mRelateNewses.addAll(newses);
        sendRelateFinishMsg(newses, mScenario, true);
        mHasRelateNewsAdPos = checkRelateNewsAdPos();
    }


    /**
     * Rebuilds the related cards from the stored list with isLoad false.
     */
    private void onHandleEventDetailRelateAd(DetailRelateAdEvent event) {
        SdkLog.logRawWithTag("NewsOnePageDetailFragment", "onHandleEventDetailRelateAd dynamic insert ad");
        sendRelateFinishMsg(mRelateNewses, mScenario, false);
    }

    /**
     * Empty or null lists send nothing; otherwise the built cards go out with what-code 1002.
     */
    private void sendRelateFinishMsg(List model, ONewsScenario scenario, boolean isLoad) {
        if (model != null && !model.isEmpty()) {
            Message msg = new Message();

            msg.obj = CardType.buildRelateCards(model, scenario, isLoad, isFromLockScreenOnlyForDetail());
            msg.what = 1002;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Every event is first forwarded to the template body fragment, then matched by type; nothing
     * runs once the page is finishing.
     */
    @Override
    public void onEventInUiThread(BaseEvent event) {
        super.onEventInUiThread(event);
        if (!isFinish()) {
            if (mNewsInstaWebHeaderFragment != null) {
                mNewsInstaWebHeaderFragment.onEventInUiThread(event);
            }

            if (event instanceof JsonResultEvent) {
                onHandleFeedbackResult((JsonResultEvent) event);
            } else if (event instanceof DetailAdEvent) {
                onHandleEventDetailAd((DetailAdEvent) event);
            } else if (event instanceof DetailRelateAdEvent) {
                onHandleEventDetailRelateAd((DetailRelateAdEvent) event);
            } else if (event instanceof WebViewFontStyleEvent) {
                // The praise presenter always exists because initRedditHeader always creates its
                // header.
                mRedditPraiseLayoutHeaderPresenter.applyTextSize(((WebViewFontStyleEvent) event).getFontStyle());
            } else {
                super.onEventInUiThread(event);
            }
        }
    }

    /**
     * After the base class updates its data, the adapter is told so the list redraws.
     */
    @Override
    protected void updateCommentList() {
        super.updateCommentList();
        if (commentsListAdapter != null) {
            commentsListAdapter.notifyDataSetChanged();
        }
    }

    private void onHandleEventDetailAd(DetailAdEvent event) {
        initAdView(true);
    }

    /**
     * Toasts the feedback outcome only while the fragment is visible and attached.
     */
    private void onHandleFeedbackResult(JsonResultEvent event) {
        if (isVisible() && getActivity() != null) {
            if (event.isSuccess()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.x), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.w), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports action 4 with the package when the item has a content id, then hands the share to
     * the handler with the package in the message bundle.
     */
    public void shareNewsby(String packageName) {
        //上报shareByapk
        if (mONews.getContentId() != null) {
            ReportHelper.reportAction(4, mONews.getContentId(), packageName, getViewSource());
        }
        Message shareNews = new Message();
        shareNews.what = NewsOnePageDetailFragment.MESAGGE_SHARE_NEWS_BY;
        Bundle bundle = new Bundle();
        bundle.putString(NewsOnePageDetailFragment.KEY_SHARE_BY_APK, packageName);
        shareNews.setData(bundle);
        if (mHandler != null) {
            mHandler.sendMessage(shareNews);
        }
    }

    public NewsItem getONews() {
        return mONews;
    }

    /**
     * An empty string when there is no item.
     */
    public String getShareUrl() {
        return getONews() != null ? getONews().getUrl() : "";
    }

    /**
     * GCM entries, related entries (code 55 or both related ids set), album entries (56) and
     * everything else each use their own report call.
     */
    public void reportAlgorithmShare(String packagename) {
        if (isFromGcm()) {
            NewsReporter.reportNewsExposureTitled(mONews, mScenario, upack, packagename);
        } else {
            if (mFrom != 55 && (TextUtils.isEmpty(mRelatedContentid) || TextUtils.isEmpty(mRelatedUpack))) {
                if (mFrom == 56) {
                    NewsReporter.reportNewsExposureSource(mONews, mScenario, mRelatedContentid, packagename);
                } else {
                    NewsReporter.reportNewsClickSourced(mONews, mScenario, packagename);
                }
            } else {
                NewsReporter.reportNewsClickTitled(mONews, mScenario, mRelatedContentid, mRelatedUpack, packagename);
            }
        }
    }

    /**
     * Same related-entry test as isFromRelated; the comment count travels as a string.
     */
    private void reportAlgorithmCommentCount() {
        if (mFrom != 55 && (TextUtils.isEmpty(mRelatedContentid) || TextUtils.isEmpty(mRelatedUpack))) {
            NewsReporter.reportNewsDisplayWithSource(mONews, mScenario, String.valueOf(commentCount));
        } else {
            NewsReporter.reportNewsExposureWithMeta(mONews, mScenario, String.valueOf(commentCount), mRelatedContentid, mRelatedUpack);
        }
    }


    /**
     * Read seconds and scroll count come from the host activity, or 0 when it is not the detail
     * activity.
     */
    public int infoctime() {
        return mActivity != null ? mActivity.getReadSeconds() : 0;
    }

    public int infocshare() {
        return mActivity != null ? mActivity.getScrollCount() : 0;
    }

    /**
     * Sends exposed and clicked related news only while the related block is visible.
     */
    private void reportAlgorithm() {
        if (mNewsRelateLayout.getVisibility() == View.VISIBLE) {
            NewsReporter.reportNewsClicksList(mScenario, mNewsDetailReportConfigtion.getExposureCache().getExposedNews(), mNewsDetailReportConfigtion.getClickCache().getClickedNews(), mRelateNewsUpack, mONews.getContentId());
        }

    }

    /**
     * Reports the comment-vote lists with the upack matching how the page was opened.
     */
    private void reportcommentupAlgorithm() {
        if (mCommentLayoutHeaderPresenter != null && mCommentLayoutHeaderPresenter.getRefresher() != null) {
            List listS = mCommentLayoutHeaderPresenter.getRefresher().getList();
            List listD = mCommentLayoutHeaderPresenter.getRefresher().getValues();
            if (isFromGcm()) {
                NewsReporter.reportNewsClicksWithIds(mScenario, listS, listD, upack);
            } else if (isFromRelated()) {
                NewsReporter.reportNewsExposuresList(mScenario, listS, listD, mRelatedUpack, mRelatedContentid);
            } else if (isFromAlbum()) {
                NewsReporter.reportNewsExposuresWithIds(mScenario, listS, listD, mRelatedContentid);
            } else {
                NewsReporter.reportNewsEvents(mScenario, listS, listD, mRelateNewsUpack);
            }
            // Clears the lists after reporting so the next pause sends only new votes.
            mCommentLayoutHeaderPresenter.getRefresher().clear();
        }
    }

    /**
     * Reports praise only while its header is visible.
     */
    private void reportRedditPraisOrDownAlgorithm() {
        if (mRedditPraiseLayoutHeaderPresenter != null && mNewsRedditPraiseLayoutHeader.getVisibility() == View.VISIBLE) {
            mRedditPraiseLayoutHeaderPresenter.reportPraise(mScenario, upack);
        }
    }

    /**
     * Code 55 is what clickAssociateNews passes when opening a related article.
     */
    private boolean isFromRelated() {
        return mFrom == 55 || (!TextUtils.isEmpty(mRelatedContentid) && !TextUtils.isEmpty(mRelatedUpack));
    }

    private boolean isFromAlbum() {
        return mFrom == 56;
    }

    /**
     * Opens the related item whose content id equals the link, passing the current article and the
     * related upack as origin with code 55.
     */
    public void clickAssociateNews(String link) {
        SdkLog.logNewsDetail("clickAssociateNews : " + link);
        if (mRelateNewses != null && !mRelateNewses.isEmpty()) {
            // The loop does not stop at the first match, so every item with that content id is
            // opened.
            for (NewsItem relateNewsModel : (List<NewsItem>) mRelateNewses) {
                if (relateNewsModel.getContentId().equals(link)) {
                    if (mActivity != null) {
                        Bundle b = new Bundle();
                        b.putString(":related_upack", mRelateNewsUpack);
                        b.putString(":related_contentid", mONews.getContentId());
                        OnewsManager.INSTAMCE.openNewsWithBundle(mActivity, mScenario, relateNewsModel, 55, b);
                    } else {
                        // Outside the detail activity, only insta-view items open, through
                        // whatever activity hosts the fragment.
                        if (isInstanView()) {
                            Bundle b = new Bundle();
                            b.putString(":related_upack", mRelateNewsUpack);
                            b.putString(":related_contentid", mONews.getContentId());

                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                OnewsManager.INSTAMCE.openNewsWithBundle(activity, mScenario, relateNewsModel, 55, b);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the manager enables big ad cards or a related-news delivery forced them.
     */
    private boolean isShowBigAdCard() {
        return OnewsManager.INSTAMCE.isBigAdCardEnabled() || isForceShowBigAd;
    }

    private void initAdView(boolean withoutRelate) {
        if (isShowBigAdCard()) {
            if (isShowAD()) {
                checkAd();
            }
            SdkLog.logRawWithTag("NewsOnePageDetailFragment", "init AdView detail page, isInsertCard : " + withoutRelate);
            if (mHasAppendAdView) {
                SdkLog.logRawWithTag("NewsOnePageDetailFragment", "big card mHasAppendAdView");
            }
        }
    }

    /**
     * Both tests compare the item's display value with a hex flag: 1 marks an out link, 262144 an
     * insta-view item.
     */
    private boolean isOutLink() {
        return mONews != null && mONews.getDisplay() != null && ItemFlags.toHexFlag(1).equals(mONews.getDisplay());
    }

    private boolean isInstanView() {
        return mONews != null && mONews.getDisplay() != null && ItemFlags.toHexFlag(262144).equals(mONews.getDisplay());
    }

    final boolean isShowAD() {
        return false;
    }

    /**
     * Scrolls only when comments exist and the list is idle, 100 ms later through
     * CommentsScrollRunnable.
     */
    public void scrollToComment() {
        if (!(commentsListAdapter == null || commentsListAdapter.isEmpty() || !commentsListView.isIdle())) {
            commentsListView.postDelayed(new CommentsScrollRunnable(this), 100);
        }
    }

    /**
     * Replaces the replies under parentId when the response has any; empty responses keep the old
     * ones.
     */
    @Override
    public void displayMoreFloorComments(CommentList response, String parentId) {
        if (!isDetached() && response.getComments() != null && response.getComments().size() > 0) {
            commentsListAdapter.replaceChildren(response.getComments(), parentId);
        }
    }

    /**
     * Code 256 is a full load and 258 a newly posted comment; other codes are ignored.
     */
    @Override
    public void displayComments(CommentList response, int fetchAct) {
        switch (fetchAct) {
            case 256:
                displayAllComments(response);
                break;
            case 258:
                displayAddComments(response, getGroupPosition());
                break;
            default:
                break;

        }
    }

    /**
     * Scenario "0" means logged in and "1" not; child marks a reply.
     */
    public void report_comment(boolean child) {
        String scenario = isLogin() ? "0" : "1";
        report_comment(upack, mRelatedUpack, mRelatedContentid, child ? "1" : "0", scenario);
        ReportHelper.reportAction(6, mONews.getContentId(), "", getViewSource());
    }

    /**
     * Non-map responses skip straight to the count display. An empty map shows the empty-comment
     * header.
     */
    @Override
    protected void displayAllComments(CommentList response) {
        if (response instanceof CommentMapResult) {
            Map comments = ((CommentMapResult) response)
                    .getCommentMap();
            if (!isEmpty(comments)) {

                List<Comment> hotComments = new ArrayList<Comment>();
                // The map holds lists under "get", "top" and "hot"; top and hot together form the
                // hot list.
                List<Comment> commonComments = (List<Comment>) comments.get("get");
                // A new answer replaces the comments of an earlier one.
                commentsListAdapter.reset();

                hotComments.addAll((Collection) comments.get("top"));
                hotComments.addAll((Collection) comments.get("hot"));

                // Hot comments win when present; otherwise the plain list is shown with a
                // different title.
                if (!hotComments.isEmpty()) {
                    mNewsOnePageHeaderComment.setTextResource(R.string.K);
                    commentsListAdapter.addComments(hotComments);
                    hasHotComments = true;
                } else {
                    mNewsOnePageHeaderComment.setTextResource(R.string.an);
                    commentsListAdapter.addComments(commonComments);
                    hasHotComments = false;
                }

                commentsListView
                        .removeHeaderView(mNewsOnePageHeaderEmptyComment);

                // The total count is copied into the item and checked in the background.
                commentCount = response.getTotalCount();
                if (mONews != null) {
                    mONews.setCommentCount(String.valueOf(commentCount));
                    BackgroundHandlerThread.post(new CheckAdCountRunnable(this));
                }

                commentsListAdapter.refreshAll();

                // Example: no hot comments and a total of 8 gives a "more" footer, while a total
                // of 5 gives "no more".
                hasMorePage = hasHotComments || commentCount > 5;
                showFootComment();
            } else {
                mNewsOnePageHeaderEmptyComment
                        .setVisibilityState(View.VISIBLE);
            }
        }

        showCommentCount(commentCount);

        mNewsOnePageHeaderComment.setVisibilityState(View.VISIBLE);

        reportAlgorithmCommentCount();
    }

    /**
     * Shows a newly posted comment.
     */
    @Override
    protected void displayAddComments(CommentList response, Comment parent) {
        report_comment(parent != null);

        mNewsOnePageHeaderComment.setVisibilityState(View.VISIBLE);

        if (response.getComments() != null && response.getComments().size() > 0) {
            // The new comment is inserted only while the plain list is shown; with hot comments
            // shown the list is left as is.
            if (!hasHotComments) {
                commentsListView
                        .removeHeaderView(mNewsOnePageHeaderEmptyComment);
                Comment comment = (Comment) response.getComments().get(0);
                commentsListAdapter.insertComment(comment, parent);
                showCommentCount(++commentCount);
                if (mONews != null) {
                    mONews.setCommentCount(String.valueOf(commentCount));
                    BackgroundHandlerThread.post(new RecheckAdCountRunnable(this));
                }
                hasMorePage = hasHotComments || commentCount > 5;
                showFootComment();
                scrollToComment();
            }
        } else {
            // 评论为空的情况
            mNewsOnePageHeaderEmptyComment.setVisibilityState(View.VISIBLE);

        }
    }

    /**
     * The footer click listener is set only when more comments exist.
     */
    private void showFootComment() {
        mNewsOnePageFooterComment.setFooterVisibility(View.VISIBLE);

        if (!hasMorePage) {
            mNewsOnePageFooterComment.setDisplayedChild(INDEX_NO_MORE);
        } else {
            mNewsOnePageFooterComment.setDisplayedChild(INDEX_MORE);
            mNewsOnePageFooterComment.setOnClickListener(new HeaderActionClickListener(this));
        }

    }

    /**
     * Both messages are sent with the same 500 ms delay.
     */
    private void displayADEvent() {
        Message msg = new Message();
        msg.what = MESAGGE_DISPLAY_AD;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, DISPLAY_AD_DELAY);
        }
    }

    private void displayShareIconEvent() {
        Message msg = new Message();
        msg.what = MESSAGE_DISPLAY_SHARE_ICON;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, DISPLAY_AD_DELAY);
        }
    }

    /**
     * Shows the push-back header for GCM entries only.
     */
    final void displayShareIcon() {
        if (isFromGcm() && mNewsOnePageHeaderGuiPushBack != null) {
            mNewsOnePageHeaderGuiPushBack.setHeaderVisibility(View.VISIBLE);
        }
    }

    final void displayAD() {
        try {

            if (isShowAD() && ItemFlags.hasAd(mONews) && mONews.getThirdAds() != null) {
                mONews.getThirdAds().equals("1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the manager to check ads for mAdFrom.
     */
    private void checkAd() {

        OnewsManager.INSTAMCE.checkAd(mAdFrom);

    }

    /**
     * Nothing is measured until a body fragment exists or once percent reaches 100.
     */
    private void measurePercent() {
        if (mNewsInstaWebHeaderFragment == null && mNewsInstaWebUrlHeaderFragment == null) {
            return;
        }

        // Content height is the current body's raw height times its scale, compared with scroll
        // position plus screen height.
        if (mRootLayout != null && 100 != percent) {
            int rawContentHeight = 0;
            float webScal = 0;

            if (currentFragment == INDEX_NATIVE_FRAGMENT && mNewsInstaWebHeaderFragment != null) {
                rawContentHeight = mNewsInstaWebHeaderFragment.getContentHeight();
                webScal = mNewsInstaWebHeaderFragment.getScale();
            } else if (currentFragment == INDEX_URL_FRAGMENT && mNewsInstaWebUrlHeaderFragment != null) {
                rawContentHeight = mNewsInstaWebUrlHeaderFragment.getContentHeight();
                webScal = mNewsInstaWebUrlHeaderFragment.getScale();
            } else {
                return;
            }

            // Example: raw height 2000 at scale 1.5 gives 3000; scroll 600 plus screen 1920 gives
            // 2520, so readPercent is 84.
            float contentHeight = rawContentHeight * webScal;
            int currentScrollY = commentsListView.getScrollPosition();
            int screenHeight = DisplayUtils.getScreenHeight();

            if (percent < MAX_PERCENT) {
                float currentReadHeight = currentScrollY + screenHeight;

                if (contentHeight == 0) {
                    return;
                }

                // Taken from the raw height, not the scaled one.
                if (count <= 0) {
                    count = rawContentHeight / ONE_NEWS_HEIGHT;
                }

                // A zero content height returns earlier, so this never divides by zero.
                int readPercent = (int) (100.0F * currentReadHeight / contentHeight);

                // The percent only grows, and readings above 100 are dropped.
                if (percent < readPercent && readPercent <= MAX_PERCENT) {
                    percent = readPercent;
                }
                // Lock-screen-only items instead clamp readings above 100 to 100.
                if (isFromLockScreenOnlyForDetail() && readPercent > MAX_PERCENT) {
                    percent = MAX_PERCENT;
                }
            }

        }
    }

    public void translateBody() {

        if (mONews == null || TextUtils.isEmpty(mONews.getBody())) {
            return;
        }

    }

    /**
     * Type 1 marks an iframe load time.
     */
    public void reportIframeLoadingTime(int iframeLoadingTime) {
        OnewsManager.INSTAMCE.getLoadTimeReporter().report(iframeLoadingTime, 1);
    }

    /**
     * The first code is 4 when the source has an image, else 3; the second is 0 for a state
     * refresh, 1 for a follow and 2 for an unfollow.
     */
    private void reportSubscribe(boolean fromNews, boolean is_add) {
        if (fromNews) {
            if (mNewsOnePageHeaderSubscribe.hasSourceImage()) { // 有图Icon
                SubscribeReport.reportSubscribe(4, 0);
            } else {
                SubscribeReport.reportSubscribe(3, 0);
            }
        } else {
            if (mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                if (is_add) {
                    SubscribeReport.reportSubscribe(4, 1);
                } else {
                    SubscribeReport.reportSubscribe(4, 2);
                }
            } else {
                if (is_add) {
                    SubscribeReport.reportSubscribe(3, 1);
                } else {
                    SubscribeReport.reportSubscribe(3, 2);
                }
            }
        }
    }

    /**
     * True when the channel info has an id that is neither "0" nor empty, or otherwise the
     * publisher info has a subscribe id that is neither. Example: channel id "0" with subscribe id
     * "17" gives true; both missing gives false.
     */
    private boolean isShowPublisherInfo() {
        if (mONews != null) {
            ChannelInfo channelInfo = mONews.getOpenCmsInfo();
            ScenarioInfo subscribeInfo = mONews.getPublisherInfo();
            if (channelInfo != null) {
                if ("0".equals(channelInfo.getId()) || TextUtils.isEmpty(channelInfo.getId())) {
                    if (subscribeInfo != null) {
                        if ("0".equals(subscribeInfo.getSubscribeId()) || TextUtils.isEmpty(subscribeInfo.getSubscribeId())) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else if (subscribeInfo != null) {
                if ("0".equals(subscribeInfo.getSubscribeId()) || TextUtils.isEmpty(subscribeInfo.getSubscribeId())) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Flips the local follow state, updates the icon and toast, then starts the matching async
     * channel add or remove.
     */
    final void subscribe(ONewsChannel channel) {
        if (isAddSubcribed) { // need cancel subscribe
            isAddSubcribed = false;
            updatePublisher(isAddSubcribed);
            ONewsChannel.removeChannelAsync(channel);
        } else {
            isAddSubcribed = true;
            updatePublisher(isAddSubcribed);
            ONewsChannel.addChannelAsync(channel);
        }
    }

    /**
     * Toasts only on follow; the icon and report cover both directions.
     */
    final void updatePublisher(boolean isAdd) {
        if (isAdd) {
            Toast.makeText(getActivity(), getContext().getString(R.string.aB), Toast.LENGTH_SHORT).show();
        }

        mNewsOnePageHeaderSubscribe.setFollowIcon(isAdd);
        reportSubscribe(false, isAdd);
    }

    /**
     * Updates the icon from a state check, reported with code 0; does nothing without the
     * publisher row.
     */
    final void updateIcon(boolean isAdd) {
        if (mNewsOnePageHeaderSubscribe != null) {
            mNewsOnePageHeaderSubscribe.setFollowIcon(isAdd);
            reportSubscribe(true, isAdd);
        }
    }

    /**
     * Checks the follow state off the UI thread through SubscribeStateRunnable.
     */
    private void isAddMark() {
        BackgroundHandlerThread.post(new SubscribeStateRunnable(this));
    }

    // 跳转到CMS公众帐号
    final void clickOpenPublisher() {

        // Builds a channel from the publisher info, with the name used as both name and title, and
        // opens it.
        if (mONews != null) {
            ScenarioInfo subscribeInfo = mONews.getPublisherInfo();
            if (subscribeInfo != null) {
                ONewsChannel tempUpdateModel = new ONewsChannel(subscribeInfo.getSubscribeId(), subscribeInfo.getName(),
                        subscribeInfo.getScenario(), subscribeInfo.getName(), subscribeInfo.getIcon());
                OnewsManager.INSTAMCE.fetcher.openChannel(getContext(), tempUpdateModel);
            }
        }
    }

    /**
     * Opens the action once per resume; the action string is parsed as a hex flag and any failure
     * is printed and swallowed.
     */
    public void clickOpenCms() {
        try {

            if (mONews != null && mONews.getOpenCmsInfo() != null && mONews.getOpenCmsInfo().getAction() != null && mIsOpenCms) {
                mIsOpenCms = false;
                OnewsManager.INSTAMCE.openNewsTimed(getActivity(), mScenario, mONews, ItemFlags.parseHexFlag(mONews.getOpenCmsInfo().getAction()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the image gallery with the header image at position 0 when present, followed by the
     * images from the item's JSON array.
     */
    public void openImgAltas(String currentImageLink) {
        try {
            if (mIsShowImg && !isFromLockScreenOnlyForDetail()) {
                ArrayList<String> imgArrs = new ArrayList<String>();
                boolean isShowHeaderImg = false;
                // Bad image JSON leaves only the header image in the list.
                if (mONews != null && mONews.getHeadImage() != null && !TextUtils.isEmpty(mONews.getHeadImage())) {
                    isShowHeaderImg = true;
                    imgArrs.add(mONews.getHeadImage());
                }

                if (mONews != null && mONews.getImages() != null) {
                    try {
                        JSONArray json = new JSONArray(mONews.getImages());
                        for (int i = 0; i < json.length(); i++) {
                            imgArrs.add(json.getString(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // currentImageLink is a numeric string. Without a header image, link "3" opens
                // index 2; with one, it opens index 3, since the header takes position 0. A
                // non-numeric link throws, the error is caught, and nothing opens.
                int currentWhich = -1;
                if (!isShowHeaderImg) {
                    currentWhich = Integer.parseInt(currentImageLink);
                    currentWhich = currentWhich - 1;
                } else {
                    currentWhich = Integer.parseInt(currentImageLink);
                }
                NewsSdkAltasActivity.startWithUrls(getContext(), currentWhich, imgArrs, null, null, mONews.getContentId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the running time, then reports the web total as type 20 and the template total as type
     * 21.
     */
    private void reportInstaViewDuration() {
        if (isInstanView()) {
            addInstaviewDuration();
            intsaViewTimeAdder.reset();
            ReportType.report(20, mONews, instaView_Web_duration,
                    ReportType.SOURCE_DEFAULT);
            ReportType.report(21, mONews, instaView_Native_duration,
                    ReportType.SOURCE_DEFAULT);
        }
    }

    /**
     * Credits elapsed seconds to the body now current and resets the stopwatch even for non-insta
     * items.
     */
    private void addInstaviewDuration() {

        if (isInstanView()) {
            if (currentFragment == INDEX_NATIVE_FRAGMENT) {
                instaView_Native_duration += intsaViewTimeAdder.getElapsedSeconds();
            } else {
                instaView_Web_duration += intsaViewTimeAdder.getElapsedSeconds();
            }
        }

        intsaViewTimeAdder.reset();

    }

    /**
     * Restarts timing only for insta-view items.
     */
    private void resumeInstaviewTimer() {
        if (isInstanView()) {
            intsaViewTimeAdder.resume();
        }

    }

    /**
     * In scrollable read-more mode the percent is scaled by the read-more ratio: 80 with a ratio
     * of 50 gives 40.
     */
    private void processReadMore() {
        if (mNewsInstaWebHeaderFragment != null) {

            int status = mNewsInstaWebHeaderFragment.getReadmoreStatus();
            if (DetailWebview.MODE_SCROLLABLE == status) {
                percent = percent * mNewsInstaWebHeaderFragment.getReadmorePercent() / 100;
            }

        }
    }

    /**
     * Needs the template fragment; it takes the read-more percent directly.
     */
    public void readmoreResetPercent() {
        percent = mNewsInstaWebHeaderFragment.getReadmorePercent();
    }

    public void noNetworkToast() {
        Toast.makeText(getActivity(), R.string.aA, Toast.LENGTH_LONG).show();
    }

    /**
     * Tags the action with this article and the view-source code.
     */
    public void reportDetailAction(int actionid) {
        ReportHelper.reportAction(actionid, mONews.getContentId(), "", getViewSource());
    }
}
