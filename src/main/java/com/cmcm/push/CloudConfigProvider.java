/*
 * Supplies the cloud-config library with this app's environment: the app version code (0 if it
 * cannot be read), a package name chosen by test mode, the SDK version, and a language string
 * reported as the channel.
 */
package com.cmcm.push;

import com.cm.AppChannel;
import com.cmcm.onews.MainEntry;
import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.configmanger.LocaleConfig;
import com.cmcm.onews.configmanger.Preferences;
import com.cmcm.onews.util.AppFlags;
import com.cmcm.onews.util.PhoneModelUtils;
import com.ijinshan.cloudconfig.env.CloudConfigEnv;

final class CloudConfigProvider implements CloudConfigEnv {

    @Override
    public String getVersionCode() {
        long code = 0;
        try {
            code = PhoneModelUtils.getVersionCode(NewsSdkManager.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(code);
    }

    @Override
    public String getPackageName() {
        return AppFlags.isTestMode() ? "com.ijinshan.news_cn" : "com.cmcm.newsindia";
    }

    /**
     * Returns the language saved in preferences, falling back to the device locale string when
     * none is stored; no channel value is read here.
     */
    @Override
    public String getChannel() {
        String language;
        LocaleConfig locale = Preferences.getInstance(MainEntry.getAppContext())
                .loadLanguage(MainEntry.getAppContext());
        if (locale != null) {
            language = locale.getLanguage();
        } else {
            language = PhoneModelUtils.getLocaleString(MainEntry.getAppContext());
        }
        return language;
    }

    @Override
    public String getSdkVersion() {
        return String.valueOf(AppChannel.getVersion());
    }

}
