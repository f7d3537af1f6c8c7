/*
 * Shows a video news detail page: the news item is rebuilt from the fragment arguments, a child
 * video player fragment fills the video container, and a list view stacks several header views
 * above a comment adapter. onCreateView must run after onCreate has set mONews, and it calls
 * initData, initHandler and initVideoView in that order because the last one sends a message
 * through mHandler. Comments load in pages as the user scrolls to the end of the list, and
 * commentCount, hasMorePage and the footer views record how far paging has got. A publisher
 * header, when shown, lets the user subscribe or unsubscribe, and that state is kept in
 * isAddSubcribed.
 */
package com.cmcm.onews.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.onews.comment.CommentListAdapter;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.JsonResultEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.event.NewsUrlEvent;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.RelatedLoad;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsChannel;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ScenarioInfo;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.dislike.SubscribeReport;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.CommentHeader;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.EmptyCommentHeader;
import com.cmcm.onews.ui.HeaderFooterCallback;
import com.cmcm.onews.ui.NewsOnePageHeaderGuiPushBack;
import com.cmcm.onews.ui.NewsOnePageHeaderVideoDetial;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsSourceHeaderView;
import com.cmcm.onews.ui.RelatedNewsView;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.CmVideoFragment;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.DeviceInfoUtils;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment registers itself as the list view's callback, so scroll events from DetailListView
 * come back through the HeaderFooterCallback methods below.
 */
public class NewsOnePageVideoFragment extends NewsBaseCommentFragment implements HeaderFooterCallback {

    private static final int MESAGGE_SHOW_RELATE_NEWS = 1002;
    private static final int MESSAGE_STRART_DISPLAY = 1001;
    private static final int SUBSCRIBE_TYPE_ADD = 1;
    private static final int SUBSCRIBE_TYPE_CANCEL = 2;
    public static final String KEY_SHARE_BY_APK = "key_share_by_apk";
    public static final int MESAGGE_SHARE_NEWS_BY = 1005;
    public static final int MESAGGE_SHARE_NEWS_BY_DEFAULT = 1009;
    public static final int MESAGGE_ERROR_CONTENT_ID = 1011;
    public static final String KEY_LOGIN_COMMENT_URL = "key_login_commnet_url";

    public static final int MESSAGE_ARTICLE_SUBSCRIBE = 1028;
    public static final int MESSAGE_ARTICLE_ISADD = 1029;
    /**
     * Created in initHandler during onCreateView, so it is null before the view exists;
     * shareNewsby checks for that.
     */
    FragmentMessageHandler mHandler;
    public DetailListView commentsListView;
    /**
     * Total comment count reported by the server, raised by one locally when a comment is added;
     * it is compared with the adapter's group count to decide whether more pages exist.
     */
    private long commentCount = 0;
    private String upack = "";
    private NewsOnePageHeaderVideoDetial mNewsOnePageHeaderVideoDetial;
    private RelatedNewsView mNewsOnePageHeaderDetailRelateNews;
    private CommentHeader mNewsOnePageHeaderComment;
    private EmptyCommentHeader mNewsOnePageHeaderEmptyComment;
    private CommentListAdapter commentsListAdapter;
    List associateNewses = new ArrayList();
    String associateUpack = "";
    private NewsOnePageHeaderGuiPushBack mNewsOnePageHeaderGuiPushBack;
    NewsOnePageVideoActivity mActivity;
    /**
     * True while fewer top-level comments are loaded than commentCount; onScrollStateChanged reads
     * it to decide whether to fetch the next page.
     */
    private boolean hasMorePage = false;
    private View mFootView;
    boolean mIsShowImg;
    private ViewGroup commentLoadMoreLayout;
    ProgressBar commentProgressBar;
    TextView commentLoadMoreText;
    private String mRelatedUpack;
    private String mContentId;
    NewsSourceHeaderView mNewsOnePageHeaderSubscribe;
    private boolean isShowPublisherHeader = false;
    /**
     * Local follow state for the publisher; subscribe flips it before the async channel change is
     * started.
     */
    boolean isAddSubcribed = false;
    FrameLayout mVideoContainer;
    public CmVideoFragment mCmVideoView;

    /**
     * Blocks repeated clickOpenCms launches until onResume sets it back to true.
     */
    boolean mIsOpenCms = true;

    public static NewsOnePageVideoFragment newInstance(
        NewsItem news,
        ONewsScenario scenario,
        int from,
        String relatedContentId,
        String relatedUpack,
        String scenario_back
    ){
        NewsOnePageVideoFragment page = new NewsOnePageVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putString(":scenario_back", scenario_back);
        args.putInt(":from", from);
        // NewsItem goes into the bundle as ContentValues, and onCreate rebuilds it with
        // fromContentValues; a null news throws here.
        args.putParcelable(":news", news.toContentValues());
        args.putString(":related_contentid", relatedContentId);
        args.putString(":related_upack", relatedUpack);
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // onCreateView and initData dereference mONews, so they rely on these arguments being
        // present.
        if (bundle != null) {
            mFrom = bundle.getInt(":from");

            ContentValues values = bundle.getParcelable(":news");
            mONews = NewsItem.fromContentValues(values);
            mScenario = bundle.getParcelable(":scenario");
            mBackChannel = bundle.getString(":scenario_back");
            mRelatedUpack = bundle.getString(":related_upack");
            SdkLog.logNewsDetail("DetailFragment mONews=" + mONews);
            NewsOnePageVideoActivity.logBuffer.append("3、初始化Fragment -->onCreate()正常 \n");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detialLayout = inflater.inflate(R.layout.onews_fragment_video_detail, container, false);

        commentsListView = (DetailListView) detialLayout.findViewById(R.id.comments_list_view);
        commentsListView.setCallback(this);

        // The footer is inflated with no parent and then added to the list, so it always sits
        // below the comment rows.
        mFootView = inflater.inflate(R.layout.onews_detail_list_footer, null);
        commentsListView.setScrollCalculationEnabled(false);
        commentsListView.addFooterView(mFootView);
        commentLoadMoreLayout = (ViewGroup) detialLayout.findViewById(R.id.comment_load_more_layout);
        commentProgressBar = (ProgressBar) detialLayout.findViewById(R.id.comment_progress_bar);
        commentLoadMoreText = (TextView) detialLayout.findViewById(R.id.comment_load_more_text);
        mVideoContainer = (FrameLayout) detialLayout.findViewById(R.id.video_container);
        // The publisher header is added only for non-out-link items that carry a usable subscribe
        // id; the flag set here is passed negated to the video detail header.
        if (!isOutLink()) {
            if (isShowPublisherInfo()) {
                initSubscribeHeader();
                isShowPublisherHeader = true;
            } else {
                isShowPublisherHeader = false;
            }
        }
        // Push-opened pages get an extra header that offers a way back to the channel named by
        // mBackChannel.
        if (isFromGcm()) {
            int platform = DeviceInfoUtils.getPlatformCode();
            mNewsOnePageHeaderGuiPushBack = new HeaderPushBackListener(this,getContext(), platform,mBackChannel);
        }
        mNewsOnePageHeaderVideoDetial = new NewsOnePageHeaderVideoDetial(getContext(), !isShowPublisherHeader);
        mNewsOnePageHeaderDetailRelateNews = new VideoCallbackAdapter(this, getContext(), true);
        mNewsOnePageHeaderDetailRelateNews.setCountText(R.string.onews_related_news);
        mNewsOnePageHeaderComment = new CommentHeader(getContext(), true);
        mNewsOnePageHeaderEmptyComment = new EmptyCommentHeader(getContext(), true);
        mIsShowImg = true;
        mCmVideoView = CmVideoFragment.newInstance();
        mCmVideoView.setOnLanScapeListener(new FullScreenListener(this));
        mCmVideoView.setIdVideoDetial(true);
        // commitAllowingStateLoss lets the player fragment be attached even if the host's state
        // has already been saved, at the cost of the transaction being lost on restore.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.video_container, mCmVideoView);
        fragmentTransaction.commitAllowingStateLoss();
        // initData binds mONews to the headers built above, initHandler must come before
        // initVideoView because that method sends the start-display message.
        initData();
        initHandler();
        initVideoView();
        return detialLayout;
    }


    public int getVideoTime() {
        if (mCmVideoView != null) {
            return mCmVideoView.getAllTime();
        }
        return 0;
    }

    public int getVideoPercent() {
        if (mCmVideoView != null) {
            return mCmVideoView.getPercent();
        }
        return 0;
    }

    /**
     * The cast assumes the container's parent is a LinearLayout; any other parent makes
     * getLayoutParams fail the cast.
     */
    final void setViewHeight(FrameLayout view, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * The null check stops the subscribe header being added twice; because it runs before
     * addHeader, it becomes the top header of the list.
     */
    private void initSubscribeHeader() {
        if (mNewsOnePageHeaderSubscribe == null && mONews != null) {
            mNewsOnePageHeaderSubscribe = new NewsSourceHeaderView(getContext());
            commentsListView.addHeaderView(mNewsOnePageHeaderSubscribe);
            mNewsOnePageHeaderSubscribe.bindNews(mONews);
            mNewsOnePageHeaderSubscribe.setMoreClickListener(new SubscribeClickListener2(this));
            mNewsOnePageHeaderSubscribe.setIconClickListener(new SubscribeToggleListener(this));
        }
    }



    /**
     * Headers appear in the order they are added and are passed as not selectable; the push-back
     * header exists only when isFromGcm was true in onCreateView.
     */
    private void addHeader() {
        commentsListView.addHeaderView(mNewsOnePageHeaderVideoDetial,null,false);
        if (isFromGcm()) {
            commentsListView.addHeaderView(mNewsOnePageHeaderGuiPushBack,null,false);
            mNewsOnePageHeaderGuiPushBack.setHeaderVisibility(View.VISIBLE);
        }
        commentsListView.addHeaderView(mNewsOnePageHeaderDetailRelateNews,null,false);
        commentsListView.addHeaderView(mNewsOnePageHeaderComment,null,false);
        commentsListView.addHeaderView(mNewsOnePageHeaderEmptyComment,null,false);
    }

    /**
     * Null or empty input leaves the previously shown related list in place; otherwise the first
     * ten are copied, so 25 items show items 0 to 9 and 4 items show all four.
     */
    final void updateRelateNews(List news) {
        if (news != null && news.size() > 0 && mNewsOnePageHeaderDetailRelateNews != null) {
            List tempList = new ArrayList();
            int k = 0;
            // show at most 10 related news
            if (news.size() > 10) {
                k = 10;
            } else {
                k = news.size();
            }
            for (int i = 0; i < k; i++) {
                tempList.add(news.get(i));
            }
            mNewsOnePageHeaderDetailRelateNews.setNews(tempList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for any other host, and reportAlgorithmCommentCount and
        // report_comment use it without a check.
        if (context instanceof  NewsOnePageVideoActivity) {
            mActivity = (NewsOnePageVideoActivity) context;
        }
    }



    private void initData() {
        mContentId = mONews.getContentId();


        mNewsOnePageHeaderVideoDetial.bindData(mONews);

        // The adapter keeps a reference to the list view and is then set as its adapter, so rows
        // come from commentsListAdapter below the headers.
        commentsListAdapter = new com.cmcm.onews.comment.CommentListAdapter(getActivity(),this);
        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);


    }

    private void initHandler() {
        mHandler = new FragmentMessageHandler(this);
    }


    /**
     * Paging fires only when scrolling stops with the last row visible; with 23 rows, including
     * headers and footer, lastVisible must be 22. Offline, the footer shows the no-more text
     * instead of a spinner.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                int last = view.getCount() - 1;
                int lastVisible = view.getLastVisiblePosition();
                if (hasMorePage && lastVisible == last) {
                    if(NetworkUtils.isNetworkConnected(OnewsManager.INSTAMCE.getContext())) {
                        showLoadMore();
                        loadMoreComments();
                    } else {
                        showNoMoreLayout();
                    }
                }
                break;
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrollY(int i, int scrollY, AbsListView absListView) {

    }

    public NewsItem getONews() {
        return mONews;
    }

    @Override
    public void onSizeChanged() {

    }

    /**
     * No header or footer is reported as hidden, so the list view treats all of them as visible.
     */
    @Override
    public int getInVisibleHeaderAndFooter() {
        return 0;
    }

    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int i) {
        return 0;
    }

    public boolean isFullScreen() {
        if (mCmVideoView != null) {
            return mCmVideoView.isFull();
        }
        return false;
    }

    public void backToPortrait() {
        if (mCmVideoView != null) {
            mCmVideoView.backToPortrait();
        }
    }

    /**
     * When the keyboard hides, the container goes back to a fixed 202 dp height unless the player
     * is full screen or already that tall.
     */
    public void hidedInput() {
        int widthViewHeight = DisplayUtils.dipToPixels(202);
        if (mVideoContainer.getHeight() != widthViewHeight) {
            if (mCmVideoView != null && !mCmVideoView.isFull()) {
                setViewHeight(mVideoContainer, widthViewHeight);
            }
        }

    }

    /**
     * The container only shrinks to fit above the keyboard; a larger height is ignored.
     */
    public void showedInput(int height) {
        if (height < mVideoContainer.getHeight()) {
            setViewHeight(mVideoContainer, height);
        }
    }

    /**
     * Playback resumes from the summary's seekTime, or from 0 when no summary exists; headers are
     * added after the player starts, and loading is deferred by posting a message instead of being
     * done inline.
     */
    private void initVideoView() {
        long pos = 0;
        if (mONews.getVideoSummary() != null) {
            pos = mONews.getVideoSummary().seekTime;
        }
        mCmVideoView.startPlay(mONews, true, pos);
        addHeader();
        Message msg = new Message();
        msg.what = MESSAGE_STRART_DISPLAY;
        mHandler.sendMessage(msg);
    }

    final void startDisplay() {
        NewsOnePageVideoActivity.logBuffer.append("7. startDisplay \n");
        displayData();
    }

    /**
     * Comments are requested before related news; the two requests run independently.
     */
    private void displayData() {

        loadComments();

        loadRelatedNews();
    }


    /**
     * Events arriving after the fragment has finished are ignored. A non-empty URL event becomes
     * the body and triggers a comment reload, and losing the network switches the footer to the
     * no-more text.
     */
    @Override
    public void onEventInUiThread(BaseEvent event) {
        super.onEventInUiThread(event);
        if(isFinish()){
            return;
        }
        if (event instanceof NewsUrlEvent) {
            String body = ((NewsUrlEvent) event).getUrl();
            if (!TextUtils.isEmpty(((NewsUrlEvent) event).getUrl())) {
                SdkLog.logNewsDetail("[loadDetail] news body translate result 1 : " + ((NewsUrlEvent) event).getUrl());
                mONews.setBody(body);
                loadComments();
            }
        } else if (event instanceof JsonResultEvent) {
            onHandleFeedbackResult((JsonResultEvent) event);
        } else if (event instanceof NetworkChangedEvent) {
            NetworkType type = ((NetworkChangedEvent) event).getNetwork();
            if(type==NetworkType.NO){
                showNoMoreLayout();
            }
        }
    }

    /**
     * The toast is shown only while the fragment is visible and attached, so results that arrive
     * late are dropped silently.
     */
    private void onHandleFeedbackResult(JsonResultEvent event) {
        if (isVisible() && getActivity() != null) {
            if (event.isSuccess()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.onews_feedback_success),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.onews_feedback_failed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The URL travels in the message bundle under KEY_SHARE_BY_APK; if the handler has not been
     * created yet the request is dropped.
     */
    public void shareNewsby(String url) {
        Message msg = new Message();
        msg.what = MESAGGE_SHARE_NEWS_BY;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHARE_BY_APK, url);
        msg.setData(bundle);
        if(mHandler !=null){
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Push-opened pages use the titled exposure report. Otherwise, if mFrom is not 55 and either
     * the related content id or mRelatedUpack is empty, mFrom 56 uses the source exposure report
     * and other values the sourced click report; e.g. mFrom 3 with related id "abc" and empty
     * upack reports a sourced click. Only when both ids are present, or mFrom is 55, is the titled
     * click reported.
     */
    public void reportAlgorithmShare(String target) {
        if (mActivity != null) {
            if (isFromGcm()) {
                NewsReporter.reportNewsExposureTitled(mONews, mScenario, upack, target);
            } else {
                if (mFrom != 55 && (TextUtils.isEmpty(mActivity.getRelatedContentId()) || TextUtils.isEmpty(mRelatedUpack))) {
                    if (mFrom == 56) {
                        NewsReporter.reportNewsExposureSource(mONews, mScenario, mActivity.getRelatedContentId(), target);
                    } else {
                        NewsReporter.reportNewsClickSourced(mONews, mScenario, target);
                    }
                } else {
                    NewsReporter.reportNewsClickTitled(mONews, mScenario, mActivity.getRelatedContentId(), mRelatedUpack, target);
                }
            }
        }
    }

    /**
     * Uses the same branch condition as reportAlgorithmShare, sending commentCount as a string to
     * either the source display report or the meta exposure report.
     */
    private void reportAlgorithmCommentCount() {
        if (mFrom != 55 && (TextUtils.isEmpty(mActivity.getRelatedContentId()) || TextUtils.isEmpty(mRelatedUpack))) {
            NewsReporter.reportNewsDisplayWithSource(mONews, mScenario, String.valueOf(commentCount));
        } else {
            NewsReporter.reportNewsExposureWithMeta(mONews, mScenario, String.valueOf(commentCount),
                    mActivity.getRelatedContentId(), mRelatedUpack);
        }
    }

    /**
     * Shown and clicked related items are reported only while the related header is visible.
     */
    public void reportAlgorithm() {
        if (mNewsOnePageHeaderDetailRelateNews != null && mNewsOnePageHeaderDetailRelateNews.getVisibility() == View.VISIBLE) {
            NewsReporter.reportNewsClicksList(mScenario, mNewsOnePageHeaderDetailRelateNews.getShownNews(),
                    mNewsOnePageHeaderDetailRelateNews.getClickedNews(),
                    associateUpack, mONews.getContentId());
        }
    }


    /**
     * Pausing flushes the related-news report unless the build is in debug mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isDebug()) {
            reportAlgorithm();
        }
    }

    /**
     * Each resume allows clickOpenCms again and, when the publisher header applies, re-reads the
     * subscribe state in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsOpenCms = true;
        if (!isOutLink()) {
            if (isShowPublisherInfo()) {
                isAdd();
            }
        }

    }

    /**
     * The 100 ms delay lets the newly inserted row be laid out before scrolling; nothing happens
     * while the list is still moving or empty.
     */
    public void scrollToComment() {
        if (commentsListAdapter != null && !commentsListAdapter.isEmpty() && commentsListView.isIdle()) {
            commentsListView.postDelayed(new ScrollToNextComment(this), 100);
        }
    }

    /**
     * Related news is fetched for the current content id with the scenario converted by
     * convertToType5 and the channel byte of the original scenario.
     */
    private void loadRelatedNews() {
        ONewsScenario t = ONewsScenario.convertToType5(mScenario);
        RelatedLoad l = new RelatedLoad(t);
        new RelateNewsLoadCallback(this).execute(new FetchRequest[]{l.build(mONews.getContentId(), mScenario.getChannelByte())});
    }



    /**
     * Sends "1" when replying to an existing comment and "0" otherwise; the last flag is "0" for a
     * logged-in user and "1" for a guest.
     */
    public void report_comment(boolean sencond) {
        report_comment(upack, mRelatedUpack, mActivity.getRelatedContentId(), sencond ? "1" : "0", isLogin() ? "0" : "1");
    }

    /**
     * The last loaded top-level comment is the paging anchor; with 20 groups, the comment at index
     * 19 is passed on. With no groups nothing is requested.
     */
    private void loadMoreComments() {
        if (commentsListAdapter == null || commentsListAdapter.getGroupCount() == 0) return;
        int latestCommentCount = commentsListAdapter.getGroupCount();
        Comment comment = commentsListAdapter.getComment(latestCommentCount - 1);
        super.loadMoreComments(comment);
    }
    @Override
    protected void updateCommentList() {
        super.updateCommentList();
        if (commentsListAdapter != null) {
            commentsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 256 replaces all comments, 257 appends a page and 258 inserts a new comment under the
     * current group position; any other type is ignored.
     */
    @Override
    public void displayComments(CommentList result, int type) {
        switch (type) {
            case 256: {
                displayAllComments(result);
            }
            break;
            case 257: {
                displayMoreComments(result);

            }
            break;
            case 258: {
                displayAddComments(result, this.getGroupPosition());
            }
            default:
            break;

        }
    }

    /**
     * Replies for one root comment replace its existing children; empty results leave them
     * untouched, and a detached fragment ignores the result.
     */
    @Override
    public void displayMoreFloorComments(CommentList result, String rootCommentId) {
        if (isDetached()) return;
        if (result.getComments() != null && result.getComments().size() > 0) {
            commentsListAdapter.replaceChildren(result.getComments(), rootCommentId);
        }
    }

    /**
     * Only CommentMapResult results are read, and the page lives under the map key "get". A
     * non-empty page removes the empty placeholder, stores the total and saves it in the
     * background; with 20 loaded of 57, hasMorePage becomes true. An empty map shows the
     * placeholder and resets the refresh time to 0.
     */
    @Override
    protected void displayAllComments(CommentList result) {
        if (result instanceof CommentMapResult) {
            Map comments = ((CommentMapResult) result).getCommentMap();
            if (!isEmpty(comments)) {
                List mComments = (List) comments.get("get");
                if (mComments != null && !mComments.isEmpty()) {
                    commentLoadMoreLayout.setVisibility(View.VISIBLE);
                    commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
                    commentsListAdapter.addComments(mComments);
                    commentsListAdapter.refreshAll();

                    commentCount = result.getTotalCount();
                    showCommentCount(commentCount);
                    if (mONews != null) {
                        mONews.setCommentCount(String.valueOf(commentCount));
                        BackgroundHandlerThread.post(new SaveNewsRunnable(this));
                    }
                    hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
                    if (!hasMorePage) {
                        showNoMoreLayout();
                    }
                }
            } else {
                mNewsOnePageHeaderEmptyComment.setVisibilityState(View.VISIBLE);
                commentsListener.setLastRefreshTime(0);
            }
        }
        // The comment header and the count report run for every result, including empty and
        // non-map ones.
        mNewsOnePageHeaderComment.setVisibilityState(View.VISIBLE);
        reportAlgorithmCommentCount();
    }

    /**
     * The spinner is hidden first, so a failed or empty page still ends the loading state.
     */
    @Override
    protected void displayMoreComments(CommentList result) {
        hideLoadMore();
        if (result instanceof CommentMapResult) {
            Map comments = ((CommentMapResult) result).getCommentMap();
            if(!isEmpty(comments)){
                List mComments = (List) comments.get("get");
                if(mComments !=null && !mComments.isEmpty()){
                    commentLoadMoreLayout.setVisibility(View.VISIBLE);
                    commentsListAdapter.appendComments(mComments);

                    commentCount = result.getTotalCount();
                    commentsListener.setLastRefreshTime(commentCount);
                }
            }
        }

        // hasMorePage is recomputed even when nothing was appended, so an empty page with an
        // unchanged count still settles the footer.
        if (commentsListAdapter != null) {
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
        }
    }




    /**
     * The reply flag passed to report_comment is true when replyTo is not null. Only the first
     * returned comment is inserted, and the count is raised locally, e.g. from 12 to 13, rather
     * than re-read from the server.
     */
    @Override
    public void displayAddComments(CommentList result, Comment replyTo) {
        report_comment(replyTo != null);
        mNewsOnePageHeaderComment.setVisibilityState(View.VISIBLE);
        if (result.getComments() != null && result.getComments().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            commentsListView.removeHeaderView(mNewsOnePageHeaderEmptyComment);
            Comment inserted = (Comment) result.getComments().get(0);

            commentsListAdapter.insertComment(inserted, replyTo);
            showCommentCount(++commentCount);
            if (mONews != null) {
                mONews.setCommentCount(String.valueOf(commentCount));
                BackgroundHandlerThread.post(new SaveNewsTask(this));
            }

            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            scrollToComment();
        } else {
            // An empty result shows the empty-comment header.
            mNewsOnePageHeaderEmptyComment.setVisibilityState(View.VISIBLE);
        }
    }

    /**
     * The loading text is set but hidden; only the spinner is visible until hideLoadMore or
     * showNoMoreLayout changes it.
     */
    private void showLoadMore() {
        if (getActivity() == null) {
            return;
        }
        String loadingText = getResources().getString(R.string.onews_loading_more);
        commentLoadMoreText.setText(loadingText);
        commentLoadMoreText.setVisibility(View.GONE);
        commentProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner is hidden on the UI thread through runOnUiThread, and only if it is still
     * showing.
     */
    private void hideLoadMore() {
        if (getActivity() == null) {
            return;
        }
        if (commentProgressBar.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new CommentProgressHider(this));
        }
    }

    /**
     * Any missing view or activity makes this a no-op, which covers network events arriving before
     * onCreateView.
     */
    private void showNoMoreLayout() {
        if (getActivity() == null || commentLoadMoreText == null || commentProgressBar == null) {
            return;
        }
        String noMoreText = getResources().getString(R.string.onews_no_more_comments);
        commentLoadMoreText.setText(noMoreText);
        commentLoadMoreText.setVisibility(View.VISIBLE);
        commentProgressBar.setVisibility(View.GONE);
    }



    /**
     * The first code is 4 when the header has a source image and 3 otherwise; the second is 0 for
     * icon clicks, and for other clicks 1 when subscribing and 2 when unsubscribing.
     */
    private void reportSubscribe(boolean isClickIcon, boolean isClickSubscribe) {
        if (isClickIcon) {
            if (mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                SubscribeReport.reportSubscribe(4, 0);
            } else {
                SubscribeReport.reportSubscribe(3, 0);
            }
        } else {
            if (mNewsOnePageHeaderSubscribe.hasSourceImage()) {
                if (isClickSubscribe) {
                    SubscribeReport.reportSubscribe(4, 1);
                } else {
                    SubscribeReport.reportSubscribe(4, 2);
                }
            } else {
                if (isClickSubscribe) {
                    SubscribeReport.reportSubscribe(3, 1);
                } else {
                    SubscribeReport.reportSubscribe(3, 2);
                }
            }
        }
    }

    /**
     * The header and report are updated before the async channel add or remove starts, so the UI
     * does not wait for it.
     */
    final void subscribe(ONewsChannel channel) {
        if (isAddSubcribed) {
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
     * A toast appears only on subscribe; unlike updateIcon this dereferences the subscribe header
     * without a null check.
     */
    final void updatePublisher(boolean isfocus) {
        if  (isfocus) {
            Toast.makeText(getActivity(), getContext().getString(R.string.onews_subscribe_success), Toast.LENGTH_SHORT).show();
        }
        mNewsOnePageHeaderSubscribe.setFollowIcon(isfocus);
        reportSubscribe(false, isfocus);
    }

    /**
     * Skips both the icon and the report when no subscribe header was created.
     */
    final void updateIcon(boolean isfocus) {
        if (mNewsOnePageHeaderSubscribe != null) {
            mNewsOnePageHeaderSubscribe.setFollowIcon(isfocus);
            reportSubscribe(true, isfocus);
        }
    }

    /**
     * The subscribe-state lookup runs on the background thread instead of the UI thread.
     */
    private void isAdd() {
        BackgroundHandlerThread.post(new SubscribeStateRunnable2(this));
    }

    /**
     * The channel is built from the publisher info, with the publisher name used both as name and
     * as the second label.
     */
    final void clickOpenPublisher() {
        if (mONews != null) {
            ScenarioInfo s = mONews.getPublisherInfo();
            if (s != null) {
                ONewsChannel channel = new ONewsChannel(s.getSubscribeId(),s.getName(),s.getScenario(),s.getName(),s.getIcon());
                OnewsManager.INSTAMCE.fetcher.openChannel(getContext(),channel);
            }
        }

    }

    /**
     * The flags come from parsing the hex action string; the guard allows one launch per resume,
     * and any exception is printed and swallowed.
     */
    public void clickOpenCms() {
        try {
            if (mONews != null && mONews.getOpenCmsInfo() != null && mONews.getOpenCmsInfo().getAction() != null &&mIsOpenCms) {
                mIsOpenCms  = false;
                OnewsManager.INSTAMCE.openNewsTimed(
                    getActivity(),
                    mScenario,
                    mONews,
                    ItemFlags.parseHexFlag(
                            mONews.getOpenCmsInfo()
                            .getAction()
                    )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An item counts as an out link when its action equals the hex flag string for 1.
     */
    private boolean isOutLink() {
        return mONews != null && mONews.getAction() != null
                && ItemFlags.toHexFlag(1).equals(mONews.getAction());
    }
    /**
     * The open-CMS subscribe id wins when it is neither "0" nor empty; otherwise the publisher's
     * id decides. E.g. a CMS id "0" with publisher id "15" returns true, and both missing returns
     * false.
     */
    private boolean isShowPublisherInfo() {
        if (mONews != null) {
            ChannelInfo video = mONews.getOpenCmsInfo();
            ScenarioInfo pulicher = mONews.getPublisherInfo();
            if (video != null) {
                if ("0".equals(video.getSubscribeId()) || TextUtils.isEmpty(video.getSubscribeId())) {
                    if (pulicher != null) {
                        if ("0".equals(pulicher.getSubscribeId()) || TextUtils.isEmpty(pulicher.getSubscribeId())) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else if (pulicher != null) {
                if ("0".equals(pulicher.getSubscribeId()) || TextUtils.isEmpty(pulicher.getSubscribeId())) {
                    return false;
                } else {
                    return true;
                }
            }

        }
        return false;
    }
}
