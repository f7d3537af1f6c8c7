/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cmcm.onews.storage.cache;

class StoreMarker {

}
