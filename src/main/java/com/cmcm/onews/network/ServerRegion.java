/*
 * Server regions a request can target; BaseRequest fixes which one is used.
 */
package com.cmcm.onews.network;

public enum ServerRegion {
    DOMESTIC,
    OVERSEAS
}
