/*
 * Shows a live blog's comments as a list with a footer, sliding "back" bar and comment count.
 * onCreate reads the news item from the arguments; onCreateView builds the list and starts the
 * first load. Results come back through displayComments, which dispatches on an action code.
 * Reaching the bottom while idle requests the next page. Each full load or refresh schedules a
 * delayed message on CommentHandler, tagged by lastCommentItem, and onPause/onResume stop and
 * restart that chain through isStopRefresh. commentCid lets comments the user posted be dropped
 * when a later refresh returns them again.
 */
package com.cmcm.onews.fragment;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.comment.result.CommentMapResult;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.comment.CommentActionListener;
import com.cmcm.onews.comment.CommentListAdapter;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.network2.NetworkType;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.ui.DetailListView;
import com.cmcm.onews.ui.HeaderFooterCallback;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.NetworkUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import news.scanner.technology.locker.R;

public class NewsLiveBlogCommentFragment extends NewsBaseCommentFragment implements CommentActionListener,
        HeaderFooterCallback {

    /**
     * Animation length in milliseconds, used when scrolling or a refresh moves the back bar.
     */
    private static final int DURATION = 150;
    /**
     * The back bar is moved between translationY -BACK_Y (hidden above) and 0 (shown); 46dp
     * becomes 92px at density 2.
     */
    private static final int BACK_Y = DensityUtils2.dipToPixels(
            NewsSdkManager.getContext(), 46.0F);

    private CommentListAdapter commentsListAdapter;
    public DetailListView commentsListView;
    private ViewGroup commentLoadMoreLayout;
    TextView commentLoadMoreText;
    ProgressBar commentProgressBar;
    private View mFootView;
    /**
     * 所有的评论数
     */
    private long commentCount = 0;
    /**
     * True only while the adapter holds fewer groups than commentCount; onScrollStateChanged
     * checks it before asking for another page.
     */
    private boolean hasMorePage = false;

    private RelativeLayout back;
    private TextView backTv;
    /**
     * True while the back bar is hidden: hideBack sets it and showBack clears it, so repeated
     * calls in the same direction do not animate again.
     */
    private boolean isShow = false;

    /**
     * Delay between a full load or refresh and the next scheduled message to the handler.
     */
    public static final int TIME_MILLIS = 60 * 1000;

    private CommentHandler handler = null;
    /**
     * The first message code is sent while no comment has been received yet, and the second once
     * lastCommentItem is set.
     */
    public static final int MESSAGE_DELAY_LOAD = 0x1001;
    public static final int MESSAGE_DELAY_REFRESH = MESSAGE_DELAY_LOAD + 1;
    /**
     * Element 0 of the latest non-empty full or refresh list. requestCommentsDelay sends it as the
     * message object, and its null or non-null value picks the message code.
     */
    private Comment lastCommentItem = null;
    /**
     * Ids of comments added locally through displayAddComments; a refresh drops a matching comment
     * and removes the id, so each id suppresses one copy.
     */
    private Set commentCid = new HashSet<>();
    private ObjectAnimator translateY;
    /**
     * The last scroll state, first visible position and first row's top; isCommentListOnTop reads
     * all three together.
     */
    private int mScrollState;
    private int mFirstVisibleItem;
    private int mFirstItemTop;
    /**
     * Set in onPause so that requestCommentsDelay schedules nothing until onResume clears it.
     */
    private boolean isStopRefresh;

    public static NewsLiveBlogCommentFragment newInstance(ONewsScenario scenario, NewsItem news, int from) {
        NewsLiveBlogCommentFragment fragment = new NewsLiveBlogCommentFragment();
        return setArgument(fragment, scenario, news, from);
    }

    /**
     * The news item is stored as ContentValues under ":news", and onCreate turns it back into a
     * NewsItem.
     */
    public static NewsLiveBlogCommentFragment setArgument(NewsLiveBlogCommentFragment fragment,
            ONewsScenario scenario, NewsItem news, int from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        bundle.putParcelable(":news", news.toContentValues());
        bundle.putInt(":from", from);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, mONews and mFrom keep whatever the base class already holds.
            mONews = NewsItem.fromContentValues((ContentValues) args.getParcelable(":news"));
            mFrom = args.getInt(":from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.onews__fragment_liveblog_comment_list, container, false);

        commentsListView = (DetailListView) root.findViewById(R.id.comment_list);
        back = (RelativeLayout) root.findViewById(R.id.news_list_back);
        backTv = (TextView) root.findViewById(R.id.fresh_btn);
        back.setOnClickListener(new ScrollToCommentClickListener(this));
        // At start isShow is false, so this sets it and moves the bar to -BACK_Y with zero
        // duration, which hides it at once.
        hideBack(0);
        mFootView = inflater.inflate(R.layout.onews_comment_more, null);
        commentsListView.addFooterView(mFootView);

        commentLoadMoreLayout = (ViewGroup) root.findViewById(R.id.comment_load_more_layout);
        commentProgressBar = (ProgressBar) root.findViewById(R.id.comment_load_more_progressbar);
        commentLoadMoreText = (TextView) root.findViewById(R.id.comment_load_more_btn);

        commentsListAdapter = new CommentListAdapter(getActivity(), this);
        commentsListAdapter.setListView(commentsListView);
        commentsListView.setAdapter(commentsListAdapter);
        commentsListView.setCallback(this);

        // The handler must exist before loadComments, because displayAllComments ends in
        // requestCommentsDelay, which posts to it.
        handler = new CommentHandler(this);

        loadComments();
        return root;
    }

    private void showBack(long duration) {
        if (isShow) {
            isShow = false;
            handleAnimation(true, duration);
        }
    }

    private void hideBack(long duration) {
        if (!isShow) {
            isShow = true;
            handleAnimation(false, duration);
        }
    }

    /**
     * The parameter shadows the field. True animates from -BACK_Y to 0 to slide the bar in, and
     * false does the reverse; each call replaces translateY with a new animator.
     */
    private void handleAnimation(boolean isShow, long duration) {
        if (back != null) {
            if (isShow)
                translateY = ObjectAnimator.ofFloat(back, "translationY", -BACK_Y, 0);
            else
                translateY = ObjectAnimator.ofFloat(back, "translationY", 0, -BACK_Y);
            translateY.setDuration(duration);
            translateY.start();

        }
    }

    /**
     * mFirstItemTop only changes while row 0 is visible, so it holds its last value after row 0
     * scrolls out. The check still fails then, because mFirstVisibleItem is no longer 0.
     */
    public boolean isCommentListOnTop() {
        return mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                mFirstVisibleItem == 0 &&
                mFirstItemTop == 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int count = view.getCount();
            int lastVisiblePosition = view.getLastVisiblePosition();
            // The count includes the footer row, so the footer must be the last visible row: 20
            // comments plus footer gives count 21, and paging starts when position 20 is visible.
            if (hasMorePage && lastVisiblePosition == count - 1) {
                if (NetworkUtils.isNetworkConnected(OnewsManager.INSTAMCE.getContext())) {
                    showLoadMore();
                    loadMoreComments();
                } else {
                    // Without a network connection the footer shows the last-comment text instead
                    // of a spinner, and no request is made.
                    showNoMoreLayout();
                }
            }
        }
    }

    @Override public void onEventInUiThread(BaseEvent event) {
        super.onEventInUiThread(event);
        // Losing the network switches the footer to the last-comment text, so a spinner is not
        // left running.
        if(event instanceof NetworkChangedEvent && ((NetworkChangedEvent)event).getNetwork() == NetworkType.NO){
            showNoMoreLayout();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        if (mFirstVisibleItem == 0) {
            // While position 0 is first visible, child 0 is that row; its top is 0 only when it is
            // fully scrolled in.
            View firstChild = view.getChildAt(mFirstVisibleItem);
            if (firstChild != null) {
                mFirstItemTop = firstChild.getTop();
            }
        }
        // Reaching the very top hides the back bar, since the newest comments are already in view.
        if (mFirstVisibleItem == 0 && mFirstItemTop == 0) {
            hideBack(DURATION);
        }
    }

    @Override
    public void onScrollY(int y, int direction, AbsListView me) {

    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    public int getInVisibleHeaderAndFooter() {
        return 0;
    }

    @Override
    public int getInVisibleHeaderAndFooterFromIndex(int index) {
        return 0;
    }

    @Override
    public void displayComments(CommentList result, int action) {
        // Codes 256 to 259 select full load, next page, added comment and refresh; any other code
        // is ignored.
        switch (action) {
        case 256:
            displayAllComments(result);
            break;
        case 257:
            displayMoreComments(result);
            break;
        case 258:
            displayAddComments(result, getGroupPosition());
            break;
        case 259:
            displayRefreshComments(result);
            break;
        default:
            break;
        }
    }

    @Override
    protected void displayAllComments(CommentList result) {
        // Only a CommentMapResult with a non-empty "get" list fills the adapter. Example: 20
        // groups against a total of 35 leaves hasMorePage true; at 35 of 35 the footer shows the
        // last-comment text.
        if (result instanceof CommentMapResult) {
            Map map = ((CommentMapResult) result).getCommentMap();
            if (!isEmpty(map)) {
                List<Comment> list = (List<Comment>) map.get("get");
                if (list != null && !list.isEmpty()) {
                    lastCommentItem = list.get(0);
                    commentLoadMoreLayout.setVisibility(View.VISIBLE);
                    commentsListAdapter.addComments(list);
                    commentsListAdapter.refreshAll();
                    commentCount = result.getTotalCount();
                    showCommentCount(commentCount);
                    hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
                    if (!hasMorePage) {
                        showNoMoreLayout();
                    }
                }
            }
        }
        // Scheduled even when the result was empty or unusable; lastCommentItem then stays null
        // and the load message code is used.
        requestCommentsDelay(TIME_MILLIS);
    }

    @Override
    protected void displayMoreComments(CommentList result) {
        hideLoadMore();
        if (result instanceof CommentMapResult) {
            Map map = ((CommentMapResult) result).getCommentMap();
            if (!isEmpty(map)) {
                List<Comment> list = (List<Comment>) map.get("get");
                if (list != null && !list.isEmpty()) {
                    commentLoadMoreLayout.setVisibility(View.VISIBLE);
                    commentsListAdapter.appendComments(list);
                }
            }
        }
        // Recomputed even when no page arrived, using the total from the full load, so the footer
        // settles either way.
        if (commentsListAdapter != null) {
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
        }
    }

    @Override
    protected void displayAddComments(CommentList result, Comment comment) {
        // The first returned comment is inserted relative to the comment given by the base class,
        // and its id is kept for later deduplication. The count is raised by one without asking
        // the server.
        if (result.getComments() != null && result.getComments().size() > 0) {
            commentLoadMoreLayout.setVisibility(View.VISIBLE);
            Comment resultComment = result.getComments().get(0);
            commentsListAdapter.insertComment(resultComment, comment);
            commentCid.add(resultComment.getCommentId());
            commentCount += 1;
            showCommentCount(commentCount);
            hasMorePage = commentsListAdapter.getGroupCount() < commentCount;
            if (!hasMorePage) {
                showNoMoreLayout();
            }
            scrollToComment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isStopRefresh = true;
        // Both message kinds are removed, so no pending message fires while the fragment is
        // paused.
        if (handler.hasMessages(MESSAGE_DELAY_LOAD)) {
            handler.removeMessages(MESSAGE_DELAY_LOAD);
        }
        if (handler.hasMessages(MESSAGE_DELAY_REFRESH)) {
            handler.removeMessages(MESSAGE_DELAY_REFRESH);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume after a pause restarts the chain; the first resume finds the flag false
        // and leaves scheduling to displayAllComments.
        if (isStopRefresh) {
            isStopRefresh = false;
            requestCommentsDelay(TIME_MILLIS);
        }
    }

    private void requestCommentsDelay(long delay) {
        if (!isStopRefresh) {
            Message msg = Message.obtain();
            if (lastCommentItem == null) {
                msg.what = MESSAGE_DELAY_LOAD;
            } else {
                msg.what = MESSAGE_DELAY_REFRESH;
            }
            msg.obj = lastCommentItem;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    @Override
    protected void displayRefreshComments(CommentList result) {
        // lastCommentItem is taken before filtering, so the next refresh uses this result's first
        // comment even if every entry is dropped.
        super.displayRefreshComments(result);
        if (result.getComments() != null && result.getComments().size() > 0) {
            lastCommentItem = result.getComments().get(0);
            List<Comment> list = result.getComments();
            if (!commentCid.isEmpty()) {
                // drop comments that were already added locally
                for (Iterator<Comment> iter = list.iterator(); iter.hasNext();) {
                    Comment resultComment = iter.next();
                    // Example: local ids {a} and refresh [b, a] leave the list as [b] and the set
                    // empty. Both iterators remove the match, so the same id is not used again.
                    for (Iterator iterator = commentCid.iterator(); iterator.hasNext();) {
                        String cid = (String) iterator.next();
                        if (resultComment.getCommentId().equals(cid)) {
                            iter.remove();
                            iterator.remove();
                        }
                    }
                }
            }
            // Remaining comments go to the top of the list and raise the count by their number.
            // The list scrolls to them if it is at the top; otherwise the back bar slides in.
            if (list.size() > 0) {
                commentsListAdapter.prependComments(list);
                commentCount += list.size();
                showCommentCount(commentCount);
                if (isCommentListOnTop()) {
                    scrollToComment();
                } else {
                    showBack(DURATION);
                }
            }
        }
        requestCommentsDelay(TIME_MILLIS);
    }

    @Override
    public void displayMoreFloorComments(CommentList result, String position) {
        // Replaces the children at the given position only when the result has comments.
        if (result.getComments() != null && result.getComments().size() > 0) {
            commentsListAdapter.replaceChildren(result.getComments(), position);
        }
    }

    private void loadMoreComments() {
        if (commentsListAdapter == null) {
            return;
        }
        // The next page is anchored on the last group in the adapter; with no groups there is no
        // anchor, and nothing is requested.
        int count = commentsListAdapter.getGroupCount();
        if (count == 0) {
            return;
        }
        Comment commentParent = commentsListAdapter.getComment(count - 1);
        super.loadMoreComments(commentParent);
    }

    public void scrollToComment() {
        // Scrolls only with a non-empty adapter and an idle list, and posts the scroll 100 ms
        // later.
        if (commentsListAdapter != null && !commentsListAdapter.isEmpty() && commentsListView.isIdle()) {
            commentsListView.postDelayed(new ScrollToFirstCommentRunnable(this), 100);
        }
    }

    private void showNoMoreLayout() {
        // getResources needs the fragment to be attached, so a detached fragment returns early.
        if (getActivity() == null) {
            return;
        }
        if (commentLoadMoreText != null && commentProgressBar != null) {
            String commentsTip1 = getResources().getString(R.string.onews_sdk_detail_last_comment);
            commentLoadMoreText.setText(commentsTip1);
            commentLoadMoreText.setVisibility(View.VISIBLE);
            commentProgressBar.setVisibility(View.GONE);
        }
    }

    private void showLoadMore() {
        if (getActivity() == null) {
            return;
        }
        // The loading text is set but kept hidden; only the spinner shows while a page loads.
        String commentsBeingLoad = getResources().getString(R.string.onews_comments_being_load);
        commentLoadMoreText.setText(commentsBeingLoad);
        commentLoadMoreText.setVisibility(View.GONE);
        commentProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoadMore() {
        if (getActivity() == null) {
            return;
        }
        // Acts only when the spinner is visible, and restores the footer through a runnable run on
        // the UI thread.
        if (commentProgressBar.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new ShowLoadMoreRunnable(this));
        }
    }
}
