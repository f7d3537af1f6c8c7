/*
 * Models one news channel (name, icon, scenario and counters) and the static helpers that store
 * channel lists as JSON arrays in NewsChannelPreferences. Three stores are used: subscribed
 * channels, the full user channel list, and per-language lists, with ":no_value" written when a
 * list is null. The user's chosen order is a ";"-joined id string kept through
 * OnewsManager.INSTAMCE getStatus/setStatus. getSelectedChannels resolves that string against a
 * full list, and the insert, remove, merge and correct helpers rebuild it with joinChannelIds.
 * Lists fetched through NewsApi are written into the subscribed store before they are searched,
 * and two channels count as equal when their scenarios are equal.
 */
package com.cmcm.onews.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cmcm.onews.event.EventPoster;
import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.storage.NewsChannelPreferences;
import com.cmcm.onews.ui.debug.console.ConsoleManager;
import com.cmcm.onews.util.NewsPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ONewsChannel implements Parcelable {
    /**
     * Rebuilds channels through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator CREATOR = new Creator() {
        public ONewsChannel createFromParcel(Parcel source) {
            return new ONewsChannel(source);
        }

        public ONewsChannel[] newArray(int size) {
            return new ONewsChannel[size];
        }
    };
    /**
     * Read from and written to JSON as "add_time", but writeToParcel leaves it out, so a channel
     * rebuilt from a Parcel has 0 here.
     */
    private long addTime;
    private int articleNum;
    private String icon;
    private String name;
    /**
     * Identity of the channel: equals compares scenarios, and its id is what the ";"-joined
     * selection string stores.
     */
    private ONewsScenario scenario;
    /**
     * Parcelled but never put into JSON, so a channel reloaded from preferences starts unselected
     * again.
     */
    private boolean selected = false;
    private int topicArticleNum;
    private int topicSubNum;
    private int type;
    /**
     * Only visible channels make up the default selection in getSelectedChannels and are
     * candidates in mergeUserChannels.
     */
    private boolean visible;

    public ONewsChannel() {
    }

    /**
     * Field order must match writeToParcel exactly; reordering either side shifts every later
     * value.
     */
    protected ONewsChannel(Parcel in) {
        this.scenario = (ONewsScenario) in.readParcelable(ONewsScenario.class.getClassLoader());
        this.name = in.readString();
        this.icon = in.readString();
        this.type = in.readInt();
        this.topicArticleNum = in.readInt();
        this.topicSubNum = in.readInt();
        this.articleNum = in.readInt();
        this.visible = in.readByte() != (byte) 0;
        this.selected = in.readByte() != (byte) 0;
    }

    /**
     * Builds the scenario from code, channel and param through ONewsScenario.create; counters,
     * type and visible keep their defaults of 0 and false.
     */
    public ONewsChannel(String scenario_code, String name, String channel, String scenarioParam, String icon) {
        this.name = name;
        this.icon = icon;
        this.scenario = ONewsScenario.create(scenario_code, channel, scenarioParam);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return this.scenario;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getArticleNum() {
        return this.articleNum;
    }

    /**
     * Fills this instance from a stored or server object using opt* getters, so a missing key
     * yields "", 0 or false instead of an exception. Any exception is caught and printed, and the
     * partly filled instance is still returned, which is why the list readers filter results
     * through isValidChannel. Returns this so callers can chain it off new ONewsChannel().
     */
    public ONewsChannel fromJson(JSONObject json) {
        try {
            this.name = json.optString("name");
            this.type = json.optInt("type");
            this.icon = json.optString("icon");
            this.scenario = ONewsScenario.create(json.optString("id"), json.optString("scenario"), json.optString("scenario_param"));
            this.topicArticleNum = json.optInt("topic_article_num");
            this.topicSubNum = json.optInt("topic_sub_num");
            this.visible = json.optBoolean("visible");
            this.addTime = json.optLong("add_time");
            this.articleNum = json.optInt("article_num");
            // For channel byte 45, the first city in the recent-location list replaces the JSON
            // name, provided that city is non-empty; otherwise the JSON name stays.
            if (this.scenario != null && this.scenario.getChannelByte() == (byte) 45) {
                ArrayList<CityInfo> cities = getUserCities(OnewsManager.INSTAMCE.getContext());
                if (!(cities == null || cities.size() <= 0 || TextUtils.isEmpty(((CityInfo) cities.get(0)).getCity()))) {
                    String localCity = ((CityInfo) cities.get(0)).getCity();
                    if (!TextUtils.isEmpty(localCity)) {
                        this.name = localCity;
                    }
                }
            }
            // A type-1 scenario is replaced by ONewsScenario.createCurrent() and named from the
            // configured tab name, so the id and name read above are discarded for it.
            if (this.scenario.isType1()) {
                this.scenario = ONewsScenario.createCurrent();
                this.name = OnewsManager.INSTAMCE.getNewsConfig().getTabName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Reduced parse that skips "visible", the "article_num" key and the type-1 replacement;
     * visible therefore stays false.
     */
    public ONewsChannel fromJsonSimple(JSONObject json) {
        try {
            this.name = json.optString("name");
            this.type = json.optInt("type");
            this.icon = json.optString("icon");
            this.scenario = ONewsScenario.create(json.optString("id"), json.optString("scenario"), json.optString("scenario_param"));
            // Article count of this form is taken from the topic field.
            this.articleNum = json.optInt("topic_article_num");
            this.topicSubNum = json.optInt("topic_sub_num");
            this.addTime = json.optLong("add_time");
            if (this.scenario != null && this.scenario.getChannelByte() == (byte) 45) {
                ArrayList<CityInfo> cities = getUserCities(OnewsManager.INSTAMCE.getContext());
                if (!(cities == null || cities.size() <= 0 || TextUtils.isEmpty(((CityInfo) cities.get(0)).getCity()))) {
                    String localCity = ((CityInfo) cities.get(0)).getCity();
                    if (!TextUtils.isEmpty(localCity)) {
                        this.name = localCity;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Parses the recent-location preference as a JSON array of city objects and skips entries that
     * are not objects. It returns null for a null context, an empty preference, an empty array or
     * malformed JSON. For example, [{"city":"X"}] gives one CityInfo with city X, its other string
     * fields "" and valid false.
     */
    private ArrayList<CityInfo> getUserCities(Context context) {
        if (context != null) {
            String cityData = NewsPreferences.getInstance(context).getRecentLocation();
            if (!TextUtils.isEmpty(cityData)) {
                try {
                    JSONArray jsonCities = new JSONArray(cityData);
                    if (jsonCities != null && jsonCities.length() > 0) {
                        ArrayList<CityInfo> sortCities = new ArrayList();
                        for (int i = 0; i < jsonCities.length(); i++) {
                            JSONObject object = jsonCities.optJSONObject(i);
                            if (object != null) {
                                CityInfo cityInfo = new CityInfo();
                                cityInfo.setCode(object.optString("code"));
                                cityInfo.setCcode(object.optString("ccode"));
                                cityInfo.setCity(object.optString("city"));
                                cityInfo.setGid(object.optString("gid"));
                                cityInfo.setState(object.optString("state"));
                                cityInfo.setValid(object.optBoolean("isUserCity"));
                                sortCities.add(cityInfo);
                            }
                        }
                        return sortCities;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns null both for empty input and for text that is not a JSON object.
     */
    public JSONObject parseJsonObject(String addStatus) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(addStatus)) {
            try {
                json = new JSONObject(addStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Writes the keys fromJson reads. The scenario's hex code goes under "scenario", which
     * fromJson later passes as the second argument of ONewsScenario.create. With a null scenario
     * the id keys are omitted, and the reloaded channel then fails isValidChannel.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", this.name);
            json.put("icon", this.icon);
            json.put("visible", this.visible);
            json.put("type", this.type);
            json.put("topic_article_num", this.topicArticleNum);
            json.put("topic_sub_num", this.topicSubNum);
            json.put("add_time", this.addTime);
            json.put("article_num", this.articleNum);
            if (this.scenario != null) {
                json.put("id", this.scenario.getId());
                json.put("scenario", this.scenario.getHexCode());
                json.put("scenario_param", this.scenario.getParam());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static List getDefaultChannels() {
        return NewsApi.getInstance().fetchChannels();
    }

    /**
     * Resolves the stored selection string against totalChannels. For example, the string
     * "cid_12;7" becomes lookups of "12" and "7", kept in string order, and ids with no match are
     * dropped. An empty string selects every visible channel in list order instead. The method
     * returns null for empty input or when nothing matches, never an empty list. The list itself
     * is new, so callers may reorder it, but its elements are the same objects held in
     * totalChannels.
     */
    public static List getSelectedChannels(List totalChannels) {
        if (totalChannels == null || totalChannels.isEmpty()) {
            return null;
        }
        String selected = OnewsManager.INSTAMCE.getStatus();
        List channels = new ArrayList();
        if (!TextUtils.isEmpty(selected)) {
            for (String channel : selected.split(";")) {
                if (!TextUtils.isEmpty(channel)) {
                    // The prefix check ignores case, so "CID_5" is looked up as "5".
                    if (channel.toLowerCase().startsWith("cid_")) {
                        channel = channel.substring("cid_".length(), channel.length());
                    }
                    ONewsChannel onewsChannel = findChannelById(channel, totalChannels);
                    if (onewsChannel != null) {
                        channels.add(onewsChannel);
                    }
                }
            }
        } else {
            for (Object obj : totalChannels) {
                ONewsChannel onewsChannel = (ONewsChannel) obj;
                if (onewsChannel.isVisible()) {
                    channels.add(onewsChannel);
                }
            }
        }
        if (channels.isEmpty()) {
            return null;
        }
        return channels;
    }

    /**
     * Membership goes through equals, so any saved channel with an equal scenario counts as a
     * match.
     */
    public static boolean isChannelSaved(ONewsChannel other) {
        List old = getSavedChannels();
        if (old == null || old.isEmpty()) {
            return false;
        }
        return findChannel(old, other) != null;
    }

    /**
     * A non-empty saved list is the only source consulted. Only when that list is null
     * (":no_value") or empty does the answer come from a network fetch through hasCachedChannel.
     */
    public static boolean hasChannel(String channel_id) {
        if (!TextUtils.isEmpty(channel_id)) {
            List list = getSavedChannels();
            if (list != null && list.size() > 0) {
                ONewsChannel temp = findChannelById(channel_id, list);
                if (temp != null) {
                    return true;
                }
                return false;
            } else if (hasCachedChannel(channel_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the user's channels and overwrites the subscribed store with them, so an empty
     * result stores ":no_value". A null result leaves the store unchanged and answers false.
     */
    private static boolean hasCachedChannel(String channel_id) {
        List newNewChannel = getCachedChannels();
        if (newNewChannel != null) {
            saveChannels(newNewChannel);
            if (newNewChannel.size() > 0) {
                ONewsChannel temp = findChannelById(channel_id, newNewChannel);
                if (temp != null) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null for the ":no_value" sentinel and an empty list for an empty preference;
     * otherwise it returns the valid channels. If the JSON is malformed, the channels parsed
     * before the error are kept.
     */
    public static List getSavedChannels() {
        String subscribeChannel = NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).getSubscribeChannel();
        if (":no_value".equals(subscribeChannel)) {
            return null;
        }
        List<ONewsChannel> newsChannelList = new ArrayList();
        if (!TextUtils.isEmpty(subscribeChannel)) {
            try {
                JSONArray jsonArray = new JSONArray(subscribeChannel);
                int i = 0;
                while (i < jsonArray.length()) {
                    ONewsChannel channel = new ONewsChannel().fromJson((JSONObject) jsonArray.get(i));
                    if (isValidChannel(channel)) {
                        newsChannelList.add(channel);
                    }
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newsChannelList;
    }

    /**
     * A null or empty list stores ":no_value", which getSavedChannels later reports as null.
     */
    public static void saveChannels(List channels) {
        if (channels == null || channels.size() <= 0) {
            NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setSubscribeChannel(":no_value");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (ONewsChannel channel : (List<ONewsChannel>) channels) {
            jsonArray.put(channel.toJson());
        }
        if (!TextUtils.isEmpty(jsonArray.toString())) {
            NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setSubscribeChannel(jsonArray.toString());
        }
    }

    /**
     * Each call starts its own Thread, so concurrent add and remove calls have no ordering between
     * them.
     */
    public static void addChannelAsync(ONewsChannel channel) {
        new Thread(new AddChannelTask(channel)).start();
    }

    /**
     * A null fetch does nothing and posts no event. Otherwise the list is saved and the subscribe
     * event is posted, and a non-empty list then goes to insertTopChannel with isChange false, so
     * no edit event is posted from here.
     */
    public static void onChannelChanged(byte channel, boolean isSubscribe) {
        List chanList = getCachedChannels();
        if (chanList != null) {
            saveChannels(chanList);
            EventPoster.postModifySubscribe(isSubscribe);
            if (chanList.size() > 0) {
                insertTopChannel(channel, false);
            }
        }
    }

    /**
     * Ensures the channel byte 58 channel is in the selection when it exists in the user list but
     * is not yet selected. It is inserted at index 2, or at the end of a shorter list: [A,B,C]
     * becomes [A,B,T,C] and [A] becomes [A,T]. The selection string is then rewritten, and the
     * edit event is posted only when isChange is true.
     */
    static void insertTopChannel(byte channel, boolean isChange) {
        List totalChannels = getUserChannels();
        if (totalChannels != null && !totalChannels.isEmpty()) {
            List selectedChannels = getSelectedChannels(totalChannels);
            if (selectedChannels != null) {
                boolean hasTopic = false;
                for (Object obj : selectedChannels) {
                    if (((ONewsChannel) obj).getScenario().getChannelByte() == (byte) 58) {
                        hasTopic = true;
                    }
                }
                ONewsChannel topic = findChannelByScenario(totalChannels, (byte) 58);
                if (!hasTopic && topic != null) {
                    selectedChannels.add(Math.min(2, selectedChannels.size()), topic);
                    OnewsManager.INSTAMCE.setStatus(joinChannelIds(selectedChannels));
                    if (isChange) {
                        EventPoster.postEditedCategory(channel);
                    }
                }
            }
        }
    }

    /**
     * Produces the format getSelectedChannels splits, for example ids "1" and "7" give "1;7". The
     * last separator is deleted, and null or empty input gives "".
     */
    public static String joinChannelIds(List channels) {
        if (channels == null || channels.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < channels.size(); i++) {
            sb.append(((ONewsChannel) channels.get(i)).getScenario().getId());
            sb.append(";");
        }
        if (sb.length() == 0) {
            return "";
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Returns the first channel whose channel byte matches, or null for a null list or no match.
     */
    public static ONewsChannel findChannelByScenario(List totalChannels, byte scenario) {
        if (totalChannels != null) {
            for (ONewsChannel totalChannel : (List<ONewsChannel>) totalChannels) {
                if (totalChannel.getScenario().getChannelByte() == scenario) {
                    return totalChannel;
                }
            }
        }
        return null;
    }

    public static void removeChannelAsync(ONewsChannel channel) {
        new Thread(new RemoveChannelTask(channel)).start();
    }

    /**
     * Removes the first selected channel with byte 58, rewrites the selection string and posts an
     * edit event for byte 29. When no such channel is selected, nothing changes.
     */
    static void removeTopChannel() {
        List totalChannels = getUserChannels();
        if (totalChannels != null && !totalChannels.isEmpty()) {
            List selectedChannels = getSelectedChannels(totalChannels);
            if (selectedChannels != null) {
                ONewsChannel top = null;
                Iterator iterator = selectedChannels.iterator();
                while (iterator.hasNext()) {
                    ONewsChannel userChannel = (ONewsChannel) iterator.next();
                    if (userChannel.getScenario().getChannelByte() == (byte) 58) {
                        top = userChannel;
                        break;
                    }
                }
                if (top != null) {
                    selectedChannels.remove(top);
                    OnewsManager.INSTAMCE.setStatus(joinChannelIds(selectedChannels));
                    EventPoster.postEditedCategory((byte) 29);
                }
            }
        }
    }

    /**
     * Linear search using equals, so the match is by scenario; the list must not be null.
     */
    public static ONewsChannel findChannel(List channels, ONewsChannel target) {
        for (Object channel : channels) {
            if (((ONewsChannel) channel).equals(target)) {
                return (ONewsChannel) channel;
            }
        }
        return null;
    }

    /**
     * Matches either the exact scenario id or the decimal text of the channel byte, so "58" finds
     * the byte-58 channel even when its id differs. The first match wins, and id must not be null.
     */
    private static ONewsChannel findChannelById(String id, List channels) {
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            ONewsChannel channel = (ONewsChannel) iterator.next();
            if (id.equals(channel.getScenario().getId()) || id.equalsIgnoreCase(String.valueOf(channel.getScenario().getChannelByte()))) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Unlike getSavedChannels, this never returns null: both ":no_value" and an empty preference
     * give an empty list.
     */
    public static List getUserChannels() {
        String savedChannels = NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).getSelectedChannel();
        if (":no_value".equals(savedChannels)) {
            return new ArrayList();
        }
        List<ONewsChannel> newsChannelList = new ArrayList();
        if (!TextUtils.isEmpty(savedChannels)) {
            try {
                JSONArray jsonArray = new JSONArray(savedChannels);
                int i = 0;
                while (i < jsonArray.length()) {
                    ONewsChannel channel = new ONewsChannel().fromJson((JSONObject) jsonArray.get(i));
                    if (isValidChannel(channel)) {
                        newsChannelList.add(channel);
                    }
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newsChannelList;
    }

    /**
     * Writes the list for one language key. A null list stores ":no_value", while an empty list
     * stores "[]".
     */
    public static void saveUserChannels(List channels, String key) {
        if (channels != null) {
            JSONArray jsonArray = new JSONArray();
            for (ONewsChannel channel : (List<ONewsChannel>) channels) {
                jsonArray.put(channel.toJson());
            }
            if (!TextUtils.isEmpty(jsonArray.toString())) {
                NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setTotalChannelForLanguage(jsonArray.toString(), key);
                return;
            }
            return;
        }
        NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setTotalChannelForLanguage(":no_value", key);
    }

    /**
     * Returns null for ":no_value" and an empty list for an empty preference. A parse error
     * returns the channels read before it.
     */
    public static List getChannelsByKey(String key) {
        String TotalChannels = NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).getTotalChannelForLanguage(key);
        if (":no_value".equals(TotalChannels)) {
            return null;
        }
        List<ONewsChannel> newsChannelList = new ArrayList();
        if (TextUtils.isEmpty(TotalChannels)) {
            return newsChannelList;
        }
        try {
            JSONArray jsonArray = new JSONArray(TotalChannels);
            int i = 0;
            while (i < jsonArray.length()) {
                ONewsChannel channel = new ONewsChannel().fromJson((JSONObject) jsonArray.get(i));
                if (isValidChannel(channel)) {
                    newsChannelList.add(channel);
                }
                i++;
            }
            return newsChannelList;
        } catch (JSONException e) {
            e.printStackTrace();
            return newsChannelList;
        }
    }

    /**
     * A channel is kept only if it has a non-empty name and a scenario with a non-empty id.
     */
    public static boolean isValidChannel(ONewsChannel channel) {
        if (channel == null || TextUtils.isEmpty(channel.getName()) || channel.getScenario() == null || TextUtils.isEmpty(channel.getScenario().getId())) {
            NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setInstanaTopicFeedbackShown();
            return false;
        }
        return true;
    }

    /**
     * Writes the full user list that getUserChannels reads; a null list stores ":no_value", which
     * reads back as an empty list.
     */
    public static void saveChannelsLocal(List channels) {
        if (channels != null) {
            JSONArray jsonArray = new JSONArray();
            for (ONewsChannel channel : (List<ONewsChannel>) channels) {
                jsonArray.put(channel.toJson());
            }
            if (!TextUtils.isEmpty(jsonArray.toString())) {
                NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setSelectedChannel(jsonArray.toString());
                return;
            }
            return;
        }
        NewsChannelPreferences.getInstance(OnewsManager.INSTAMCE.getContext()).setSelectedChannel(":no_value");
    }

    /**
     * Equality depends only on scenarios, so name, icon and counters are ignored. Objects that are
     * not channels fall back to Object identity.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ONewsChannel)) {
            return super.equals(obj);
        }
        return getScenario().equals(((ONewsChannel) obj).getScenario());
    }

    public static boolean isCachedChannel(int type, String scenario) {
        return NewsApi.getInstance().subscribe(type, scenario);
    }

    public static List getCachedChannels() {
        return NewsApi.getInstance().fetchUserChannels();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor's read order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.scenario, flags);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.type);
        dest.writeInt(this.topicArticleNum);
        dest.writeInt(this.topicSubNum);
        dest.writeInt(this.articleNum);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    /**
     * Runs only when the selection resolves to a non-null list. fixCidPrefixes strips "cid_" from
     * localChannels in place, and because the selected list holds the same objects, joinChannelIds
     * then writes stripped ids. If the first selected channel has byte 29, the string is rewritten
     * only when a prefix was removed. Any other first channel clears the string, so
     * getSelectedChannels falls back to visible channels.
     */
    public static void correctLocalChannels(List localChannels) {
        List<ONewsChannel> userChannels = getSelectedChannels(localChannels);
        if (userChannels != null) {
            boolean hasCidChannel = fixCidPrefixes(localChannels);
            if (userChannels.isEmpty() || ((ONewsChannel) userChannels.get(0)).getScenario().getChannelByte() == (byte) 29) {
                if (hasCidChannel) {
                    OnewsManager.INSTAMCE.setStatus(joinChannelIds(userChannels));
                    ConsoleManager.getInstance().printToCurrent("correctLocalUserChannel", 102);
                    return;
                }
                return;
            }
            OnewsManager.INSTAMCE.setStatus("");
            ConsoleManager.getInstance().printToCurrent("correctLocalUserChannel to NULL", 102);
        }
    }

    /**
     * Strips "cid_" from the stored user list and writes it back only when at least one id
     * changed; returns whether that happened.
     */
    public static boolean correctTotalChannels() {
        boolean hasCidChannel = false;
        List<ONewsChannel> userChannels = getUserChannels();
        if (!(userChannels == null || userChannels.isEmpty())) {
            boolean hasCidChannel2 = fixCidPrefixes(userChannels);
            if (hasCidChannel2) {
                saveChannelsLocal(userChannels);
                ConsoleManager.getInstance().printToCurrent("correctTotalUserChannel", 102);
                hasCidChannel = true;
            }
        }
        return hasCidChannel;
    }

    /**
     * Edits ids in place, ignoring case, so "cid_12" becomes "12". Null channels or scenarios are
     * skipped, and the return value reports whether any id changed.
     */
    private static boolean fixCidPrefixes(List localChannels) {
        boolean hasCidChannel = false;
        for (ONewsChannel userChannel : (List<ONewsChannel>) localChannels) {
            if (!(userChannel == null || userChannel.getScenario() == null)) {
                String cid = userChannel.getScenario().getId();
                if (cid.toLowerCase().startsWith("cid_")) {
                    userChannel.getScenario().setId(cid.substring("cid_".length(), cid.length()));
                    hasCidChannel = true;
                }
            }
        }
        return hasCidChannel;
    }

    /**
     * Adds newly visible channels from a fresh list to the selection. A channel qualifies when it
     * is found neither in the stored user list nor, if that list is empty, in the language list.
     * It is placed at its index in the fresh list, capped at the end: with a fresh list [A,B,N]
     * and selection [A,B], N lands at index 2. The selection string is rewritten only if something
     * was inserted.
     */
    public static void mergeUserChannels(List newsChnneList, String language) {
        if (newsChnneList != null && !newsChnneList.isEmpty()) {
            List<ONewsChannel> selectedChannels = getSelectedChannels(newsChnneList);
            if (selectedChannels != null && !selectedChannels.isEmpty()) {
                List<ONewsChannel> chanList = getUserChannels();
                if (chanList == null || chanList.isEmpty()) {
                    chanList = getChannelsByKey(language);
                }
                if (chanList != null && !chanList.isEmpty()) {
                    boolean isChange = false;
                    for (ONewsChannel newsChannel : (List<ONewsChannel>) newsChnneList) {
                        // insertChannelAt is evaluated before !isChange, so every qualifying
                        // channel is inserted; isChange only latches true.
                        if (newsChannel.isVisible() && !containsChannel(newsChannel, chanList) && insertChannelAt(newsChannel, selectedChannels, newsChnneList.indexOf(newsChannel)) && !isChange) {
                            isChange = true;
                        }
                    }
                    if (isChange) {
                        OnewsManager.INSTAMCE.setStatus(joinChannelIds(selectedChannels));
                    }
                }
            }
        }
    }

    /**
     * Scans the whole list for an equal scenario and inserts only when none is found, at
     * min(index, size). Returns true when it inserted.
     */
    private static boolean insertChannelAt(ONewsChannel channel, List list, int index) {
        boolean hasNewsChan = false;
        boolean isChange;
        for (ONewsChannel newsChannel : (List<ONewsChannel>) list) {
            if (newsChannel.getScenario().equals(channel.getScenario())) {
                hasNewsChan = true;
            }
        }
        if (!hasNewsChan) {
            list.add(Math.min(index, list.size()), channel);
            isChange = true;
        } else {
            isChange = false;
        }
        return isChange;
    }

    /**
     * Match uses equals, that is, scenario equality.
     */
    private static boolean containsChannel(ONewsChannel channel, List chanList) {
        for (ONewsChannel localChannel : (List<ONewsChannel>) chanList) {
            if (localChannel.equals(channel)) {
                return true;
            }
        }
        return false;
    }
}
