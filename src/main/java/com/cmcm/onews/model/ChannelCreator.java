/*
 * Parcelable creator for ONewsChannel; the untyped createFromParcel and newArray pass straight to
 * the typed fromParcel and createArray.
 */
package com.cmcm.onews.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator {
	ChannelCreator() {
	}

	public ONewsChannel fromParcel(Parcel parcel) {
		return new ONewsChannel(parcel);
	}

	public ONewsChannel[] createArray(int i) {
		return new ONewsChannel[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return createArray(i);
	}
}
