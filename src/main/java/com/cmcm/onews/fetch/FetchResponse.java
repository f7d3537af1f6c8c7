/*
 * Accumulates items from several per-request results into one response, skipping null results and
 * results whose item list is null.
 */
package com.cmcm.onews.fetch;

public class FetchResponse extends NewsResult {

	public void mergeResult(FetchRequest request, NewsResult result) {
		if (result == null) {
			return;
		}

		if (result.getItems() == null) {
			return;
		}

		// A pending result replaces everything merged so far instead of appending, so items from
		// earlier requests in the batch are discarded.
		if (result.pending) {
			getItems().clear();
			getItems().addAll(result.getItems());
		} else {
			getItems().addAll(result.getItems());
		}
	}

	public void mergeFrom(NewsResult result) {
		if (result == null) {
			return;
		}

		if (result.getItems() == null) {
			return;
		}

		getItems().addAll(result.getItems());

	}
}
