/*
 * Header for a news page that shows the source name and icon of a news item and a follow icon,
 * above a spacer whose height callers set. bindNews picks channel info or publisher info,
 * bindSource sets the name, and loadSourceImage takes the icon from the bitmap cache or asks the
 * image loader, whose listener fills the view later. Clicks on the icon, the name and the dK view
 * are forwarded through the listener classes to the two listeners that callers set.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.extra.ImageLoader;
import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.model.ChannelInfo;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ScenarioInfo;
import com.cmcm.onews.sdk.R;

public class NewsSourceHeaderView extends LinearLayout {

	private SpacerFrameLayout spacer;
	private ImageView sourceImage;
	private ImageView followIcon;
	private TextView sourceName;
	private OnClickListener moreClickListener;
	private OnClickListener iconClickListener;
	private NewsItem news;
	ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();


	/**
	 * Both notify methods do nothing until a listener is set.
	 */
	void notifyMoreClicked(View view) {
		if (moreClickListener != null) {
			moreClickListener.onClick(view);
		}
	}

	void notifyIconClicked(View view) {
		if (iconClickListener != null) {
			iconClickListener.onClick(view);
		}
	}

	public NewsSourceHeaderView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.w, this);
		initViews();
	}

	public void setIconClickListener(OnClickListener listener) {
		iconClickListener = listener;
	}

	public void setMoreClickListener(OnClickListener listener) {
		moreClickListener = listener;
	}

	private void initViews() {
		// The spacer goes in at index 0, above the inflated content, and starts collapsed to 1
		// pixel.
		spacer = new SpacerFrameLayout(getContext());
		addView(spacer, 0);
		sourceImage = (ImageView) findViewById(R.id.dH);
		followIcon = (ImageView) findViewById(R.id.dJ);
		sourceName = (TextView) findViewById(R.id.dI);
		sourceImage.setOnClickListener(new HeaderIconClickListener(this));
		sourceName.setOnClickListener(new HeaderTitleClickListener(this));
		findViewById(R.id.dK).setOnClickListener(new HeaderMoreClickListener(this));
	}

	/**
	 * Only stores the height; the spacer uses it the next time it is made visible.
	 */
	public void setSpacerHeight(int height) {
		spacer.setPageHeight(height);
	}

	/**
	 * Acts only when the visibility changes. GONE shrinks the header to a 1-pixel list row instead
	 * of removing it, and VISIBLE always restores wrap-content height.
	 */
	public void setVisibilityState(int visibility) {
		if (this != null && getVisibility() != visibility) {
			setVisibility(visibility);
			if (visibility == View.GONE) {
				if (getHeight() != 1) {
					setLayoutParams(new AbsListView.LayoutParams(-1, 1));
				}
			}else if (visibility == VISIBLE){
				setLayoutParams(new AbsListView.LayoutParams(-1, -2));
				requestLayout();
			}
		}
	}

	public void bindNews(NewsItem news) {
		try {
			if (news != null) {
				this.news = news;
				ChannelInfo channelInfo = news.getOpenCmsInfo();
				ScenarioInfo scenarioInfo = news.getPublisherInfo();
				if (channelInfo != null) {
					// A channel id of "0" or an empty id counts as no channel, so the publisher
					// name and icon are used instead; a real channel id takes priority over the
					// publisher.
					if ("0".equals(channelInfo.getId()) || TextUtils.isEmpty(channelInfo.getId())) {
						if (scenarioInfo != null) {
							bindSource(scenarioInfo.getName(), scenarioInfo.getIcon());
						}
					}else {
						bindSource(channelInfo.getName(), channelInfo.getIcon());
					}
				}else if (scenarioInfo != null) {
					bindSource(scenarioInfo.getName(), scenarioInfo.getIcon());
				}
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Uses the same channel-id test as bindNews: true only when the last bound news has a channel
	 * id that is neither empty nor "0".
	 */
	public boolean hasSourceImage() {
		if (news != null) {
			ChannelInfo ci = news.getOpenCmsInfo();
			if(ci != null && !"0".equals(ci.getId()) && !TextUtils.isEmpty(ci.getId())){
				return true;
			}
		}
		return false;
	}

	public void setFollowIcon(boolean following) {
		if (following) {
			followIcon.setImageResource(R.drawable.F);
		}else {
			followIcon.setImageResource(R.drawable.E);
		}
	}


	private void bindSource(String title, String sourceUrl) {
		sourceName.setText(title);
		// With an empty url the icon view keeps its previous image.
		if (!TextUtils.isEmpty(sourceUrl)) {
			loadSourceImage(sourceImage, sourceUrl);
		}
	}

	private void loadSourceImage(ImageView imageView, String url) {
		ImageLoader imageLoader = BitmapCacheManager.getInstance().getImageLoader();
		// A cache hit is shown at once; a miss goes to the image loader, and
		// HeaderImageLoadListener caches and shows the result.
		Bitmap bitmap = imageLoader.getCache().getBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageLoader.get(url, new HeaderImageLoadListener(this, imageLoader, url, imageView));
	}
}
