/*
 * Carries no state or behaviour; OnewsManager keeps a sdkExtras field of this type.
 */
package com.cmcm.onews.sdk;

public class SdkExtras {

	public SdkExtras() {
		super();
	}

}
