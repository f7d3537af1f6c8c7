/*
 * Shows one cricket match from a MatchInfo: the team names, and depending on the status code
 * either a countdown (1), live scores with a batting icon (2) or the result with a winner icon
 * (3). setModel stores the match and redraws through updateView. For status 1, scheduleRefresh
 * starts a Handler loop that rewrites the countdown every 5 seconds. The loop runs only while
 * refreshEnabled is set, the status stays 1 and isVisibleOnScreen agrees; detaching or
 * pauseRefresh cancels it, and attaching, setModel or resumeRefresh restarts it. Teams are read as
 * the first and second entries of the match's team list.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ResponseItem;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.util.DisplayUtils;

public class ONewsCricketGameView extends RelativeLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;

    private TextView countdownText;
    private TextView titleText;

    private LinearLayout teamOneLayout;
    private LinearLayout teamTwoLayout;
    private TextView teamOneTotal;
    private TextView teamOneName;
    private TextView teamTwoTotal;
    private TextView teamTwoName;
    private TextView teamOneScore;
    private TextView teamTwoScore;

    /**
     * The current match; while it is null, updateView changes nothing and the refresh loop stays
     * idle.
     */
    MatchInfo model;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and binds views;
     * updateView calls bindViews again while countdownText is null.
     */
    public ONewsCricketGameView(Context context) {
		this(context, null);
	}
    public ONewsCricketGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.onews_cricket_game_view, this);
        // The inflated layout must supply every id used in bindViews; a missing view stays null,
        // and only calls routed through setViewVisibility tolerate that.
        setPadding(0,0,0,DisplayUtils.dipToPixels(8));
        bindViews();
    }

    private void bindViews() {
        countdownText = (TextView) findViewById(R.id.cricket_countdown);

        titleText = (TextView) findViewById(R.id.cricket_title);

        leftIcon = (ImageView) findViewById(R.id.cricket_left_icon);
        teamOneName = (TextView) findViewById(R.id.cricket_team_one_name);
        teamOneLayout = (LinearLayout) findViewById(R.id.cricket_team_one_layout);
        teamOneScore = (TextView) findViewById(R.id.cricket_team_one_score);
        teamOneTotal = (TextView) findViewById(R.id.cricket_team_one_total);

        rightIcon = (ImageView) findViewById(R.id.cricket_right_icon);
        teamTwoName = (TextView) findViewById(R.id.cricket_team_two_name);
        teamTwoLayout = (LinearLayout) findViewById(R.id.cricket_team_two_layout);
        teamTwoScore = (TextView) findViewById(R.id.cricket_team_two_score);
        teamTwoTotal = (TextView) findViewById(R.id.cricket_team_two_total);
    }

    /**
     * Created on demand by scheduleRefresh, and set back to null on detach once its pending
     * callbacks are removed.
     */
    Handler handler = null;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRefresh();
    }
    
    private void scheduleRefresh() {
    	if(handler==null) {
            handler = new Handler();
        }
        // Any pending refresh is removed first, so repeated calls from attach, setModel and
        // resumeRefresh never leave two loops posting at once.
        handler.removeCallbacks(refreshRunnable);
        // Only status 1 has a countdown to refresh; any other status just cancels the loop here.
        if(model==null||1!=model.getStatus()) {
        	return;
        }
        // The countdown is written at once instead of waiting for the first 5-second tick.
        updateCountdown();
        handler.postDelayed(refreshRunnable, 5000);
        if(SdkLog.debug) {
            SdkLog.logNewsItemRefresh("************ ONewsCricketGameView onAttachedToWindow  "+this.hashCode());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler!=null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
        if(SdkLog.debug) {
            SdkLog.logNewsItemRefresh("************ ONewsCricketGameView onDetachedFromWindow");
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A paused view or a cleared model ends the loop without reposting, until
            // resumeRefresh or setModel starts it again.
            if(model==null || !refreshEnabled) {
                return;
            }
            if(SdkLog.debug) {
                SdkLog.logNewsItemRefresh("************ ONewsCricketGameView refresh ; "+model.getStatus()+" ; "+isVisibleOnScreen());
            }
            // The runnable reposts itself only while the match is still at status 1 and the view
            // passes isVisibleOnScreen, so scrolling the view away stops the loop until the next
            // scheduleRefresh.
            if(1==model.getStatus()&&isVisibleOnScreen()) {
                updateCountdown();
                handler.postDelayed(this, 5000);
            }
        }
    };

    final void updateCountdown() {
        String countdown = getCountdownText();
        // An empty text, which getCountdownText returns once the start time has passed, hides the
        // countdown view.
        if (TextUtils.isEmpty(countdown)||countdownText==null) {
            setViewVisibility(countdownText, View.GONE);
        } else {
            setViewVisibility(countdownText, View.VISIBLE);
            countdownText.setText(countdown);
        }
    }


    public void setModel(final MatchInfo model) {
        this.model = model;
        updateView();
    }

    private void updateView() {
        // Views are bound again when bindViews has not filled them, with countdownText serving as
        // the marker.
        if (countdownText==null) {
            bindViews();
        }
        if (model == null) {
            return;
        }
        // Refresh is scheduled before the status branches; status codes outside 1 to 3 only update
        // the names.
        scheduleRefresh();
        updateNames();
        if (1 == model.getStatus()) {
            titleText.setText(R.string.onews_cricket_live);
            setViewVisibility(countdownText, View.VISIBLE);
            showUpcoming();
        } else if (2 == model.getStatus()) {
            setViewVisibility(countdownText, View.GONE);
            titleText.setText(R.string.onews_cricket_live);
            showLiveScores();
        } else if (3 == model.getStatus()) {
            titleText.setText(R.string.onews_cricket_result);
            setViewVisibility(countdownText, View.GONE);
            showFinished();
        }
    }

    /**
     * Hides both score layouts and the left icon, and sets both names to opaque white.
     */
    private void showUpcoming() {
        setViewVisibility(teamOneLayout, View.GONE);
        setViewVisibility(teamTwoLayout, View.GONE);

        setViewVisibility(leftIcon, View.GONE);
        setViewVisibility(leftIcon, View.GONE);
        teamTwoName.setTextColor(Color.parseColor("#FFFFFFFF"));
        teamOneName.setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    /**
     * Each team's score layout is shown even when that team's entry is missing. A batting team
     * gets the batting icon and opaque text, while the other side gets half-transparent score and
     * total text.
     */
    private void showLiveScores() {
        ResponseItem one = getTeamOne(model);
        setViewVisibility(teamOneLayout, View.VISIBLE);
        if (one != null) {
            String[] scores = parseScore(one);
            // Scores appear only when parseScore found both parts; otherwise the team reads 0 and
            // /0.
            if (scores != null && scores.length > 1) {
                teamOneScore.setText(scores[0]);
                teamOneTotal.setText("/" + scores[1]);
            } else {
                teamOneScore.setText("0");
                teamOneTotal.setText("/0");
            }
            if (one.isBatting()) {
                setViewVisibility(leftIcon, View.VISIBLE);
                leftIcon.setImageResource(R.drawable.onews_cricket_batting);

                teamOneScore.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamOneTotal.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamOneName.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                setViewVisibility(leftIcon, View.GONE);
                teamOneScore.setTextColor(Color.parseColor("#80FFFFFF"));
                teamOneTotal.setTextColor(Color.parseColor("#80FFFFFF"));
                teamOneName.setTextColor(Color.parseColor("#80FFFFFF"));
            }
        } else {
            teamOneScore.setText("0");
            teamOneTotal.setText("/0");
        }

        ResponseItem two = getTeamTwo(model);
        setViewVisibility(teamTwoLayout, View.VISIBLE);
        if (two != null) {
            String[] scores = parseScore(two);
            if (scores != null && scores.length > 1) {
                teamTwoScore.setText(scores[0]);
                teamTwoTotal.setText("/" + scores[1]);
            } else {
                teamTwoScore.setText("0");
                teamTwoTotal.setText("/0");
            }
            if (two.isBatting()) {
                setViewVisibility(rightIcon, View.VISIBLE);
                rightIcon.setImageResource(R.drawable.onews_cricket_batting);

                teamTwoScore.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamTwoTotal.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamTwoName.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                setViewVisibility(rightIcon, View.GONE);

                teamTwoScore.setTextColor(Color.parseColor("#80FFFFFF"));
                teamTwoTotal.setTextColor(Color.parseColor("#80FFFFFF"));
                teamTwoName.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        } else {
            teamTwoScore.setText("0");
            teamTwoTotal.setText("/0");
        }
    }

    /**
     * Here a missing team leaves its layout with whatever visibility it had. A result of win, in
     * any letter case, gives that team the winner icon and opaque text, and any other result dims
     * it.
     */
    private void showFinished() {
        ResponseItem one = getTeamOne(model);
        if (one != null) {
            setViewVisibility(teamOneLayout, View.VISIBLE);
            if (!TextUtils.isEmpty(one.getResult()) && "win".equalsIgnoreCase(one.getResult())) {
                setViewVisibility(leftIcon, View.VISIBLE);
                leftIcon.setImageResource(R.drawable.onews_cricket_winner);

                teamOneScore.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamOneTotal.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamOneName.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                setViewVisibility(leftIcon, View.GONE);

                teamOneScore.setTextColor(Color.parseColor("#80FFFFFF"));
                teamOneTotal.setTextColor(Color.parseColor("#80FFFFFF"));
                teamOneName.setTextColor(Color.parseColor("#80FFFFFF"));
            }
        }
        ResponseItem two = getTeamTwo(model);
        if (two != null) {
            setViewVisibility(teamTwoLayout, View.VISIBLE);
            if (!TextUtils.isEmpty(two.getResult()) && "win".equalsIgnoreCase(two.getResult())) {
                setViewVisibility(rightIcon, View.VISIBLE);
                rightIcon.setImageResource(R.drawable.onews_cricket_winner);

                teamTwoScore.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamTwoTotal.setTextColor(Color.parseColor("#FFFFFFFF"));
                teamTwoName.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                setViewVisibility(rightIcon, View.GONE);

                teamTwoScore.setTextColor(Color.parseColor("#80FFFFFF"));
                teamTwoTotal.setTextColor(Color.parseColor("#80FFFFFF"));
                teamTwoName.setTextColor(Color.parseColor("#80FFFFFF"));
            }
        }
    }

    /**
     * A setVisibility call that tolerates null, used wherever a bound view might be absent.
     */
    private void setViewVisibility(View v, int visibility) {
        if(v!=null){
            v.setVisibility(visibility);
        }
    }

    private void updateNames() {
        ResponseItem one = getTeamOne(model);
        if (one != null) {
            teamOneName.setText(one.getText());
        }
        ResponseItem two = getTeamTwo(model);
        if (two != null) {
            teamTwoName.setText(two.getText());
        }
    }

    /**
     * Team one is the first entry of the teams list and team two the second. Either is null when
     * the list is null or too short, so a one-element list yields only team one.
     */
    private ResponseItem getTeamOne(MatchInfo match) {
        if (match == null || match.getTeams() == null || match.getTeams().isEmpty()) {
            return null;
        }
        return match.getTeams().get(0);
    }

    private ResponseItem getTeamTwo(MatchInfo match) {
        if (match == null || match.getTeams() == null || match.getTeams().size() <= 1) {
            return null;
        }
        return match.getTeams().get(1);
    }

    /**
     * Formats the time until the start as H:MM:SS, with the hours neither padded nor capped,
     * reading getStartTime as seconds. For 3725 seconds left: hours 1, minutes (3725-3600)/60 = 2,
     * seconds 5, giving 1:02:05. No model, or a start time now or in the past, gives the empty
     * string.
     */
    private String getCountdownText() {

        String result = "";
        if (model != null) {
            long startTimeMills = model.getStartTime() * 1000L;
            if (startTimeMills > System.currentTimeMillis()) {
                long secondsRemainder = (startTimeMills - System.currentTimeMillis()) / 1000;
                int hours = (int) (secondsRemainder / 60 / 60);
                result += hours + ":";
                int mins = (int) ((secondsRemainder - 60 * 60 * hours) / 60);
                if (mins < 10) {
                    result += "0" + mins + ":";
                } else {
                    result += mins + ":";
                }

                int seconds = (int) (secondsRemainder % 60);

                if (seconds < 10) {
                    result += "0" + seconds;
                } else {
                    result += seconds;
                }
            }
        }

        return result;
    }

    /**
     * Splits the score on '/' and keeps what precedes any '(' in the second part, so "150/3
     * (18.2)" becomes ["150", "3 "]. A score with no second part, such as "150" or "150/", yields
     * null, and so does any exception, including one from a null score.
     */
    private String[] parseScore(ResponseItem item) {
        String[] result = null;

        try {
            result = new String[2];
            String[] tmp = item.getScore().trim().split("/");

            if (tmp != null && tmp.length > 1) {
                result[0] = tmp[0];
                String res = tmp[1];
                tmp = res.split("\\(");
                if (tmp != null && tmp.length > 0) {
                    result[1] = tmp[0];
                } else {
                    result[1] = res;
                }
            } else {
                result = null;
            }

        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    
    private int width;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the new height in the field named width, and only when the height changes;
        // isVisibleOnScreen compares against half of it.
        super.onSizeChanged(w, h, oldw, oldh);
        if(oldh!=h) {
            width = h;
        }
    }
    
    /**
     * Looks three levels up the hierarchy. When that ancestor is a View, the result is whether its
     * bottom exceeds half of this view's recorded height, so a 200-pixel height needs a bottom
     * above 100. A shallower hierarchy counts as visible.
     */
    final boolean isVisibleOnScreen() {
        if(getParent()!=null) {
            ViewParent p = getParent();
            if(p!=null) {
                ViewParent p1 = p.getParent();
                if(p1!=null) {
                    ViewParent p2 = p1.getParent();
                    if(p2!=null&&(p2 instanceof View)) {
                        if(SdkLog.debug) {
                            SdkLog.logNewsItemRefresh("************ ONewsCricketGameView isvisible ; parent bottom " + ((View) p2).getBottom()+"  myheight"+width);
                        }
                        return ((View) p2).getBottom()>width/2;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A volatile flag read by the refresh runnable; pauseRefresh clears it and resumeRefresh sets
     * it again.
     */
    volatile boolean refreshEnabled = true;
    
    /**
     * Removes pending refreshes; while the flag is clear, any refresh that still runs returns
     * without reposting.
     */
    public void pauseRefresh() {
        refreshEnabled = false;
    	if(handler!=null) {
    		handler.removeCallbacks(refreshRunnable);
    	}
    }

    /**
     * Sets the flag again and restarts the loop through scheduleRefresh, which posts only for a
     * status-1 match.
     */
    public void resumeRefresh() {
        refreshEnabled = true;
        scheduleRefresh();
    }
}
