/*
 * Callback given each page view with a float position; implementations decide how to change the
 * page.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

public interface PageTransformer {
   void transformPage(View page, float position);
}
