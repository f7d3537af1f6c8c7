/*
 * Parcel creator for CmViewPager.SavedState. The untyped createFromParcel and newArray callbacks
 * delegate to typed helpers: one builds a state from the parcel with the given class loader, the
 * other allocates an empty array of the requested size.
 */
package com.cmcm.onews.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
   @Override
   public Object createFromParcel(Parcel parcel, ClassLoader loader) {
      return this.createState(parcel, loader);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newStateArray(size);
   }

   public CmViewPager.SavedState createState(Parcel parcel, ClassLoader loader) {
      return new CmViewPager.SavedState(parcel, loader);
   }

   public CmViewPager.SavedState[] newStateArray(int size) {
      return new CmViewPager.SavedState[size];
   }
}
