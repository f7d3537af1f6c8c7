/*
 * Lets any type hand out its NewsItem through getNewsItem.
 */
package com.cmcm.onews.model;

public interface NewsItemProvider {
	public abstract NewsItem getNewsItem();
}
