/*
 * Binds a StatusCardItem as a vote card and handles up and down taps. bind fills the labels,
 * colors, score (likes minus dislikes), summary, source and relative time, then makes this holder
 * the listener for both buttons. onClick updates the news item's counts and vote flag in memory,
 * recolors and animates the button, shows the new score, then reports the attitude through the
 * card and ReportStat.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.dislike.ReportStat;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class VoteCardViewHolder extends ImageViewHolder implements View.OnClickListener {

    private final TextView upButton;
    private final TextView downButton;
    private final TextView scoreView;
    private final TextView leftView;
    private final TextView rightView;
    private final TextView labelView;
    private final TextView summaryView;
    /**
     * Set in bind and read in onClick, so each tap acts on the latest bound card; a tap before the
     * first bind would dereference null.
     */
    private StatusCardItem cardItem;

    public VoteCardViewHolder(View v) {
        super(v);
        upButton = (TextView) v.findViewById(R.id.vote_up);
        downButton = (TextView) v.findViewById(R.id.vote_down);
        scoreView = (TextView) v.findViewById(R.id.vote_score);
        leftView = (TextView) v.findViewById(R.id.vote_source);
        rightView = (TextView) v.findViewById(R.id.vote_comment_count);
        labelView = (TextView) v.findViewById(R.id.item_relative_time);
        summaryView = (TextView) v.findViewById(R.id.vote_summary);

        Typeface tf = FontManager.getInstance().getTypeface(v.getContext());
        upButton.setTypeface(tf);
        downButton.setTypeface(tf);
        rightView.setTypeface(tf);
        labelView.setTypeface(tf);
    }

    @Override
    public void bind(NewsCardBase item, boolean showImage, boolean showTime, boolean showAction,boolean lastItemInGroup, boolean isModelLast, ImageLoader.ImageListener listener) {
        super.bind(item, showImage, showTime, showAction, lastItemInGroup, isModelLast, listener);
        cardItem = (StatusCardItem) item;
        upButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_up_label));
        downButton.setText(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_down_label));

        // At bind time the colors come from the stored up/down flag; onClick recolors from
        // voteState.
        cardItem.setAttitudeColors(scoreView, upButton, downButton, cardItem.getNews().getXHasUpdown());

        try {
            // For example, like "12" and dislike "5" show 7; if either value is not an integer,
            // the score shows 0.
            int score = Integer.parseInt(cardItem.getNews().getLikeCount()) - Integer.parseInt(cardItem.getNews().getDislikeCount());
            scoreView.setText(String.valueOf(score));
        } catch (NumberFormatException e) {
            scoreView.setText("0");
        }

        summaryView.setMaxLines(7);
        summaryView.setText(cardItem.getSummary());
        if (cardItem.getNews().isRead()) {
            summaryView.setTextColor(0x80212121);
        } else {
            summaryView.setTextColor(0xFF1E1E1E);
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed default
        // label.
        String subreddit = TextUtils.isEmpty(cardItem.getNews().getOriginalCategory()) ? "r/Redd" : cardItem.getNews().getOriginalCategory();

        cardItem.bindTexts(leftView, rightView, subreddit, cardItem.getNewsItem().getCommentCount());
        cardItem.bindRelativeTime(labelView, showTime, cardItem.getNews().getStime(), cardItem.getNews().getPubtime());

        cardItem.syncAttitude();

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NewsItem news = cardItem.getNews();

        if (v.getId() == R.id.vote_up) {
            // up vote
            try {
                // already upvoted: show a message and stop.
                if (cardItem.voteState.equals("1") || "1".equals(news.getXHasUpdown())) {
                    // voteState must be non-null because equals is called on it; this early return
                    // also skips reportAttitude and ReportStat.
                    cardItem.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_already_up));
                    return;
                }

                //  为之前是点踩的激活态，将点踩的数字-1
                if (cardItem.voteState.equals("-1") || "-1".equals(news.getXHasUpdown())) {
                    // Switching from a down vote first takes one back from the dislikes. For
                    // example, likes 10 and dislikes 3 become likes 11 and dislikes 2 below, for a
                    // score of 9.
                    news.setDislikeCount(String.valueOf(Integer.parseInt(news.getDislikeCount()) - 1));
                }

                upButton.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.vote_click));
                // voteState and the news item's flag are both set to "1", so a second up tap hits
                // the early return.
                cardItem.voteState = String.valueOf(1);
                cardItem.setAttitudeColors(scoreView, upButton, downButton, cardItem.voteState);

                int likeCount = Integer.parseInt(news.getLikeCount()) + 1;
                news.setLikeCount(String.valueOf(likeCount));
                news.setXHasUpdown("1");

                int score = likeCount - Integer.parseInt(news.getDislikeCount());
                scoreView.setText(String.valueOf(score));
            } catch (NumberFormatException e) {
                // A non-integer count shows 0, but the attitude is still reported below.
                scoreView.setText("0");
            }

            // The card receives the scenario, the changed news item and "1"; ReportStat gets (1,
            // 1) for up and (2, 1) for down.
            cardItem.reportAttitude(cardItem.getScenario(), news, "1");
            ReportStat.report(1, 1);
        } else if (v.getId() == R.id.vote_down) {
            // down vote
            try {
                // already downvoted: show a message and stop.
                if (cardItem.voteState.equals("-1") || "-1".equals(news.getXHasUpdown())) {
                    cardItem.openLink(OnewsManager.INSTAMCE.getContext().getString(R.string.vote_already_down));
                    return;
                }

                //  为之前是点赞的激活态，将点赞的数字-1
                if (cardItem.voteState.equals("1") || "1".equals(news.getXHasUpdown())) {
                    // This mirrors the up branch. For example, likes 10 and dislikes 3 after an
                    // earlier up vote become likes 9 and dislikes 4, for a score of 5.
                    news.setLikeCount(String.valueOf(Integer.parseInt(news.getLikeCount()) - 1));
                }

                downButton.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.vote_click));
                cardItem.voteState = String.valueOf(-1);
                cardItem.setAttitudeColors(scoreView, upButton, downButton, cardItem.voteState);

                int dislikeCount = Integer.parseInt(news.getDislikeCount()) + 1;
                news.setDislikeCount(String.valueOf(dislikeCount));
                news.setXHasUpdown("-1");

                int score = Integer.parseInt(news.getLikeCount()) - dislikeCount;
                scoreView.setText(String.valueOf(score));
            } catch (NumberFormatException e) {
                scoreView.setText("0");
            }

            cardItem.reportAttitude(cardItem.getScenario(), news, "-1");
            ReportStat.report(2, 1);
        }
    }

}
