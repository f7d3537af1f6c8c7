/*
 * Holds the view-type ids, named aliases that map card kinds onto them, and static helpers that
 * mark video items and turn item lists into cards. Every builder ends in createCards, which picks
 * one card class per item through a fixed order of checks. assignLayouts later adjusts the picture
 * flag of news cards already built. applyCardTypes and createCards agree on what a video is: an
 * item whose action is toHex(4), or whose display is toHex(128), becomes a SpecialListItem.
 */
package com.cmcm.onews.ui.cards;

import android.text.TextUtils;

import com.cmcm.onews.fetch.NewsResult;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's card kinds and view types, and the factory that turns news items into cards.
 * A card's position is its view type: each kind below equals the view type whose holder binds it.
 */
public class CardType {
    /**
     * The ids run from 0 to 24 without gaps, 25 in all.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_THREEICON = 2;
    public static final int TYPE_SPECIAL_BIG_PIC = 3;
    public static final int TYPE_ALBUM = 4;
    public static final int TYPE_ALBUM_SMALL_CENTER = 5;
    public static final int TYPE_ALBUM_SMALL_LEFT = 6;
    public static final int TYPE_RIGHTICON = 7;
    public static final int TYPE_BIGICON = 8;
    public static final int TYPE_CRICKETGAME = 9;
    public static final int TYPE_ALBUM_EMPTY = 10;
    public static final int TYPE_LOAD_MORE = 11;
    public static final int TYPE_LOCAL = 12;
    public static final int TYPE_CMS_HEADER = 13;
    public static final int TYPE_REFRESH_DIVIDER = 14;
    public static final int TYPE_SEARCH_ITEM = 15;
    public static final int TYPE_SUBSCRIBE = 16;
    public static final int TYPE_SEARCH_VIDEO = 17;
    public static final int TYPE_STORIES_TOP = 18;
    public static final int TYPE_STORIES_BOTTOM = 19;
    public static final int TYPE_REDDIT_BIGICON = 20;
    public static final int TYPE_REDDIT_RIGHTICON = 21;
    public static final int TYPE_REDDIT_TEXT = 22;
    public static final int TYPE_REDDIT_MINI_VIDEO = 23;
    public static final int TYPE_LOCKSCREEN_GUIDE = 24;

    /**
     * Aliases share values: DEFAULT, NEWS and IMAGE are all 7, so a switch cannot list two of them
     * as cases, and code cannot tell them apart by value.
     */
    public static final int DEFAULT = TYPE_RIGHTICON;
    public static final int NEWS = TYPE_RIGHTICON;
    public static final int IMAGE = TYPE_RIGHTICON;
    public static final int IMAGE_LIST = TYPE_THREEICON;
    public static final int SCENARIO = TYPE_THREEICON;
    public static final int TOPIC = TYPE_VIDEO;
    public static final int VIDEO = TYPE_VIDEO;
    public static final int TITLE_ONLY = TYPE_SPECIAL_BIG_PIC;
    public static final int BUTTON = TYPE_BIGICON;
    public static final int CRICKET_FEED = TYPE_BIGICON;
    public static final int IMAGE_BUTTON = TYPE_ALBUM_SMALL_LEFT;
    public static final int CRICKET_GAME = TYPE_CRICKETGAME;
    public static final int COLLAPSIBLE = TYPE_LOAD_MORE;
    public static final int HEADER = TYPE_CMS_HEADER;
    public static final int EXPIRED_CARD = TYPE_REFRESH_DIVIDER;
    public static final int AD = TYPE_SEARCH_ITEM;
    public static final int CHANNEL = TYPE_SUBSCRIBE;
    public static final int SPECIAL_LIST = TYPE_SEARCH_VIDEO;
    public static final int AD_TOP = TYPE_STORIES_TOP;
    public static final int AD_BOTTOM = TYPE_STORIES_BOTTOM;
    public static final int THUMBNAIL = TYPE_REDDIT_BIGICON;
    public static final int TEXT = TYPE_REDDIT_RIGHTICON;
    public static final int TITLE = TYPE_REDDIT_RIGHTICON;
    public static final int STATUS = TYPE_REDDIT_TEXT;
    public static final int DOWNLOAD = TYPE_REDDIT_MINI_VIDEO;
    public static final int MORE_CARD = TYPE_LOCKSCREEN_GUIDE;

    /**
     * Video items (action 0x04) are shown as video rows: their display becomes 0x80.
     */
    public static void applyCardTypes(NewsResult result) {
        // A null result or a null item list is left alone; items change in place, so the caller's
        // result sees the new display.
        if (result == null || result.getItems() == null) {
            return;
        }
        for (NewsItem item : result.getItems()) {
            if (isVideo(item)) {
                item.setDisplay(HexFormatter.toHex(128));
            }
        }
    }

    /**
     * One card per item: a video row for video items, a button card for stories that open an
     * album or a live blog, a three-picture card for stories with three pictures or more, a news
     * card for the rest; related lists take no video rows or button cards. The words of a search
     * go with the items, for the cards to highlight.
     */
    public static List<NewsCardBase> createCards(List<NewsItem> items, ONewsScenario scenario, boolean related, String keywords) {
        // Always a new list, empty for null input and never null itself.
        List<NewsCardBase> cards = new ArrayList<NewsCardBase>();
        if (items == null) {
            return cards;
        }
        for (NewsItem item : items) {
            // Keywords overwrite each item's extra info in place, so the same item objects keep
            // the words afterwards; empty keywords leave them as they were.
            if (!TextUtils.isEmpty(keywords)) {
                item.setExtraInfo(keywords);
            }
            // Order decides: video beats button, and button beats three pictures. E.g. a video
            // item with four pictures becomes a SpecialListItem in a normal list but an
            // ImageListCard in a related list.
            if (!related && (isVideo(item) || HexFormatter.toHex(128).equals(item.getDisplay()))) {
                cards.add(new SpecialListItem(item, scenario));
            } else if (!related && (HexFormatter.toHex(0x20).equals(item.getAction())
                    || HexFormatter.toHex(0x4000).equals(item.getAction()))) {
                cards.add(new ButtonCardViewHolder(item, scenario));
            } else if (item.getImageList() != null && item.getImageList().size() >= 3) {
                cards.add(new ImageListCard(item, scenario));
            } else {
                // The flag is true for one picture or more, and false for none or a null list.
                cards.add(new ImageNewsCard(item, scenario, hasImages(item)));
            }
        }
        return cards;
    }

    public static List<NewsCardBase> buildCards(NewsResult result) {
        return buildCards(result, false, null);
    }

    public static List<NewsCardBase> buildCards(NewsResult result, boolean search, String keywords) {
        // A null result gives an empty list; otherwise the result's items and scenario go to
        // createCards as a list that is not related.
        if (result == null) {
            return new ArrayList<NewsCardBase>();
        }
        return createCards(result.getItems(), result.getScenario(), false, keywords);
    }

    /**
     * The raw list reaches createCards's loop, where any element that is not a NewsItem raises
     * ClassCastException.
     */
    public static List<NewsCardBase> buildCards(List items, ONewsScenario scenario, boolean related, String keywords) {
        return createCards(items, scenario, related, keywords);
    }

    /** Related items become news cards and three-picture cards, the kinds the related list binds. */
    public static List<NewsCardBase> buildRelateCards(List items, ONewsScenario scenario, boolean load, boolean lockScreen) {
        // related is forced true and keywords null, so no search words are written onto the items.
        return createCards(items, scenario, true, null);
    }

    /**
     * News cards after the pinned ones show their picture only when their item has one.
     */
    public static void assignLayouts(List cards, ONewsScenario scenario, int pinnedCount, boolean refresh) {
        if (cards == null) {
            return;
        }
        // Cards before pinnedCount keep their flag; a negative count counts as zero. E.g.
        // pinnedCount 2 over five cards visits indexes 2, 3 and 4.
        for (int i = Math.max(0, pinnedCount); i < cards.size(); i++) {
            Object card = cards.get(i);
            // Cards of other kinds are passed over untouched.
            if (card instanceof ImageNewsCard) {
                ((ImageNewsCard) card).showImage = hasImages(((ImageNewsCard) card).getNewsItem());
            }
        }
    }

    private static boolean isVideo(NewsItem item) {
        // A string comparison, so the action must be exactly the text toHex produces for 4; a null
        // action gives false, not an error.
        return item != null && HexFormatter.toHex(4).equals(item.getAction());
    }

    private static boolean hasImages(NewsItem item) {
        return item != null && item.getImageList() != null && !item.getImageList().isEmpty();
    }
}
