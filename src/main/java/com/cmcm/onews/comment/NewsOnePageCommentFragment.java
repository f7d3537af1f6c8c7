/*
 * Shows one article's comments on a single page: the base fragment fetches comment lists and calls
 * displayComments, which routes full loads, further pages and a newly posted comment into the
 * adapter by type. Scrolling to the footer while more pages remain requests the next page, using
 * the last group as the cursor, and the footer switches between a progress bar and a no-more text.
 * A stopwatch, paused and resumed by lifecycle and visibility, measures time on the page, and
 * scroll depth through the comments is tracked; both are reported when the fragment pauses, hides
 * or destroys its view.
 */
package com.cmcm.onews.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.onews.dislike.CommentLoadReport;
import com.cmcm.onews.dislike.CommentViewNumReport;
import com.cmcm.onews.dislike.ReportType;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.fragment.NewsBaseCommentFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.HeaderFooterCallback;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.NetworkUtils;
import com.cmcm.onews.util.Stopwatch;
import com.cmcm.onews.util.font.FontManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class NewsOnePageCommentFragment extends NewsBaseCommentFragment implements HeaderFooterCallback {

    Activity activity;

    DetailListView commentsListView;
    CommentListAdapter commentsListAdapter;

    private TextView actionBarBack;
    private ViewGroup commentLoadMoreLayout;
    ProgressBar commentProgressBar;
    TextView commentLoadMoreText;

    /**
     * Server total of comments, raised by one per posted comment; hasMorePage compares it with the
     * adapter's regular count.
     */
    private long commentCount = 0;
    private boolean hasMorePage = false;

    /**
     * Stopped and resumed by onPause, onResume and onHiddenChanged, and reset after each report.
     */
    private Stopwatch commentTimeAdder = new Stopwatch();
    /**
     * Highest group index seen past the visible rows, or the full count once the end is reached;
     * reported on view destruction if non-zero.
     */
    private long viewCommentsNumber;
    /**
     * Number of further pages shown, sent with each load report.
     */
    private int freshCount = 0;
    private String commentPercentage;  // 用户滑动评论页占所有评论的百分比

    /**
     * The news item is stored as ContentValues under ':news'; onCreate reads back only the news
     * item and the from value.
     */
    public static NewsOnePageCommentFragment newInstance(
            NewsItem news, ONewsScenario scenario, int from) {
        NewsOnePageCommentFragment f = new NewsOnePageCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable(":scenario", scenario);
        args.putParcelable(":news",         news.toContentValues());
        args.putInt(":from", from);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mONews = NewsItem.fromContentValues((ContentValues) bundle.getParcelable(":news"));
            mFrom = bundle.getInt(":from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.H, container, false);
        // add listview footer
        View commonFooter = inflater.inflate(R.layout.W, null);
        initView(commonFooter, root);
        return root;
    }

    private void initView(View footer, View root) {
        commentsListView = (DetailListView) root.findViewById(R.id.M);
        // The footer becomes the last list item, which onScrollStateChanged watches to load the
        // next page.
        commentsListView.addFooterView(footer);
        commentLoadMoreLayout = (ViewGroup) root.findViewById(R.id.O);
        commentProgressBar = (ProgressBar) root.findViewById(R.id.P);
        commentLoadMoreText = (TextView) root.findViewById(R.id.N);

        // The fragment itself is the adapter's action listener, and the adapter is built without
        // the five-group limit.
        commentsListAdapter = new CommentListAdapter(getActivity(), this);
        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);
        commentsListView.setCallback(this);

        actionBarBack = (TextView) root.findViewById(R.id.b);
        actionBarBack.setTypeface(FontManager.getInstance().getTypeface(getActivity()));
        actionBarBack.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * Uses the last group as the paging cursor; nothing is requested while the list is empty.
     */
    private void loadMoreComments() {
        if (commentsListAdapter == null || commentsListAdapter.getGroupCount() == 0) {
            return;
        }
        Comment comment = null;
        comment = commentsListAdapter.getComment(commentsListAdapter.getGroupCount() - 1);
        super.loadMoreComments(comment);
    }

    private void showLoadMore() {
        if (getActivity() != null) {
            // Sets the load-more text but keeps it hidden, showing only the progress bar.
            String loadMore = getResources().getString(R.string.H);
            commentLoadMoreText.setText(loadMore);
            commentLoadMoreText.setVisibility(View.GONE);
            commentProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadMore() {
        // Acts only while the progress bar is showing, and posts the change to the UI thread.
        if (getActivity() != null && commentProgressBar.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new ShowLoadMoreRunnable(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The viewed count is narrowed to a short for its report, and the click report carries the
        // percentage from onScroll.
        if (viewCommentsNumber != 0) {
            CommentViewNumReport.reportCommentViewNum((short) viewCommentsNumber);
            NewsReporter.reportNewsClickWithToken(mONews, commentPercentage);
        }
        if (commentsListAdapter != null) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Time is stopped and reported only while visible, matching onResume, which resumes it
        // only then.
        if (isVisible()) {
            commentTimeAdder.stop();
            report();
        }
    }

    public void report() {
        // Reports only a positive elapsed time, then resets the stopwatch so a later pause or hide
        // does not send the same seconds again.
        if (commentTimeAdder.getElapsedSeconds() > 0) {
            int elapsedTime = commentTimeAdder.getElapsedSeconds();
            reportApptime_commentsview(elapsedTime);
            NewsReporter.reportNewsExposureWithToken(mONews, String.valueOf(elapsedTime));
            commentTimeAdder.reset();
        }
    }

    private void reportApptime_commentsview(int stayTime) {
        String catrgory = "", pageTag = "";
        catrgory = mONews != null ? getReportCategory(mONews.getCategories()) : "";
        pageTag = ReportType.COMMENT_PAGE;
        ReportType.report(22, mONews, stayTime, pageTag, catrgory);
    }

    /**
     * Returns the first entry of a JSON array string, for example ["a","b"] gives a; null, empty,
     * unparsable or non-string input gives an empty string.
     */
    private String getReportCategory(String categories) {
        String category = "";
        if (categories != null && (!categories.isEmpty())) {
            try {
                JSONArray jsonArray = new JSONArray(categories);
                category = jsonArray.length() > 0 ? (String)jsonArray.get(0) : "";
            } catch (Exception e) {}
        }
        return category;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            commentTimeAdder.resume();
        }
    }

    private void caculateTime(boolean resume) {
        if (resume) {
            commentTimeAdder.resume();
        } else {
            commentTimeAdder.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing resumes the stopwatch and hiding stops it, then reports the time.
        caculateTime(!hidden);
        if (hidden) {
            report();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The last list index is the footer, so loading starts only when scrolling stops with
            // the footer visible and more pages exist; offline, the no-more text is shown instead.
            int itemCount = view.getCount() - 1;
            int lastIndex = view.getLastVisiblePosition();
            if (hasMorePage && lastIndex == itemCount) {
                if (NetworkUtils.isNetworkConnected(OnewsManager.INSTAMCE.getContext())) {
                    showLoadMore();
                    loadMoreComments();
                } else {
                    showNoMoreLayout();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try{
            if (view instanceof ExpandableListView) {
                // Maps the flat position just past the last visible row to its group index,
                // keeping the highest seen.
                int firstGroupPosition = ExpandableListView.getPackedPositionGroup(((ExpandableListView) view).getExpandableListPosition(firstVisibleItem + visibleItemCount));
                viewCommentsNumber = Math.max(viewCommentsNumber, firstGroupPosition);
                if (viewCommentsNumber + 1 >= commentCount) {// 显示了最后的评论
                    viewCommentsNumber = commentCount;
                }
                // For example 30 of 120 viewed gives 0.25, formatted as 25 with no decimals.
                float percentage = (viewCommentsNumber / (float)commentCount);
                DecimalFormat df = new DecimalFormat("0");
                commentPercentage = df.format(percentage * 100);
            }
            if (visibleItemCount == totalItemCount) {//只显示一部分评论的情况
                viewCommentsNumber = commentCount;
                commentPercentage = "100";
            }
        } catch (Exception e){}
    }

    @Override
    public void onScrollY(int scrollY, int dy, AbsListView view) {
    }

    @Override
    public void onSizeChanged() {
    }

    @Override
    public int getInVisibleHeaderAndFooter() {
        return 0;
    }

    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int i) {
        return 0;
    }

    @Override
    protected void updateCommentList() {
        super.updateCommentList();
        if (commentsListAdapter != null) {
            commentsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayMoreFloorComments(CommentList moreFloorResult, String pgroupPosition) {
        // Only non-empty results replace the group's children; the adapter matches pgroupPosition
        // against comment ids.
        if (moreFloorResult.getComments() != null && moreFloorResult.getComments().size() > 0) {
            commentsListAdapter.replaceChildren(moreFloorResult.getComments(), pgroupPosition);
        }
    }

    @Override
    protected void displayAllComments(CommentList allComments) {
        if(allComments instanceof CommentMapResult) {
            // The top and hot lists are combined in that order and must both be present, since
            // addAll is called on each; subHotList receives the combined list and 10.
            Map<String, List<Comment>> commentMap = ((CommentMapResult) allComments).getCommentMap();
            if (!isEmpty(commentMap)) {
                commentLoadMoreLayout.setVisibility(View.VISIBLE);
                List<Comment> hotComments = new ArrayList<>();
                hotComments.addAll(commentMap.get("top"));
                hotComments.addAll(commentMap.get("hot"));
                if (!hotComments.isEmpty()) {
                    commentsListAdapter.addHotComments(subHotList(hotComments, 10));
                }
                List<Comment> comments = commentMap.get("get");
                if(comments != null && !comments.isEmpty()) {
                    commentsListAdapter.addComments(comments);
                }
                commentCount = allComments.getTotalCount();
                commentsListAdapter.refreshAll();
                // More pages exist while fewer regular comments are loaded than the server total.
                hasMorePage = commentsListAdapter.getCommentCount() < commentCount;
                if (!hasMorePage) {
                    showNoMoreLayout();
                }
            }
        }
    }

    @Override
    protected void displayMoreComments(CommentList moreComments) {
        // The progress bar is hidden and the load reported for every response, even one that adds
        // no comments.
        hideLoadMore();
        freshCount = freshCount + 1;
        CommentLoadReport.reportCommentLoading(mONews.getContentId(),freshCount);
        if(moreComments instanceof CommentMapResult) {
            Map<String, List<Comment>> commentMap = ((CommentMapResult) moreComments).getCommentMap();
            if (!isEmpty(commentMap)) {
                List<Comment> comments = commentMap.get("get");
                if (comments != null && !comments.isEmpty()) {
                    commentLoadMoreLayout.setVisibility(View.VISIBLE);
                    commentsListAdapter.appendComments(comments);
                    commentCount = moreComments.getTotalCount();
                }
            }
        }
        // Recomputed even when nothing was appended, using the last known total.
        hasMorePage = commentsListAdapter.getCommentCount() < commentCount;
        if (!hasMorePage) {
            showNoMoreLayout();
        }
    }

    @Override
    protected void displayAddComments(CommentList moreComments, Comment parent) {
        if (moreComments.getComments() != null && moreComments.getComments().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            Comment comment = (Comment) moreComments.getComments().get(0);
            commentsListAdapter.insertComment(comment, parent);
            // Checked after the insert but before the total grows, so the new comment counts as
            // loaded before it counts in the total: 9 loaded of 10 becomes 10 of 10 and shows the
            // no-more text, then the total becomes 11.
            hasMorePage = commentsListAdapter.getCommentCount() < commentCount;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            commentCount = commentCount + 1;
            showCommentCount(commentCount);
            scrollToComment();
        }
    }

    public void scrollToComment() {
        // Skips scrolling when there is nothing to show or the list is not idle; the scroll runs
        // 100 ms later, and if posting throws, the list jumps to position 0 instead.
        if (commentsListAdapter == null || commentsListAdapter.isEmpty() || !commentsListView.isIdle()) {
            return;
        } else {
            try {
                commentsListView.postDelayed(new ScrollToBottomRunnable(this), 100);
            } catch (Exception e) {
                Log.d(NewsOnePageCommentFragment.class.getName(), "scrollToComment throw exception");
                commentsListView.setSelection(0);
            }
        }
    }

    private void showNoMoreLayout() {
        // Guards against absent views, since it is also reached from network events and load
        // responses.
        if (getActivity() != null && commentLoadMoreText != null && commentProgressBar != null) {
            String noMore = getResources().getString(R.string.ao);
            commentLoadMoreText.setText(noMore);
            commentLoadMoreText.setVisibility(View.VISIBLE);
            commentProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayComments(CommentList comments, int commentType) {
        // Routes by type: 256 full load, 257 next page, 258 newly posted comment with
        // getGroupPosition() as its parent; other types are ignored.
        switch (commentType) {
            case 256:
                displayAllComments(comments);
                break;
            case 257:
                displayMoreComments(comments);
                break;
            case 258:
                displayAddComments(comments, getGroupPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventInUiThread(BaseEvent event) {
        super.onEventInUiThread(event);
        if (event instanceof NetworkChangedEvent) {
            NetworkChangedEvent networkEvent = (NetworkChangedEvent)event;
            // Losing the network shows the no-more text, hiding any progress bar.
            if (networkEvent.getNetwork() == NetworkType.NO) {
                showNoMoreLayout();
            }
        }
    }
}
