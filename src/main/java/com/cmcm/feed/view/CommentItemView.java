/*
 * Row view for one comment. The constructor inflates the layout and looks up the child views,
 * setComment stores the Comment, and bindComment fills the views and wires the clicks. setComment
 * must come before bindComment, which reads the comment without a null check. Clicks on the
 * container or the click area are passed to the ItemClickListener with the current comment.
 */
package com.cmcm.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.comment.result.Comment;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.CircleImageView;
import com.cmcm.onews.util.TextHelper;
import com.cmcm.onews.util.font.FontManager;

public class CommentItemView extends RelativeLayout implements View.OnClickListener {

	protected Context context;
	protected Comment comment;

	public RelativeLayout container;
	public CircleImageView avatar;
	public TextView title;
	public TextView time;

	public View clickArea;
	public TextView likeButton;
	public TextView likeCount;
	public TextView locationText;
	public TextView statusText;

	protected ItemClickListener listener;

	public CommentItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click is dropped.
		if(listener != null){
			listener.onItemClick(v,comment);
		}
	}

	public void initViews() {
		inflate(context, R.layout.r, this);

		container = (RelativeLayout) findViewById(R.id.D);
		avatar = (CircleImageView) findViewById(R.id.E);
		title = (TextView) findViewById(R.id.F);
		time = (TextView) findViewById(R.id.K);
		// The time, like button, location and status texts all get the typeface from FontManager.
		time.setTypeface(FontManager.getInstance().getTypeface(getContext()));
		clickArea = findViewById(R.id.H);
		likeButton = (TextView) findViewById(R.id.G);
		likeButton.setTypeface(FontManager.getInstance().getTypeface(getContext()));
		likeCount = (TextView) findViewById(R.id.I);
		locationText = (TextView) findViewById(R.id.dd);
		locationText.setTypeface(FontManager.getInstance().getTypeface(getContext()));
		statusText = (TextView) findViewById(R.id.J);
		statusText.setTypeface(FontManager.getInstance().getTypeface(getContext()));
	}

	public void bindComment() {
		container.setOnClickListener(this);
		clickArea.setOnClickListener(this);

		likeButton.setSelected(comment.isLiked());
		likeCount.setSelected(comment.isLiked());
		likeCount.setText(String.valueOf(comment.getLikeCount()));
		
		if (!TextUtils.isEmpty(comment.getNickname())) {		//姓名
			title.setText(comment.getNickname());
		} else {
			// Without a nickname, the title shows a name that TextHelper derives from the openId.
			String tmp = TextHelper.anonymizeName(comment.getOpenId());
			title.setText(tmp);
		}
		title.setTextColor(context.getResources().getColor(R.color.h));
		
		// The raw state string goes to TextHelper together with the current time in milliseconds.
		TextHelper.setTimeText(time, this.comment.getState(), System.currentTimeMillis());//时间
		
		if (!TextUtils.isEmpty(this.comment.getLocation())) {		//地点
			locationText.setVisibility(View.VISIBLE);
			// The location is shown after the prefix from string resource N and is hidden entirely
			// when empty.
			String tmp = context.getResources().getString(R.string.N) + this.comment.getLocation();
			locationText.setText(tmp);
		} else {
			locationText.setVisibility(View.GONE);
		}
		
		String circleName = comment.getCircleName();
		// The default image is set before either load path runs.
		avatar.setDefaultImage(R.drawable.e);
		// For say messages, the part of circleName before the colon replaces the title set above,
		// and the avatar URL is built from that name instead of the comment's avatar.
		if (TextHelper.isSayMessage(circleName)) {
			String name = TextHelper.getNameBeforeColon(circleName);
			title.setText(name);
			String url = TextHelper.buildFaceUrl(name);
			avatar.loadImage(url);
		} else {
			String avatarUrl = comment.getAvatar();
			avatar.loadImage(avatarUrl);
		}
	}
}
