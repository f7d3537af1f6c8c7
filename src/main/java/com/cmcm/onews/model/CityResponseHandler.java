/*
 * Only parse must be implemented; setSource and onFailure do nothing unless a handler overrides
 * them.
 */
package com.cmcm.onews.model;

/**
 * Takes the body of a server answer that NewsApi fetched, or the message of its failure.
 */
public interface CityResponseHandler {
    void parse(String json);

    /** Where the answer came from; kept by handlers that report it. */
    default void setSource(String source) {
    }

    default void onFailure(String message) {
    }
}
