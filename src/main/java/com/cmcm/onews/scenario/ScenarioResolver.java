package com.cmcm.onews.scenario;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * Scores a news item against a host scenario; each resolver can be switched on or off.
 */
public interface ScenarioResolver {
	/**
	 * 对于传入的新闻，根据场景，得出一个分数 <br>
	 *
	 * @param hostScenario 场景
	 * @return score
	 */
	int resolve(NewsItem newsItem, ONewsScenario hostScenario);

	/**
	 * 是否启用
	 */
	void setEnabled(boolean enabled);
}
