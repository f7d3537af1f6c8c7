/*
 * Holds the child views of one news list row, so NewsListAdapter looks them up once and then
 * reuses them through the row's tag.
 */
package com.cmcm.onews.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;

public class ListViewHolder {
    AsyncImageView imageView;
    TextView sourceView;
    TextView titleView;
    RelativeLayout imageContainer;
    TextView commentView;
    TextView durationView;
}
