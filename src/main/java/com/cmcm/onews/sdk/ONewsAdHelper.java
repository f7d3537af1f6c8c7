package com.cmcm.onews.sdk;

/** The detail page's ad slot helper. This build shows no ads, so no page creates one. */
public class ONewsAdHelper {
}
