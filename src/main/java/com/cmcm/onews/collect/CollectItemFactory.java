/*
 * Turns saved collection entries into list cards by mapping each entry's news item and scenario to
 * a card chosen by its display value. Entries whose display value matches no card are dropped.
 * Both type sets are static, start empty and are filled lazily on the first lookup, so every later
 * call shares them.
 */
package com.cmcm.onews.collect;

import com.cmcm.onews.model.CollectionItem;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.cards.ImageNewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.SpecialListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectItemFactory {
	private static Set normalTypes;
	private static Set specialTypes;

	static {
		normalTypes = new HashSet();
		specialTypes = new HashSet();
	}

	/**
	 * Returns a new list, which is empty when the input is null or empty. Each element must be a
	 * CollectionItem, and every card that is kept is set to show.
	 */
	public static List createItems(List list) {
		ArrayList arraylist;
		Iterator iterator;
		arraylist = new ArrayList();
		iterator = null;
		if (list != null && list.isEmpty() == false) {
			iterator = list.iterator();
		} else {
			return arraylist;
		}
		while (iterator.hasNext()) {
			CollectionItem collection = (CollectionItem) iterator.next();
			NewsCardBase newsNardData = createItem(collection.getNews(),
					collection.getScenario());
			// createItemByType returns null when the display value is in neither set, so such
			// entries are skipped rather than added as null.
			if (newsNardData != null) {
				newsNardData.setShowState(true);
				arraylist.add(newsNardData);
			}
		}
		return arraylist;
	}

	private static NewsCardBase createItem(NewsItem article,
			ONewsScenario scenario) {
		// An item whose action equals toHex(4) is switched to the toHex(128) display, which routes
		// it to the special card below; this changes the caller's NewsItem.
		if ((HexFormatter.toHex(4)).equals(article.getAction())) {
			article.setDisplay(HexFormatter.toHex(128));
		}
		return createItemByType(article, scenario);
	}

	private static NewsCardBase createItemByType(NewsItem article,
			ONewsScenario scenario) {
		Object obj = null;
		// The stick value is reset to 0 on every item before its card is chosen.
		article.setStick(0);
		String type = article.getDisplay();
		// toHex(1) is also in the normal set, but it is matched first here, so its card always
		// gets false for the image-list flag whatever images the item has.
		if (HexFormatter.toHex(1).equals(type)) {
			ImageNewsCard newsCard = new ImageNewsCard(article, scenario, false);
			obj = newsCard;
		} else if (isNormalType(article.getDisplay())) {
			// The other normal types pass true only when the item has a non-empty image list.
			ImageNewsCard newsCard = new ImageNewsCard(article, scenario,
					hasImageList(article));
			obj = newsCard;
		} else if (isSpecialType(article.getDisplay())) {
			SpecialListItem specialItem = new SpecialListItem(article, scenario);
			obj = specialItem;
		}
		return (NewsCardBase) obj;
	}

	private static boolean isNormalType(String type) {
		// An empty set triggers filling, so the first lookup populates it and later lookups reuse
		// it.
		if (normalTypes.size() == 0) {
			initNormalTypes();
		}
		return normalTypes.contains(type);
	}

	private static boolean isSpecialType(String type) {
		if (specialTypes.size() == 0) {
			initSpecialTypes();
		}
		return specialTypes.contains(type);
	}

	private static void initNormalTypes() {
		normalTypes.add(HexFormatter.toHex(1));
		normalTypes.add(HexFormatter.toHex(2));
		normalTypes.add(HexFormatter.toHex(4));
		normalTypes.add(HexFormatter.toHex(8));
		normalTypes.add(HexFormatter.toHex(256));
		normalTypes.add(HexFormatter.toHex(512));
		normalTypes.add(HexFormatter.toHex(1024));
		normalTypes.add(HexFormatter.toHex(4096));
		normalTypes.add(HexFormatter.toHex(262144));
		normalTypes.add(HexFormatter.toHex(2097152));
		normalTypes.add(HexFormatter.toHex(4194304));
		normalTypes.add(HexFormatter.toHex(8388608));
	}

	private static void initSpecialTypes() {
		specialTypes.add(HexFormatter.toHex(128));
	}

	/**
	 * Returns false for a null item, a null image list or an empty one.
	 */
	private static boolean hasImageList(NewsItem article) {
		return article != null && article.getImageList() != null
				&& article.getImageList().size() > 0;
	}
}
