/*
 * Four kinds of image a news item download can target.
 */
package com.cmcm.onews.bitmapcache;

/** Which images of a news item a download is for. */
public enum DownloadType {
    LIST, BODY, BODY_HEAD, PUBLIC_HEAD
}
