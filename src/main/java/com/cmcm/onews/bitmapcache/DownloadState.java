/*
 * Three stages an image download can be in: downloading, succeeded, failed.
 */
package com.cmcm.onews.bitmapcache;

/** Where the download of one image of a news item stands. */
public enum DownloadState {
    DOWNLOADING, SUCCESS, FAILED
}
