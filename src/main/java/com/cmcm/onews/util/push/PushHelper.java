/*
 * Static helpers for push setup and reporting. They register with the GCM registrar using the
 * sender id from resources, send push action reports and clear the stored sent-token flag.
 */
package com.cmcm.onews.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.report.PushReporter;
import com.cmcm.onews.util.push.gcm.GcmRegistrar;

import news.scanner.technology.locker.R;

public class PushHelper {

    public static void registerGcm(final Context context) {
        try {

            // Any exception from reading the sender id or registering is printed and swallowed, so
            // callers never see a failure.
            GcmRegistrar.register(context, HtmlTextUtil.getStringSafe(context,R.string.onews__gcm_senderid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPushAction(final Context context, final int action, final String push_id) {
        // Action 1 reports an open, 5 a dismiss and 2 a show; any other value sends nothing. Open
        // and dismiss use the SDK context, while show uses the caller's.
        if (action == 1) {

            new PushReporter(NewsSdkManager.getContext(), push_id).report(PushReporter.ACTION_OPEN);

        }
        if (action == 5) {

            new PushReporter(NewsSdkManager.getContext(), push_id).report(PushReporter.ACTION_DISMISS);

        }

        if (action == 2) {

            new PushReporter(context, push_id).report(PushReporter.ACTION_SHOW);

        }
    }

    public static void resetSentTokenFlag(final Context context) {
        // The flag lives in a private preferences file named after the package with
        // _gsm_preferences appended.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName()+"_gsm_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sentTokenToServer", false);
        editor.apply();
    }
}
