/*
 * Comment-screen base fragment that forwards comment actions to a CommentCallback. onAttach sets
 * that callback only when the host is a NewsCommentActivity; with any other host every forwarding
 * method does nothing and getGroupPosition returns null. Praising queues a background submit and
 * posts a comment update. A CommentUpdateEvent arriving through onEventInUiThread then calls the
 * updateCommentList hook. Subclasses must supply displayComments and displayMoreFloorComments, and
 * may override the empty display hooks and isLogin.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.comment.CommentActionListener;
import com.cmcm.onews.comment.CommentCallback;
import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.CommentUpdateEvent;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.ui.NewsCommentActivity;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.BackgroundHandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class NewsBaseCommentFragment extends NewsBaseFragment implements CommentActionListener {

	protected CommentCallback commentsListener;

	protected void loadComments() {
		// Skipped when mFrom is 67 or the scenario is the default one;
		// isFromLockScreenOnlyForDetail reads mScenario, so onCreate or setScenario must have set
		// it first.
		if (commentsListener != null && !isFromLockScreenOnlyForDetail()) {
			commentsListener.onLoadFinished();
		}
	}

	protected void loadMoreComments(Comment rComment) {
		if (commentsListener != null) {
			commentsListener.removeComment(rComment);
		}
	}

	protected void showCommentCount(long count) {
		if (commentsListener != null)
			commentsListener.setLastRefreshTime(count);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (activity instanceof NewsCommentActivity) {
			commentsListener = (NewsCommentActivity) activity;
		}
	}

	protected void refreshComment(Comment rny) {
		if (commentsListener != null)
			commentsListener.updateComment(rny);
	}

	protected Comment getGroupPosition() {
		if (commentsListener != null)
			return commentsListener.getCurrentComment();
		return null;
	}

	@Override
	public void onEventInUiThread(BaseEvent event) {
		super.onEventInUiThread(event);
		if (event instanceof CommentUpdateEvent) {
			updateCommentList();
		}
	}

	protected void updateCommentList() {

	}

	/**
	 * True for a null map, an empty map, or one whose lists are all null or empty; e.g. {a: [], b:
	 * [c1]} returns false as soon as key b is reached.
	 */
	protected boolean isEmpty(Map<String, List<Comment>> dataMap) {
		if (dataMap != null) {
			Set<String> keys = dataMap.keySet();
			for (String k : keys) {
				List<Comment> nys = dataMap.get(k);
				if (nys != null && !nys.isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Keeps the first hotNum items: a 5-item list with hotNum 3 yields a new 3-item list, while a
	 * size of hotNum or less returns the same list object, not a copy. hotList must not be null.
	 */
	protected List subHotList(List hotList, int hotNum) {
		if (hotList.size() > hotNum) {
			List subHot = new ArrayList();
			for (int i = 0; i < hotNum; i++) {
				subHot.add(hotList.get(i));
			}
			return subHot;
		}
		return hotList;
	}

	@Override
	public void praiseComment(Comment rny) {
		if (rny != null) {
			// The update event is posted right after queuing, without waiting for the background
			// submit to run.
			BackgroundHandlerThread.post(new CommentSubmitRunnable(this, rny));
			EventPoster.postCommentUpdate();
		}

	}

	@Override
	public void replyComment(Comment rny , Comment hatemom) {
		if (commentsListener != null) {
			commentsListener.replaceComment(rny , hatemom);
		}
	}

	@Override
	public void moreFloorComment(Comment rny) {
		if (commentsListener != null) {
			commentsListener.addComment(rny);
		}
	}

	public abstract void displayComments(CommentList dynamicNewArrayList, int isRefresh);

	public abstract void displayMoreFloorComments(CommentList dynamicNewArrayList, String nyId);

	protected void displayAllComments(CommentList c) {

	}

	protected void displayMoreComments(CommentList dynamicNewArrayList) {

	}

	protected void displayRefreshComments(CommentList dynamicNewArrayList) {

	}

	protected void displayAddComments(CommentList dynamicNewArrayList, Comment rny) {
	}

	public void report_comment(String comment_id, String upack, String scenario, String from, String click_area) {
		// mFrom 4 always uses the meta click report. Otherwise, unless mFrom is 55, an empty
		// scenario or upack selects an exposure report (mFrom 56) or an impression report, and
		// every remaining case uses the full click report. E.g. mFrom 10 with scenario "" gives
		// reportNewsImpressionWithSource.
		if (isFromGcm()) {
			NewsReporter.reportNewsClickWithMeta(mONews, comment_id, from, click_area);
		} else if (mFrom != 55 && (TextUtils.isEmpty(scenario) || TextUtils.isEmpty(upack))) {
			if (mFrom == 56) {
				NewsReporter.reportNewsExposureFull(mONews , mScenario , scenario , upack, from , click_area );
			} else {
				NewsReporter.reportNewsImpressionWithSource(mONews, mScenario, from, click_area);
			}
		} else {
			NewsReporter.reportNewsClickWithFull(mONews, mScenario, scenario, upack, from, click_area);
		}
	}

	protected boolean isLogin() {
		return false;
	}
}
