/*
 * Checks the locale string LocaleConfig builds. Spanish keeps both its parts and any other
 * language becomes "en". A null country leaves nothing after the underscore, as "en_" shows.
 */
package com.cmcm.onews.configmanger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleConfigTest {

    @Test
    public void keepsSpanishAndTurnsEveryOtherLanguageIntoEnglish() {
        assertEquals("ES_MX", new LocaleConfig("ES", "MX").getLocaleString());
        assertEquals("en_CN", LocaleConfig.createChinese().getLocaleString());
        assertEquals("en_", new LocaleConfig("hi", null).getLocaleString());
    }
}
