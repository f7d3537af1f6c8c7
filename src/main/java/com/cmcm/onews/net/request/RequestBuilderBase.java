/*
 * Abstract layer over RequestBuilder with no members of its own; TextRequestBuilder extends it.
 */
package com.cmcm.onews.net.request;

public abstract class RequestBuilderBase extends RequestBuilder {

    protected RequestBuilderBase() {
    }
}
