/*
 * Receives a ReSizeCallBackTextView's new width and height in pixels each time its size changes.
 */
package com.cmcm.onews.lock.widget;

public interface TextSizeListener {
    public void onTextSizeChanged(int w, int h);
}
