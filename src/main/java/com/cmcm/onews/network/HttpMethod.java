/*
 * HTTP verbs paired with the integer codes passed to the request builder as its method value.
 */
package com.cmcm.onews.network;

public enum HttpMethod {
    GET(0), POST(1);

    private int value;

    private HttpMethod(int value) {
        setValue(value);
    }

    public int getValue() {return value;}

    private void setValue(int value) {this.value = value;}
}
