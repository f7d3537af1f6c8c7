/*
 * Starts activities so that a missing handler or a refused permission becomes a false result
 * instead of a crash. openGooglePlay builds on that path.
 */
package com.cmcm.onews.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /** Starts the activity; false when no activity takes the intent. */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            // Thrown when the target activity exists but is not exported, or needs a permission
            // the caller lacks.
            return false;
        }
    }

    /** Opens url in the Play Store app; false when the Play Store cannot take it. */
    public static boolean openGooglePlay(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package means no chooser and no browser fallback: without the Play Store
        // installed, the result is false.
        intent.setPackage("com.android.vending");
        // Needed so that a non-activity context, such as the application, can start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(context, intent);
    }
}
