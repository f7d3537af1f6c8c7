package com.cmcm.onews.lifecycle;

/** The base of the objects that the detail page's JavaScript calls into. */
public abstract class BaseJsInterface {
}
