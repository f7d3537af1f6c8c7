package com.cmcm.onews.ui.widget;

/**
 * Marker interface with no members, so implementing it requires no methods.
 */
interface PagerCallback {

}
