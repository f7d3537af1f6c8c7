/*
 * Builds the scenario the lock screens use from ONewsScenario.createDevloc017, and replaces its
 * scenario key and param when NewsScenarioConfig supplies both.
 */
package com.cmcm.onews.lock.ui;

import android.text.TextUtils;

import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.settings.NewsScenarioConfig;
import com.cmcm.onews.util.ToastUtil;

public class ScenarioProvider {

    static boolean debugLogged = false;

    public static ONewsScenario getScenario() {
        ONewsScenario s = ONewsScenario.createDevloc017();
        if (s != null) {
            String key = NewsScenarioConfig.getScenarioKey();
            String param = NewsScenarioConfig.getChannel();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(param)) {
                // The static flag limits the debug toast to once per process, however often
                // getScenario runs.
                if (!debugLogged) {
                    debugLogged = true;
                    ToastUtil.showLongToast("DEBUG MODE : SCENARIO PARAM: " + param);
                }
                s.setScenario(key);
                s.setParam(param);
            }
        }
        return s;
    }
}
