/*
 * Two constants, EXPAND and SHRINK, naming an expanded or shrunk state.
 */
package com.cmcm.onews.ui.video.cm;

public enum ExpandState
{
    EXPAND,
    SHRINK
}
