/*
 * Parcelable creator that rebuilds an ONewsScenario from a Parcel through its Parcel constructor;
 * the untyped interface methods delegate to typed ones returning ONewsScenario and ONewsScenario
 * arrays.
 */
package com.cmcm.onews.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ONewsScenarioCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.createScenario(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createScenarioArray(size);
    }

    public ONewsScenario createScenario(Parcel source) {
        return new ONewsScenario(source);
    }

    public ONewsScenario[] createScenarioArray(int size) {
        return new ONewsScenario[size];
    }
}
