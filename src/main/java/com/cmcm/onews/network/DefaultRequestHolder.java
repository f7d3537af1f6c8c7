/*
 * Holds the one DefaultRequest, created when this holder class is first loaded.
 */
package com.cmcm.onews.network;

class DefaultRequestHolder {
    static final DefaultRequest instance = new DefaultRequest();
}
