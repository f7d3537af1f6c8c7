/*
 * Empty package-private class with no fields or methods.
 */
package com.cmcm.onews.ui.widget;

class EmptyStub {

}
