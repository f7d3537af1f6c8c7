/*
 * View holder for ImageNewsCard rows. The constructor looks up the child views once and sets the
 * custom typeface on the comment count and relative time views. bind then fills the views from the
 * card in a fixed order: title, source and comment count, relative time, the extra stub, the
 * image, title color, tag, date, share icon, checkbox, then click listeners. The card's own bind
 * helpers do most of the text work. canRecycle lets the row be recycled only once its image is
 * ready.
 */
package com.cmcm.onews.ui.cards;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.wave.NewsItemRootLayout;
import com.cmcm.onews.ui.widget.NewsCheckBox;
import com.cmcm.onews.util.font.FontManager;

public class NewsCardHolder extends ImageViewHolder {

	/*********************************************/
	// 卡背景
	/*********************************************/
	NewsItemRootLayout rootLayout;
	/*********************************************/
	// 新闻base部分
	/*********************************************/
	// 标题
	TextView title;
	// 图片
	AsyncImageView image;

	/*********************************************/
	// 新闻扩展部分
	/*********************************************/
	// 尾部来源信息
	TextView source;
	// 底部标签（已读、置顶等）
	TextView time;
	// 日期
	TextView comment;
	// 底部分享
	ImageView shareIcon;
	// 相对时间
	TextView label;

	/*********************************************/
	// 其他部分
	/*********************************************/
	// 评论数
	TextView badge;
	// 选择框
	NewsCheckBox checkBox;
	// 扩展信息
	ViewStub extraStub;
	View inflatedView;

	public NewsCardHolder(View view) {
		super(view);
		image = (AsyncImageView) view.findViewById(R.id.news_image);
		title = (TextView) view.findViewById(R.id.news_title);
		source = (TextView) view.findViewById(R.id.news_source);
		rootLayout = (NewsItemRootLayout) view
				.findViewById(R.id.news_root);
		time = (TextView) view.findViewById(R.id.news_tag);
		comment = (TextView) view.findViewById(R.id.news_date);
		shareIcon = (ImageView) view.findViewById(R.id.news_share);
		badge = (TextView) view.findViewById(R.id.news_comment_count);
		extraStub = (ViewStub) view.findViewById(R.id.news_extra_stub);

		// Every layout using this holder must contain news_comment_count and news_relative_time,
		// since their typefaces are set without null checks.
		Typeface fontTypeface = FontManager.getInstance().getTypeface(view.getContext());
		badge.setTypeface(fontTypeface);
		label = (TextView) view.findViewById(R.id.news_relative_time);
		label.setTypeface(fontTypeface);
		checkBox = (NewsCheckBox) view
				.findViewById(R.id.news_check_box);

		NewsCard.clearTextView(title);
	}

	@Override
	public void bind(NewsCardBase item, boolean allowImage, boolean nightMode,
			boolean errorNoImage, boolean showBad, boolean showCritical,
			ImageLoader.ImageListener imageLoader) {
		// The card must be an ImageNewsCard with a non-null news item and scenario, because bind
		// uses both without checks.
		ImageNewsCard imageCard = (ImageNewsCard) item;
		// 标题
		title.setText(imageCard.getSummary());

		// 底部评论数
		imageCard.bindTexts(source, badge,
				imageCard.getInfoText().toString(), imageCard.getNewsItem()
						.getCommentCount());

		imageCard.bindRelativeTime(label, nightMode, imageCard.getNews().getStime(), imageCard.getNews().getPubtime());

		// The stub is inflated on the first enabled item and afterwards only shown or hidden,
		// because a ViewStub can be inflated only once.
		if (imageCard.getNews().isEnabled()) {
			if(inflatedView == null){
				inflatedView = extraStub.inflate();
				NewsCardBase.setVisibilityIfChanged(inflatedView, View.VISIBLE);
			} else {
				NewsCardBase.setVisibilityIfChanged(inflatedView, View.VISIBLE);
			}
		} else {
			if(inflatedView != null){
				NewsCardBase.setVisibilityIfChanged(inflatedView, View.GONE);
			}
		}

		// The image is shown and loaded only when both the card's showImage and the caller's
		// allowImage are true. The default resource is set before loadImage starts.
		if (imageCard.showImage) {
			if (allowImage) {
				NewsCardBase.setVisibilityIfChanged(image, View.VISIBLE);
				image.setDefaultImageResId(R.drawable.news_image_default);
				image.loadImage(imageCard.getFirstImageUrl(), imageLoader);
			} else {
				NewsCardBase.setVisibilityIfChanged(image, View.GONE);
			}
		} else {
			NewsCardBase.setVisibilityIfChanged(image, View.GONE);
		}

		// Read items get a half-transparent title color unless select mode is on. Both branches
		// set a color, so a reused row never keeps the previous card's color.
		if (imageCard.getNews().isRead() && !imageCard.isSelectMode()) {
			title.setTextColor(0x80212121);
		} else {
			title.setTextColor(0xff212121);
		}

		imageCard.bindTag(time, source);
		imageCard.bindDate(comment);

		// The share icon appears only on a collapsed card that is not in card layout, a promotion,
		// multi-channel or select mode.
		if (!item.isExpanded() && !imageCard.getScenario().isDevloc006()
				&& !imageCard.isPromotion() && !imageCard.isMultiChannel() && !imageCard.isSelectMode()) {
			NewsCardBase.setVisibilityIfChanged(shareIcon, View.VISIBLE);
		} else {
			NewsCardBase.setVisibilityIfChanged(shareIcon, View.GONE);
		}

		// The checkbox and selection background need select mode and selectability together.
		// Otherwise the checkbox is hidden and the row is reset to white.
		if(imageCard.isSelectMode() && imageCard.isSelectable()){
			NewsCardBase.setVisibilityIfChanged(checkBox, View.VISIBLE);
			checkBox.setChecked(imageCard.isSelected());
			itemView.setBackgroundColor(imageCard.isSelected() ? 0xffe9e9e9 : Color.WHITE);
		} else {
			NewsCardBase.setVisibilityIfChanged(checkBox, View.GONE);
			itemView.setBackgroundColor(Color.WHITE);
		}
		// This must stay after bindDate, because select mode hides the date view even when
		// bindDate has just shown it.
		if(imageCard.isSelectMode()){
			NewsCardBase.setVisibilityIfChanged(comment, View.GONE);
		}
		// The share listener is attached only when the icon exists, and the image listener only
		// when the open-pic setting allows it.
		imageCard.bindItemClick(shareIcon);
		imageCard.bindActionClick(image);

		// 加载中时隐藏评论数
		if(item.isLoading()){
			badge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean canRecycle() {
		// Recycling is allowed once isImageReady reports the image view ready.
		return isImageReady(image);
	}

	public NewsCheckBox getCheckBox() {
		return checkBox;
	}
}
