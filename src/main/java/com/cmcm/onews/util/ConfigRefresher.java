/*
 * Applies the interface language loaded from Preferences through LocaleUtils.applyLanguage; a
 * test-mode branch instead saves and applies a Chinese locale.
 */
package com.cmcm.onews.util;

import android.content.Context;

import com.cmcm.onews.configmanger.LocaleConfig;
import com.cmcm.onews.configmanger.Preferences;

public final class ConfigRefresher {

    public static void refreshConfig(Context context) {
        // AppFlags.isTestMode always returns false, so in the shown code only the preference path
        // below runs.
        if (AppFlags.isTestMode()) {
            Preferences.getInstance(context).saveLanguage(LocaleConfig.createChinese());
            LocaleUtils.applyLanguage(LocaleConfig.createChinese(), context);
            return;
        }
        LocaleUtils.applyLanguage(Preferences.getInstance(context).loadLanguage(context), context);
    }
}
