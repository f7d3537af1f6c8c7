/*
 * Compound vote widget: it inflates its layout into itself and finds two circle vote views, their
 * count labels, two side panels and a horizontal vote view. The circles are tagged LEFT and RIGHT
 * and share one click handler. animatePanel plays an enter animation on the panel for a given side
 * and attaches a listener that hides the panel when the animation ends.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.font.FontManager;

public class OnewsVoteView extends RelativeLayout{
	private OnewsCircleVoteView leftCircleView;
	private OnewsCircleVoteView rightCircleView;
	private TextView leftCountView;
	private TextView rightCountView;
	private TextView leftPanel;
	private TextView rightPanel;
	OnewsHorizontalVoteView horizontalVoteView;

	boolean loaded = false;
    private Handler handler = new Handler();

	/**
	 * One handler instance is shared by both circles, so clicks from either side reach the same
	 * object.
	 */
	private VoteStateHandler voteClickListener = new VoteViewStateHandler(this);
	VoteDirectionCallback voteListener;
	public OnewsVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the children directly, so initViews must run after
		// this call for its findViewById lookups to succeed.
		LayoutInflater.from(context).inflate(R.layout.ak,
				this);
        initViews();
    }

    private void initViews(){
		leftCircleView = (OnewsCircleVoteView) findViewById(R.id.cO);
        rightCircleView = (OnewsCircleVoteView) findViewById(R.id.em);
        leftCountView = (TextView) findViewById(R.id.cN);
        rightCountView = (TextView) findViewById(R.id.el);

        leftPanel = (TextView) findViewById(R.id.dR);
        rightPanel = (TextView) findViewById(R.id.dS);

        // Sides are assigned before the click handler is attached, so each circle knows its
        // direction by the time it can report a click.
        leftCircleView.setStateListener(VoteDirection.LEFT);
        rightCircleView.setStateListener(VoteDirection.RIGHT);
        horizontalVoteView = (OnewsHorizontalVoteView) findViewById(R.id.bK);
		leftCircleView.setClickListener(voteClickListener);
		rightCircleView.setClickListener(voteClickListener);

		Typeface roboto = FontManager.getInstance().getTypeface(getContext());

		// getTypeface can return null; in that case the count labels keep their default typeface.
		if (roboto != null) {
			leftCountView.setTypeface(roboto);
			rightCountView.setTypeface(roboto);
		}
	}

	final void animatePanel(VoteDirection direction){
		// Any direction other than LEFT, including null, selects the right panel.
		final TextView target = direction == VoteDirection.LEFT ? leftPanel : rightPanel;
		Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.k);
		target.setAnimation(enterAnim);
		// The end listener is attached before the panel becomes visible, so it is in place when
		// the animation starts on the next draw.
		enterAnim.setAnimationListener(new HideOnAnimationEndListener(this, target));
		target.setVisibility(View.VISIBLE);
	}
}
