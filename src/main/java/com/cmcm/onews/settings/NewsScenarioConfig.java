/*
 * Picks the news scenario and channel from AppSettings, or falls back to built-in defaults. The
 * tinyapp settings are used only when both the scenario and its parameter are non-empty; otherwise
 * getScenarioKey gives a fixed hex key and getChannel gives "technology".
 */
package com.cmcm.onews.settings;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.AppSettings;

public class NewsScenarioConfig {

    /**
     * If only one of the two values is set, this still counts as unconfigured, and both defaults
     * apply.
     */
    static boolean isConfigured() {
        String txtValue = AppSettings.getInstance().getTinyappScenarioParam();
        String tabnameValue = AppSettings.getInstance().getTinyappScenario();
        return !(TextUtils.isEmpty(txtValue) || TextUtils.isEmpty(tabnameValue));
    }

    public static String getScenarioKey(){
        String scenarioIdValue = "0x00fb0f0f";
        if (isConfigured()){
            scenarioIdValue = AppSettings.getInstance().getTinyappScenario();
        }
        return TextUtils.isEmpty(scenarioIdValue) ? null : scenarioIdValue;
    }

    public static String getChannel() {
        return isConfigured() ?
                AppSettings.getInstance().getTinyappScenarioParam() :
                "technology";
    }

    /**
     * Turns the key from getScenarioKey into an ONewsScenario through fromString; an empty key
     * yields null.
     */
    public static ONewsScenario getScenario() {
        String uuidString = getScenarioKey();

        if (TextUtils.isEmpty(uuidString)) {
            return null;
        }

        return ONewsScenario.fromString(uuidString);
    }
}
