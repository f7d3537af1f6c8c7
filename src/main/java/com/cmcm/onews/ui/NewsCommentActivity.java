/*
 * Abstract comment screen that builds comment requests for one news item and hands each to a
 * callback task. Subclasses must set newsItem before any request method runs, since each reads its
 * content id. The subclass handles results through onCommentAction and onCommentError.
 * replaceComment sets the comment and reply targets that postComment and getCurrentComment read.
 * Optionally the window content is wrapped in a SwipeBackLayout, which setBlurEnabled can lock.
 */
package com.cmcm.onews.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.comment.EventBuilder;
import com.cmcm.comment.result.Comment;
import com.cmcm.comment.result.CommentList;
import com.cmcm.onews.comment.CommentCallback;
import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.swipe.SwipeBackLayout;
import com.cmcm.onews.ui.swipe.SwipeConfig;
import com.cmcm.onews.ui.widget.CommentTipView;
import com.cmcm.onews.util.LocationLoader;
import com.cmcm.onews.util.NewsPreferences;

import java.util.HashSet;

public abstract class NewsCommentActivity extends NewsBaseActivity implements CommentCallback {
    protected long lastCommentId;
    protected NewsItem newsItem;
    protected Comment replyTarget;
    CommentPresenter presenter;
    protected Comment commentTarget;
    private CommentTipView tipView;
    SwipeConfig swipeConfig;
    private SwipeBackLayout blurLayout;

    /**
     * Ids already sent for removal, so repeated calls for one comment do nothing; it is never
     * cleared here.
     */
    HashSet sentCommentIds = new HashSet();

    /**
     * An alternative to onCreate that also builds the presenter; it calls the base onCreate
     * directly, so calling both would run the base setup and listener registration twice.
     */
    protected void initCommentPage(Bundle savedInstanceState, boolean useTranslucent) {
        super.onCreate(savedInstanceState);
        this.presenter = new CommentPresenter(this);
        if (useTranslucent) {
            this.setupBlurBackground();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new CommentPresenter(this);
    }

    // Wraps the window's original content view in a swipe-back layout.
    protected void setupBlurBackground() {
        this.swipeConfig = new SwipeConfig();
        this.swipeConfig.setWidth(Color.parseColor("#689F38"));
        this.swipeConfig.setHeight(Color.parseColor("#00000000"));
        this.swipeConfig.setMinVelocity(2400f);
        this.swipeConfig.setSettleRatio(0.4f);
        this.swipeConfig.setDragEnabled(true);

        // Must run after the content view is set, because child 0 of the decor view is taken out
        // and re-added inside the swipe layout at the same index.
        ViewGroup decor = (ViewGroup) this.getWindow().getDecorView();
        View originalContent = decor.getChildAt(0);
        decor.removeViewAt(0);
        this.blurLayout = new SwipeBackLayout(this, originalContent, this.swipeConfig);
        this.blurLayout.setId(R.id.dE);
        originalContent.setId(R.id.dD);
        this.blurLayout.addView(originalContent);
        decor.addView(this.blurLayout, 0);
        this.blurLayout.setSwipeListener(new NewsCommentBarListener(this));

    }

    private void onClose() {
        this.tipView = new CommentTipView(this);
    }

    public abstract void onCommentAction(CommentList list, int requestType);

    @Override
    public void removeComment(Comment comment) {
        if (!sentCommentIds.contains(comment.getCommentId())) {
            sentCommentIds.add(comment.getCommentId());
            EventBuilder event = new EventBuilder()
                .forCommentGet()
                .setResId(this.newsItem.getContentId())
                .setLastCid(comment.getCommentId())
                .setLastSt(comment.getMainStatus());
            new CommentDeleteCallback(this, comment).execute(event);
        }
    }

    public void postComment(String comment) {
        // With no commentTarget the rid is null and the post is top-level.
        String targetCommentId = (commentTarget != null) ? commentTarget.getCommentId() : null;
        EventBuilder event = new EventBuilder()
            .forCommentPub()
            .setNickname("anonymous")
            .setChannel(comment.trim())
            .setResId(this.newsItem.getContentId())
            .setRid(targetCommentId);
        event.setLon("");
        event.setLat("");
        // "0" is sent when location sharing is enabled and "1" when it is disabled.
        event.setLocationDisable(NewsPreferences.getInstance(this).isCommentLocationEnabled() ? "0" : "1");
        CityInfo cityInfo = LocationLoader.loadCachedLocation(this);
        // The city comes from the cached location only, and is an empty string when there is none.
        String locationStr = "";
        if (cityInfo != null) {
            locationStr = cityInfo.getCity();
        }
        event.setLocation(locationStr);
        new CommentSendCallback(this, targetCommentId).execute(event);
        // The tip view is created lazily by onClose and then reused for later posts.
        if (tipView == null) {
            onClose();
        }
        tipView.show(1, R.string.al);
    }

    @Override
    public void onLoadFinished() {
        EventBuilder event = new EventBuilder()
            .forCommentGet()
            .setResId(this.newsItem.getContentId());
        new CommentMessageHandler(this).execute(event);
    }

    @Override
    public void updateComment(Comment comment) {
        // Asks for at most 10 entries newer than the given comment, using its id and status.
        EventBuilder event = new EventBuilder()
            .forCommentRefresh()
            .setResId(this.newsItem.getContentId())
            .setTopCid(comment.getCommentId())
            .setTopSt(comment.getMainStatus())
            .setLimit(10);
        new CommentResultCallback(this).execute(event);
    }

    public abstract void onCommentError(CommentList commentList, String errorMsg);

    @Override
    public void addComment(Comment comment) {
        // A null anchor is ignored; otherwise more comments after it are requested.
        if (comment == null) return;
        EventBuilder event = new EventBuilder()
            .forCommentMore()
            .setResId(this.newsItem.getContentId())
            .setLastSt(comment.getMainStatus())
            .setCid(comment.getCommentId());
        new CommentCallbackWithCid(this, comment).execute(event);
    }

    @Override
    public void replaceComment(Comment commentTarget, Comment replyTarget) {
        this.commentTarget = commentTarget;
        this.replyTarget = replyTarget;
    }

    public abstract void handleBack();

    @Override
    public Comment getCurrentComment() {
        return replyTarget;
    }

    @Override
    public void setLastRefreshTime(long time) {
        // The time value is stored into the lastCommentId field.
        this.lastCommentId = time;
    }

    protected void setBlurEnabled(boolean enabled) {
        // No-op unless setupBlurBackground has built the layout.
        if (blurLayout != null) {
            this.blurLayout.setLocked(enabled);
        }
    }

    protected void hideTip(String tip) {
        // Both tip methods only dismiss an existing tip view and do nothing if none was created.
        if (tipView != null) this.tipView.dismiss();
    }

    protected void showTip(String tip, int callback) {
        if (tipView != null) this.tipView.dismiss();
    }

    protected void onReplySent(Comment comment) {
        EventPoster.postCommentUpdate();
    }

    protected boolean isGuideRequired() {
        // True when fromType is 67 or the current scenario is the default one.
        return fromType == 67 || this.scenario.isDefaultScenario();
    }

    protected String abbreviateName(String nickName) {
        try {
            // Names over 20 chars keep the first and last 10 around "..."; a 25-char name becomes
            // 24 chars with the colon. Null gives "null:".
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 20) {
                return nickName.substring(0, 10) + "..." + nickName.substring(nickName.length() - 10, nickName.length()) + ":";
            }
        } catch (Exception e) {
        }
        return nickName + ":";
    }
}
