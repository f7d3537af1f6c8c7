/*
 * Query parameters for news backend calls. The constructor fills the values every request shares
 * from OnewsManager, NetworkState and the device locale, and each create* factory sets the
 * endpoint path from OnewsManager. Setters store single values through putParam under fixed keys.
 * buildUrl appends OnewsManager's cache-dir value to the URL built by BaseRequest.
 */
package com.cmcm.onews.http;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cmcm.config.NetworkState;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;

import java.util.Locale;

public class RequestParams extends BaseRequest {


	public static String version = "11";
	public static int defaultCount = 10;

	/**
	 * This is not a query parameter: NewsApi.executeGet passes this flag to HttpHelper along with
	 * the URL. requestHeadImage sets the separate head_image_req parameter.
	 */
	private boolean headImageReq = false;

	public RequestParams() {
		super();
		// baseUrl comes from OnewsManager at construction; the create* factories set path
		// afterwards.
		this.baseUrl = OnewsManager.INSTAMCE.buildUrlNews();
		Context context = OnewsManager.INSTAMCE.getContext();
		setPid(OnewsManager.INSTAMCE.getProductId());
		setMnc(NetworkState.getInstance(context).getSimMnc());
		setMcc(NetworkState.getInstance(context).getSimMcc());
		setNetworkMcc(NetworkState.getInstance(context).getNetworkMcc());
		setNetworkMnc(NetworkState.getInstance(context).getNetworkMnc());
		setChannel(String.valueOf(OnewsManager.INSTAMCE.getClientType()));
		setLanguage(localeTag(context));
		setNet(NetworkState.getInstance(context).getNetworkKey());

		String appVersion = OnewsManager.INSTAMCE.getAppVersion();
		// uuid is sent only for a non-empty app version.
		if (!TextUtils.isEmpty(appVersion)) {
			setUuid(appVersion);
		}

		// The value from getCity(), the user id or "", is stored through setDeclaredLanguage.
		setDeclaredLanguage(getCity());
		addDebugParams();
		// Statistics params are added last, so on a shared key they replace the values set above.
		params.putAll(OnewsManager.INSTAMCE.getStatistics().getParams());
	}

	/**
	 * Joins path with the act parameter, for example path /sub and act 1 give /sub/1; no base URL
	 * is included.
	 */
	public String buildUrl2() {
		return path + "/" + getParam("act");
	}

	/**
	 * Each factory builds the shared defaults and then sets only the endpoint path.
	 */
	public static RequestParams createPid() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getFreshPath();
		return params;
	}

	public static RequestParams createScenario() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getDetailPath();
		return params;
	}

	public static RequestParams createContent() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getInterestPath();
		return params;
	}

	public static RequestParams createNewsList() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getRelatedPath();
		return params;
	}

	public static RequestParams createPopular() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getAlbumPath();
		return params;
	}

	public static RequestParams createItem() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getLiveTextPath();
		return params;
	}

	public static RequestParams createCommon() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getOpencmsPath();
		return params;
	}

	public static RequestParams createList() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getCityPath();
		return params;
	}

	public static RequestParams createCity() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getLiveBlogPath();
		return params;
	}

	public static RequestParams createChannels() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getChannelListPath();
		return params;
	}

	public static RequestParams createSubscribe() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getSubscribePath();
		return params;
	}

	public static RequestParams createUserChannels() {
		RequestParams params = new RequestParams();
		params.path = OnewsManager.INSTAMCE.getSubscribeListPath();
		return params;
	}

	/**
	 * Stored as uuid; the constructor fills it with the app version.
	 */
	public void setUuid(final String push_client_id) {
		putParam("uuid", push_client_id);
	}

	/**
	 * Formats the configuration locale as language_country, for example English in the US gives
	 * en_US. A locale without a country gives a trailing underscore, as in en_.
	 */
	public static String localeTag(Context context) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		Locale locale = config.locale;
		return String.format(Locale.US, "%s_%s", locale.getLanguage(), locale.getCountry());
	}

	public void setScenario(final String scenario) {
		putParam("scenario", scenario);
	}

	public void setScenarioParam(final String param) {
		putParam("scenario_param", param);
	}

	/**
	 * Ids that ONewsScenario.isDevlocId accepts are not sent, and the channelid parameter is then
	 * left as it was.
	 */
	public void setChannelId(final String channelid) {
		boolean devlocId = ONewsScenario.isDevlocId(channelid);
		if(!devlocId) {
			putParam("channelid", channelid);
		}
	}

	public void setCtype(final String ctype) {
		putParam("ctype", ctype);
	}

	public void setAction(String action) {
		putParam("action", action);
	}

	//interface : subcribe
	public void setAct(String act) {
		putParam("act", act);
	}

	/**
	 * Stored as decimal text, for example 10 becomes "10".
	 */
	public void setCount(final int count) {
		putParam("count", String.valueOf(count));
	}

	public void setOffset(final String offset) {
		putParam("offset", offset);
	}

	public void setMode(final String mode) {
		putParam("mode", mode);
	}

	public void setPid(final String pid) {
		putParam("pid", pid);
	}

	public void setContentId(final String contentid) {
		putParam("contentid", contentid);
	}

	public void setInterest(final String interest) {

		putParam("interest", interest);
	}

	public void setLastUpdateTime(String lastupdatetime) {

		putParam("lastupdatetime", lastupdatetime);
	}

	public void setEarliestTime(String earliesttime) {

		putParam("earliesttime", earliesttime);
	}

	public void setId(final String id) {
		putParam("id", id);
	}

	/**
	 * Same decimal form as setCount, built by string concatenation.
	 */
	public void setSearchType(final int searchType) {
		putParam("search_type", "" + searchType);
	}

	public void setUserCity(final String city) {
		putParam("user_city", city);
	}
	public void setServerCity(final String city) {
		putParam("server_city", city);
	}

	/**
	 * Appends the value of OnewsManager.getCacheDir() to the base URL, treating null as "".
	 */
	@Override
	public String buildUrl() {
		String ext = OnewsManager.INSTAMCE.getCacheDir();
		if (ext == null)
			ext = "";
		return super.buildUrl() + ext;
	}

	/**
	 * Built the same way as buildUrl; NewsApi sends this form to the adapter's report calls.
	 */
	@Override
	public String buildQueryUrl() {
		String ext = OnewsManager.INSTAMCE.getCacheDir();
		if (ext == null)
			ext = "";
		return super.buildUrl() + ext;
	}

	/**
	 * Returns OnewsManager's user id, with null or empty mapped to "".
	 */
	public String getCity() {

		String userOldId = OnewsManager.INSTAMCE.getUserId();
		return TextUtils.isEmpty(userOldId) ? "" : userOldId;
	}

	public void setOpencmsId(String id) {
		putParam("opencms_id", id);
	}

	/**
	 * Sent as decimal text, like setCount.
	 */
	public void setPreload(int preload) {
		putParam("preload", String.valueOf(preload));
	}

	public void setNewUser(int newUser) {

		putParam("newuser", String.valueOf(newUser));
	}

	public void setKeywords(String keywords) {

		putParam("keywords", keywords);
	}

	public boolean getHeadImageReq() {
		return headImageReq;
	}

	public void setHeadImageReq(boolean headImageReq) {
		this.headImageReq = headImageReq;
	}

	public void setSubscribe(String subscribe) {
		putParam("subscribe", subscribe);
	}

	/**
	 * Adds head_image_req=true to the query, independent of the headImageReq flag.
	 */
	public void requestHeadImage() {
		putParam("head_image_req", "true");
	}
}
