/*
 * Switches the app's resources to a configured locale by copying the current configuration,
 * setting its locale and pushing it back into the Resources object.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cmcm.onews.configmanger.LocaleConfig;

import java.util.Locale;

public class LocaleUtils {
    /** Makes the app's resources use the language and country of config. */
    public static void applyLanguage(LocaleConfig config, Context context) {
        // With no language given, the resources are left as they are.
        if (config == null || context == null || TextUtils.isEmpty(config.getLanguage())) {
            return;
        }
        Locale locale = new Locale(config.getLanguage(), config.getCountry());
        Resources resources = context.getResources();
        // A copy is made so that every other setting of the configuration stays the same and only
        // the locale changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // This affects strings looked up from now on; views already inflated keep their text until
        // they are recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
