/*
 * Base adapter for paged views: subclasses supply the page count and the view-to-object match.
 * Each ViewGroup callback casts its container and forwards to a View overload that subclasses may
 * override.
 */
package com.cmcm.onews.ui.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
  public abstract int getCount();
  public abstract boolean isViewFromObject(View view, Object object);

  public void startUpdate(ViewGroup container) {
    startUpdate((View)container);
  }

  public Object instantiateItem(ViewGroup container, int position) {
    return instantiateItem((View) container, position);
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    destroyItem((View) container, position, object);
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    setPrimaryItem((View) container, position, object);
  }

  public void finishUpdate(ViewGroup container) {
    finishUpdate((View) container);
  }

  public void startUpdate(View container) {
  }

  /**
   * Creating or destroying a page throws UnsupportedOperationException unless a subclass overrides
   * either the View form or the ViewGroup form.
   */
  public Object instantiateItem(View container, int position) {
    throw new UnsupportedOperationException(
      "Required method instantiateItem was not overridden");
  }

  public void destroyItem(View container, int position, Object object) {
    throw new UnsupportedOperationException(
      "Required method destroyItem was not overridden");
  }

  public void setPrimaryItem(View container, int position, Object object) {
  }

  public void finishUpdate(View container) {
  }

  public Parcelable saveState()
  {
    // Nothing is saved by default, and restoreState ignores what it is given.
    return null;
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  public float getPageWidth(int position)
  {
    // Each page defaults to a width factor of 1.0.
    return 1.f;
  }

}
