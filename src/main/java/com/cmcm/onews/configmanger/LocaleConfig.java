/*
 * Holds a language and country pair and builds a "language_country" string from them. The
 * constructor normalises the language: Spanish keeps its own code and resource, and any other
 * language is replaced by "en".
 */
package com.cmcm.onews.configmanger;

import android.text.TextUtils;

import news.scanner.technology.locker.R;

public class LocaleConfig {
    public static String COUNTRY_CN = "CN";
    public static String COUNTRY_US = "US";
    public static String DEFAULT_COUNTRY_KEY = "country_default";
    public static String DEFAULT_LANGUAGE_KEY = "language_default";
    public static String LANGUAGE_EN = "en";
    public static String LANGUAGE_ES = "es";
    public static String LANGUAGE_HI = "hi";
    public static String LANGUAGE_TA = "ta";
    public static String LANGUAGE_ZH = "zh";
    private String country = "US";
    private boolean initialized = false;
    private String language = "";
    private int languageResId = 0;

    public LocaleConfig(String language, String country) {
        this.language = language;
        // A null or empty country is stored as "", so getLocaleString then yields a string such as
        // "en_".
        if (TextUtils.isEmpty(country)) {
            country = "";
        }
        this.country = country;
        resolveLanguage();
    }

    /**
     * For example, "zh" keeps the English resource and is rewritten to "en", while "ES" keeps its
     * own spelling and gets the Spanish resource.
     */
    public void resolveLanguage() {
        this.languageResId = R.string.settings_language_en;
        if (this.language.equalsIgnoreCase(LANGUAGE_ES)) {
            this.languageResId = R.string.settings_language_es;
        }
        if (this.languageResId == R.string.settings_language_en) {
            this.language = LANGUAGE_EN;
        }
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLocaleString() {
        if (TextUtils.isEmpty(this.country)) {
            return this.language + "_";
        }
        return this.language + "_" + this.country;
    }

    public String getCountry() {
        return this.country;
    }

    public static LocaleConfig createChinese() {
        // After normalisation this yields language "en" with country "CN".
        return new LocaleConfig(LANGUAGE_ZH, COUNTRY_CN);
    }

    public static LocaleConfig createEnglish() {
        return new LocaleConfig(LANGUAGE_EN, COUNTRY_US);
    }
}
