/*
 * Abstract base for news list cards. It wraps a NewsItem and the ONewsScenario it belongs to and
 * turns them into title text, source text, tags, dates and relative times for a view holder such
 * as NewsCardHolder, which calls the bind helpers during its own bind. When AppSettings reports
 * total check enabled, debug prefixes are added to the title and source text. Visibility reporting
 * runs through setTop: its first call sends a ReportEvent2 show report and, when not top, a click
 * report, and every call sends a duration report. Cards count as the same when their content id
 * and scenario hex code match.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.fetch.NewsListOrder;
import com.cmcm.onews.dislike.ReportDuration;
import com.cmcm.onews.dislike.ReportEvent2;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.NewsBaseActivity;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.OrdParser;
import com.cmcm.onews.util.TimeFormatUtil;
import com.cmcm.onews.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class NewsCard extends NewsCardBase {

	// scenario信息
	private ONewsScenario scenario;
	/**
	 * The view holder bound to this card, set through setHolder. It may be null before binding,
	 * which ImageNewsCard.onResume checks.
	 */
	public ImageViewHolder holder;
	/**
	 * Vote state string. "1" and "-1" are the two states setAttitudeColors tells apart, and
	 * syncAttitude copies only those values from the item.
	 */
	public String voteState = "0";
	/**
	 * Starts at 3 and is set to 1 by the first setTop call.
	 */
	public int layoutStyle = 3;
	// 新闻 信息
	NewsItem news;
	protected boolean expanded = false;
	/**
	 * False until the first setTop call. Nothing in this class sets it back.
	 */
	private boolean pending = false;

	public NewsCard(NewsItem news, ONewsScenario scenario) {
		this.news = news;
		this.scenario = scenario;
	}

	public void setScenario(ONewsScenario scenario) {
		this.scenario = scenario;
	}

	public void setNews(NewsItem news) {
		this.news = news;
	}

	public void setHolder(ImageViewHolder imageViewHolder) {
		holder = imageViewHolder;
	}

	/**
	 * 新闻标题，多频道未展开时关键字飘红
	 */
	public CharSequence getSummary() {
		// With total check enabled, the title gets debug prefixes and is parsed as HTML.
		// Otherwise, a multi-channel card that is not expanded gets the keyword highlight, and
		// every other case returns the plain title, or "" for a null item.
		if (AppSettings.getInstance().isTotalCheckEnabled()) {
			if (news == null) {
				return "";
			} else {
				StringBuilder sb = new StringBuilder();
				// Each enabled prefix is formatted from a string resource, so the order is preload
				// marker, content id, then the cpack source text, all before the title.
				if (news.getXPreload() == 1) {
					sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
							.getContext(), R.string.debug_preload_format, "PRELOAD"));
				}
				if (AppSettings.getInstance().isNewsListDebug()) {
					sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
							.getContext(), R.string.debug_primary_format, news
							.getContentId()));
				}
				if (AppSettings.getInstance().isNewsCpack()) {
					sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
							.getContext(), R.string.debug_secondary_format,
							getSourceText()));
				}
				sb.append(news.getTitle());
				// The title is embedded in HTML here, so any markup characters in it are read as
				// markup and not shown as text.
				return Html.fromHtml(sb.toString());
			}
		} else {
			if (isMultiChannel()) {
				if (!isExpanded()) {
					if (news == null
							|| TextUtils.isEmpty(getNews().getTitle())) {
						return "";
					}
					return highlightKeyword(news.getTitle());
				} else {
					return news == null ? "" : news.getTitle();
				}
			}
			return news == null ? "" : news.getTitle();
		}
	}

	/**
	 * 新闻来源信息，调试模式下附加作者、来源和发布时间
	 */
	public CharSequence getInfoText() {
		// Author, source and publish time are prepended only for the flags that are on. The
		// display name from onWaveDone always comes last, and it is the whole result outside debug
		// mode.
		if (AppSettings.getInstance().isTotalCheckEnabled()) {
			StringBuilder sb = new StringBuilder();
			if (AppSettings.getInstance().isNewsListAuthor()) {
				sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
						.getContext(), R.string.debug_primary_format, news.getAuthor()));
			}
			if (AppSettings.getInstance().isNewsListSource()) {
				sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
						.getContext(), R.string.debug_secondary_format, news.getSource()));
			}
			if (AppSettings.getInstance().isNewsListPubtime()) {
				sb.append(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE
						.getContext(), R.string.debug_time_format, news.getPubtime()));
			}
			sb.append(onWaveDone());
			return Html.fromHtml(sb.toString());
		} else {
			return onWaveDone();
		}
	}

	/**
	 * Uses the open CMS name only when the name is non-empty, its subscribe id is empty or "0", and
	 * the publisher info is absent or its subscribe id is empty or "0". Otherwise it uses the plain
	 * source. A null news gives "".
	 */
	private String onWaveDone() {
		if(news == null){
			return "";
		}
		String result = news.getSource();
		// Example: a CMS name "X" with subscribe id "0" and no publisher info gives "X". A CMS
		// subscribe id of "123" falls back to getSource().
		if (news.getOpenCmsInfo() != null
				&& !TextUtils.isEmpty(news.getOpenCmsInfo().getName())
				&& (TextUtils.isEmpty(news.getOpenCmsInfo().getSubscribeId()) || "0"
						.equalsIgnoreCase(news.getOpenCmsInfo().getSubscribeId()))
				&& (news.getPublisherInfo() == null
						|| TextUtils.isEmpty(news.getPublisherInfo().getSubscribeId()) || "0"
							.equalsIgnoreCase(news.getPublisherInfo().getSubscribeId()))) {
			result = news.getOpenCmsInfo().getName();
		} else {
			result = news.getSource();
		}
		return result;
	}

	@Override
	public String getTitle() {
		// Returns the content id, not the headline. isSameItem and isSameNewsItem compare cards by
		// this value.
		return news != null ? news.getContentId() : "";
	}

	@Override
	public NewsItem getNewsItem() {
		return getNews();
	}

	/**
	 * 获取第一张图片url
	 */
	public String getFirstImageUrl() {
		if (news == null) {
			return "";
		}
		ArrayList<String> urls = news.getImageList();
		return (urls != null && !urls.isEmpty()) ? urls.get(0) : "";
	}

	/**
	 * 是否推荐
	 */
	public boolean isSpecialType() {
		// Flag 2 marks the special item that bindTag tags with tag_special.
		return getNews() != null && getNews().getFlag() == 2;
	}

	@Override
	public boolean isRead() {
		// Flag 1 counts as read only while the item was shown at most 10 times. For example, 11 shows
		// gives false.
		return getNews() != null ? getNews().getFlag() == 1 && getNews().getXStimes() <= 10
				: false;
	}

	@Override
	public void setPinState(boolean pinState) {
		// 取消时把已读标记清零
		if (getNews() != null && !pinState) {
			// Only flag 1 is cleared, and only when unpinning. Pinning, or any other flag value
			// such as 2, leaves the item unchanged.
			if (getNews().getFlag() == 1) {
				getNews().setFlag(0);
			}
		}
	}

	/**
	 * 是否有Extra消息
	 */
	public boolean hasExtraInfo() {
		// Always false in this class, so the extra tag in bindTag appears only if a subclass
		// overrides this.
		return false;
	}

	public NewsItem getNews() {
		return news;
	}

	public ONewsScenario getScenario() {
		return scenario;
	}

	/**
	 * 多频道需求，title中的关键字飘红
	 */
	public SpannableStringBuilder highlightKeyword(String title) {
		// Matching is case-insensitive because both strings are lowercased. The offsets found in
		// the lowercased copy are then applied as spans to the original title.
		SpannableStringBuilder style = new SpannableStringBuilder(title);
		String lowerTitle = title.toLowerCase();
		try {
			// The keyword comes from the item's extra info. A null item or null extra info throws
			// here, the catch below logs it, and the title comes back with no highlight.
			String value = news.getExtraInfo().toLowerCase();
			int start = 0;
			if (!TextUtils.isEmpty(lowerTitle) && !TextUtils.isEmpty(value)) {
				while (true) {
					// The emptiness check also keeps the loop from repeating forever, because
					// indexOf with an empty keyword would match at every start index.
					int indexOf = lowerTitle.indexOf(value, start);
					if (indexOf == -1) {
						break;
					} else {
						// The search resumes after the end of each match, so matches never
						// overlap. For example, keyword "ab" in "Abab" colors indexes 0 to 2 and 2
						// to 4, then indexOf returns -1.
						start = indexOf + value.length();
						if (OnewsManager.INSTAMCE.isStatusEnabled()) {
							Log.i("search", "value=" + value + ",indexOf="
									+ indexOf);
						}
						style.setSpan(
								new ForegroundColorSpan(Color.parseColor("#d4101e")),
								indexOf, value.length() + indexOf,
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return style;
	}

	/**
	 * 绑定底部来源文案和评论数
	 * 
	 * @param textView
	 * @param autorTextView
	 * @param infoText
	 * @param commentCount
	 */
	protected void bindTexts(TextView textView, TextView autorTextView,
			String infoText, String commentCount) {
		if (textView != null) {
			textView.setText(infoText);
			// 底部评论数
			if (autorTextView != null) {
				// The comment label is added only for a non-empty count other than "0". For
				// example, "12" becomes two spaces, the label, then "12". Any other count sets
				// empty text. The count view is set only when the source view is non-null.
				StringBuffer sb = new StringBuffer();
				if (!TextUtils.isEmpty(commentCount)
						&& !"0".equals(commentCount)) {
					sb.append(
							"  " + OnewsManager.INSTAMCE.getContext()
									.getString(R.string.comment_count_label))
							.append(commentCount);
				}
				autorTextView.setText(sb);
			}
		}
	}

	public void setAttitudeColors(TextView good, TextView bad,
			TextView underTitle, String voteState) {
		// Any state other than "1" or "-1", including null, falls to the last branch, which gives
		// all three views the same color.
		if ("1".equals(voteState)) {
			good.setTextColor(Color.parseColor("#FFD4101E"));
			bad.setTextColor(Color.parseColor("#FFD60811"));
			underTitle.setTextColor(Color.parseColor("#FF2B2B2B"));
		} else if ("-1".equals(voteState)) {
			good.setTextColor(Color.parseColor("#FF4A90E2"));
			bad.setTextColor(Color.parseColor("#FF2B2B2B"));
			underTitle.setTextColor(Color.parseColor("#FF4A90E2"));
		} else {
			good.setTextColor(Color.parseColor("#FF2B2B2B"));
			bad.setTextColor(Color.parseColor("#FF2B2B2B"));
			underTitle.setTextColor(Color.parseColor("#FF2B2B2B"));
		}
	}

	public void reportAttitude(ONewsScenario scenario, NewsItem news,
			String state) {
		if (news == null)
			return;
		// 异步更新
		BackgroundHandlerThread.post(new UpdateVotesTask(this, scenario, news, state));

		// The vote update is posted as an UpdateVotesTask to BackgroundHandlerThread before these
		// reports. state must be non-null here. "1" sends a click report and "-1" an exposure
		// report, both with arguments 1 and 1, and any other state only posts the update.
		if (state.equals("1")) {
			NewsReporter.reportNewsClickWithType(news, scenario, null,
					1, 1);
		} else if (state.equals("-1")) {
			NewsReporter.reportNewsExposureWithType(news, scenario, null,
					1, 1);
		}
	}

	public void syncAttitude() {
		if (getNews() != null) {
			String vote = getNews().getXHasUpdown();
			// Only "1" and "-1" are copied, so any other item value leaves voteState unchanged and
			// never resets it to "0".
			if ("1".equals(vote)) {
				voteState = "1";
			} else if ("-1".equals(vote)) {
				voteState = "-1";
			}
		}
	}

	public void openLink(String link) {
		ToastUtil.showToast(link);
	}

	protected void bindRelativeTime(TextView label,
			boolean newsListRelativeTime, String serverTime, String pubTime) {
		// In these early returns the label is left untouched, so it keeps whatever text and
		// visibility it had before.
		if (label == null || !newsListRelativeTime
				|| TextUtils.isEmpty(serverTime) || TextUtils.isEmpty(pubTime)
				|| getNews() == null)
			return;

		// serverTime is read as milliseconds and pubTime as seconds, as the *1000 below shows. A
		// value that does not parse returns and leaves the label unchanged.
		long serverTimestamp = 0l;
		long pubTimestamp = 0l;
		try {
			serverTimestamp = Long.valueOf(serverTime);
			pubTimestamp = Long.valueOf(pubTime);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// 如果相差3天以上，不显示
		long threeDays = 72 * 60 * 60 * 1000;
		// Example: server time 1,000,000,000,000 ms and publish time 999,700,000 s differ by
		// 300,000,000 ms, which is over the 259,200,000 ms limit, so the label is hidden.
		if (serverTimestamp - (pubTimestamp * 1000) > threeDays) {
			label.setVisibility(View.GONE);
		} else {
			// 获取当前时间
			long currentTime = System.currentTimeMillis();

			// 如果serverTime大于当前时间，显示0分钟
			if (currentTime < serverTimestamp) {
				label.setText(OnewsManager.INSTAMCE.getContext()
						.getResources().getString(R.string.relative_time_prefix)
						+ 0
						+ OnewsManager.INSTAMCE.getContext().getResources()
								.getString(R.string.time_unit_minute));
			} else {
				// The age shown is measured from the server time to now, not from the publish
				// time. The publish time only decides the three-day cutoff above.
				String timeFormat = formatTimeAgo(currentTime - serverTimestamp);
				if (TextUtils.isEmpty(timeFormat)) {
					label.setVisibility(View.GONE);
					return;
				}
				label.setText(OnewsManager.INSTAMCE.getContext()
						.getResources().getString(R.string.relative_time_prefix)
						+ timeFormat);
			}
			label.setVisibility(View.VISIBLE);
		}
	}

	private String formatTimeAgo(long timeAgo) {
		// Buckets: 72 h or more returns "", which makes the caller hide the label. 48 to 72 h
		// gives 2 days and 24 to 48 h gives 1 day. Below that the value is truncated to whole
		// hours or minutes: 5,400,000 ms gives 1 hour, 90,000 ms gives 1 minute, and under 60,000
		// ms gives 0 minutes.
		if (timeAgo >= (72 * 60 * 60 * 1000))
			return "";
		else if (timeAgo >= (48 * 60 * 60 * 1000))
			return 2
					+ OnewsManager.INSTAMCE.getContext().getResources()
							.getString(R.string.time_unit_day);
		else if (timeAgo >= (24 * 60 * 60 * 1000))
			return 1
					+ OnewsManager.INSTAMCE.getContext().getResources()
							.getString(R.string.time_unit_day);
		else if (timeAgo >= (60 * 60 * 1000))
			return timeAgo / (60 * 60 * 1000)
					+ OnewsManager.INSTAMCE.getContext().getResources()
							.getString(R.string.time_unit_hour);
		else if (timeAgo >= (60 * 1000))
			return timeAgo / (60 * 1000)
					+ OnewsManager.INSTAMCE.getContext().getResources()
							.getString(R.string.time_unit_minute);
		else
			return 0
					+ OnewsManager.INSTAMCE.getContext().getResources()
							.getString(R.string.time_unit_minute);
	}

	/**
	 * 底部标签
	 * 
	 * @param time
	 * @param source
	 */
	protected void bindTag(TextView time, TextView source) {
		if (time == null || source == null) {
			return;
		}

		// The branches below are tried in priority order: ad, card layout, stick, special, read,
		// extra. Only the first match sets the tag, so for example a read item that is also stuck
		// shows only the top tag.
		setVisibilityIfChanged(source, View.VISIBLE);
		if (isAdCard()) {
			// 广告
			setVisibilityIfChanged(time, View.VISIBLE);
			time.setBackgroundResource(R.drawable.bg_tag_ad);
			time.setText(R.string.tag_ad);
			time.setTextColor(0xffeb8b0d);
		} else if (source != null && scenario != null
				&& scenario.isDevloc006()) {
			// 卡片布局时隐藏标签
			setVisibilityIfChanged(time, View.GONE);
			// In card layout the source line stays visible only in select mode.
			if (!isSelectMode()) {
				setVisibilityIfChanged(source, View.GONE);
			}
		} else if (NewsListOrder.isStickActive(getNews())) {
			// 置顶
			setVisibilityIfChanged(time, View.VISIBLE);
			time.setBackgroundResource(R.drawable.bg_tag_top);
			time.setText(R.string.tag_top);
			time.setTextColor(0xff4290e1);
		} else if (isSpecialType()) {
			// 推荐
			setVisibilityIfChanged(time, View.VISIBLE);
			time.setBackgroundResource(R.drawable.bg_tag_special);
			time.setText(R.string.tag_special);
			time.setTextColor(0xffdd2d2d);
		} else if (isRead()) {
			// 已读
			setVisibilityIfChanged(time, View.VISIBLE);
			time.setBackgroundResource(R.drawable.bg_tag_read);
			time.setText(R.string.tag_read);
			time.setTextColor(0xff78a800);
		} else if (hasExtraInfo()) {
			// 额外信息
			setVisibilityIfChanged(time, View.VISIBLE);
			time.setBackgroundResource(R.drawable.bg_tag_extra);
			time.setText(R.string.tag_extra);
			time.setTextColor(0xffb2b2b2);
		} else {
			time.setVisibility(View.GONE);
		}
	}

	public boolean isAdCard() {
		return ItemFlags.parseHexFlag(news.getCtype()) == 512;
	}

	public static boolean isSameItem(NewsCard card1, NewsCard card2) {
		if (card1 != null && card2 != null) {
			// Both cards and their scenarios must be non-null to compare. A null card on either
			// side counts as different.
			return card1.getTitle().equals(card2.getTitle())
					&& card1.getScenario().getHexCode()
							.equals(card2.getScenario().getHexCode());
		}
		return false;
	}

	public static boolean isSameNewsItem(NewsItem item,
			ONewsScenario newsScenario, NewsCard card) {
		// Unlike isSameItem, this has no null checks, so the item, the scenario and the card's
		// scenario must all be non-null.
		return item.getContentId().equals(card.getTitle())
				&& newsScenario.getHexCode().equals(
						card.getScenario().getHexCode());
	}

	/**
	 * The body is empty, so the call from NewsCardHolder's constructor leaves the title unchanged.
	 */
	public static void clearTextView(TextView textView) {
	}

	/**
	 * 显示底部右下角时间戳
	 * 
	 * @param dateText
	 */
	public void bindDate(TextView dateText) {
		if (news == null || scenario == null || dateText == null) {
			return;
		}
		// 卡片布局时显示发布日期
		if (scenario.isDevloc006()) {
			// Only in card layout, and only when the item has a publish time, is the date shown.
			// It is parsed as seconds into milliseconds, with the current time passed as the
			// second argument.
			if (!TextUtils.isEmpty(news.getPubtime())) {
				setVisibilityIfChanged(dateText, View.VISIBLE);
				dateText.setText(TimeFormatUtil
						.formatDateTime(HtmlTextUtil
								.parseSecondsToMillis(
										getNews().getPubtime(),
										System.currentTimeMillis())));
			} else {
				setVisibilityIfChanged(dateText, View.GONE);
			}
		} else {
			setVisibilityIfChanged(dateText, View.GONE);
		}
	}

	private String getSourceText() {
		// Used only by the debug prefix in getSummary. It needs a non-null item.
		return OrdParser.parseOrd(getNews().getCpack());
	}

	protected void bindItemClick(View shareView) {
		if (shareView != null) {
			// Each bind replaces the view's click listener with a new GuideClickListener bound to
			// this card.
			shareView.setOnClickListener(new GuideClickListener(this));
		}
	}

	/**
	 * 把视图在屏幕上的位置（去掉状态栏高度）交给Activity
	 * 
	 * @param view
	 */
	protected void scrollToView(View view) {
		if (view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			Context context = view.getContext();
			// The status bar height is subtracted even when the context is not a NewsBaseActivity,
			// but in that case the result is never used.
			location[1] -= getStatusBarHeight(context);
			if (context != null && context instanceof NewsBaseActivity) {
				((NewsBaseActivity) context).onGuideDismiss(location);
			}
		}
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the internal dimension id through reflection and resolves it as a pixel size.
			// Any failure is caught and logged, and the method returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

	protected void bindActionClick(View image) {
		// When the open-pic setting is off, no listener is set here and none is cleared.
		if (AppSettings.getInstance().isNewsListOpenPic() && image != null
				&& getNews() != null) {
			image.setOnClickListener(new OpenAltasClickListener(this, image));
		}
	}

	public void reportShown() {
		// Sends the show report, which has event type 1.
		setSelectedState(true);
	}

	public void reportClicked() {
		// Sends the click report, which has event type 2.
		setReadState(true);
	}

	/**
	 * 第一次执行时上报展示，非top时同时上报点击
	 */
	@Override
	public void setTop(boolean top) {
		// pending makes the show and click reports happen once. Every later call only sends the
		// duration event with value 2.
		if (!pending) {
			pending = true;
			// Runs before the reports, so layoutStyle is already 1 when they are sent.
			this.setLayoutStyle(1);
			reportShown();
			if (!top) {
				reportClicked();
			}
		}
		reportDurationEvent(2);
	}

	public void setLayoutStyle(int style) {
		this.layoutStyle = style;
	}

	@Override
	protected void setSelectedState(boolean userShow) {
		// With no scenario nothing is reported. With a scenario, getNews() must be non-null, since
		// it is read without a check.
		if (getScenario() != null) {
			ReportEvent2 report = new ReportEvent2();
			report.setChannel(getScenario().getChannelByte());
			report.setShowCount(getNews().getXStimes());
			report.setTime((int) (System.currentTimeMillis() / 1000));
			report.setContentId(getTitle());
			report.setAction(userShow ? 1 : 3);
			// Scene is 5 for group byte 4, 10 for type21 scenarios, and 1 otherwise. An item with
			// a parent then replaces it with the item's display limit.
			if (getScenario() != null && getScenario().getGroupByte() == 4) {
				report.setScene(5);
			} else if (getScenario() != null && getScenario().isType21()) {
				report.setScene(10);
			} else {
				report.setScene(1);
			}
			if(getNews().getParent() != null){
				report.setScene(getNews().getDisplayLimit());
			}
			// ctype and display strings are reduced to their last "x"-separated number by
			// parseImageHeight.
			report.setCtype(parseImageHeight(getNews().getCtype()));
			report.setDisplay(parseImageHeight(getNews().getDisplay()));
			report.setEventType(1);
			report.report();
		}
	}

	@Override
	protected void setReadState(boolean userClick) {
		// Same fields as the show report, with event type 2 and no type21 scene.
		if (getScenario() != null) {
			ReportEvent2 report = new ReportEvent2();
			report.setChannel(getScenario().getChannelByte());
			report.setShowCount(getNews().getXStimes());
			report.setTime((int) (System.currentTimeMillis() / 1000));
			report.setContentId(getTitle());
			report.setAction(userClick ? 1 : 3);
			if (getScenario() != null && getScenario().getGroupByte() == 4) {
				report.setScene(5);
			} else {
				report.setScene(1);
			}
			if(getNews().getParent() != null){
				report.setScene(getNews().getDisplayLimit());
			}
			report.setCtype(parseImageHeight(getNews().getCtype()));
			report.setDisplay(parseImageHeight(getNews().getDisplay()));
			report.setEventType(2);
			report.report();

			// A preload flag of 1 also sends a third report with event type 3.
			if (getNews().getXPreload() == 1) {
				reportAdExtraEvent(userClick);
			}
		}
	}

	private void reportAdExtraEvent(boolean userClick) {
		// Called only from setReadState after its scenario check, so getScenario() is non-null
		// here.
		ReportEvent2 report = new ReportEvent2();
		report.setChannel(getScenario().getChannelByte());
		report.setShowCount(getNews().getXStimes());
		report.setTime((int) (System.currentTimeMillis() / 1000));
		report.setContentId(getTitle());
		report.setAction(userClick ? 1 : 3);
		if (getScenario() != null && getScenario().getGroupByte() == 4) {
			report.setScene(5);
		} else {
			report.setScene(1);
		}
		if(getNews().getParent() != null){
			report.setScene(getNews().getDisplayLimit());
		}
		report.setCtype(parseImageHeight(getNews().getCtype()));
		report.setDisplay(parseImageHeight(getNews().getDisplay()));
		report.setEventType(3);
		report.report();
	}

	private void reportDurationEvent(int duration) {
		// setTop always passes 2. Without a scenario no report is sent.
		if (getScenario() != null) {
			ReportDuration report = new ReportDuration();
			report.setChannel(getScenario().getChannelByte());
			report.setDuration(duration);
			report.report();
		}
	}

	private int parseImageHeight(String image) {
		if (TextUtils.isEmpty(image)) {
			return 0;
		}
		// Takes the part after the last "x". "640x360" gives 360, "512" gives 512 and "640x" gives
		// 640, because split drops trailing empty parts. "x" alone splits into an empty array,
		// which the length check turns into 0. A non-numeric part throws NumberFormatException to
		// the reporter.
		String[] imageInfo = image.split("x");
		if (imageInfo == null || imageInfo.length == 0) {
			return 0;
		}
		return Integer.parseInt(imageInfo[imageInfo.length - 1]);
	}

	protected boolean isPromotion() {
		// A null scenario reads as false in this check and in the two below.
		return scenario == null ? false : scenario.isType4();
	}

	public boolean isMultiChannel() {
		return scenario == null ? false : scenario.isType12();
	}

	public boolean isCardLayout() {
		return scenario == null ? false : scenario.isDevloc006();
	}

	public boolean isSelectMode() {
		// Select mode, selectability and selection use the base class fields show, enabled and
		// selected, which setShowState, setEnabledState and setPlayState set.
		return show;
	}

	@Override
	public void setShowState(boolean showState) {
		this.show = showState;
	}

	public boolean isSelectable() {
		return enabled;
	}

	@Override
	public void setEnabledState(boolean enabledState) {
		this.enabled = enabledState;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setPlayState(boolean playState) {
		this.selected = playState;
	}
	
	public NewsItem getOriginalNews() {
		// Returns the parent item, whose presence also switches the report scene to the display
		// limit.
		return news != null ? news.getParent() : null;
	}
}
