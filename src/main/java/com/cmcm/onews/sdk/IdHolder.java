/*
 * Holds a scenario id and names it with HexFormatter's hex form.
 */
package com.cmcm.onews.sdk;

import com.cmcm.onews.model.HexFormatter;

public class IdHolder {

	int scenarioId;

	public IdHolder() {
		super();
	}

	public String getName() {
		return HexFormatter.toHex(scenarioId);
	}
}
