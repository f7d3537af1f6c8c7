/*
 * Classifies the connection as none, mobile or Wi-Fi from the first connected NetworkInfo and, for
 * mobile, derives a generation from the subtype. The generation is a mutable field on the enum
 * constant, so it is shared by every caller. detectNetwork overwrites MOBILE's generation on each
 * mobile detection, and getNetworkName reads it straight after. A separate static slot holds a
 * current type that swapCurrent replaces, returning the previous value.
 */
package com.cmcm.onews.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
    NO(0),
    MOBILE(1),
    WIFI(2);

    /**
     * Starts as NO; swapCurrent is the only code here that changes it.
     */
    private static NetworkType currentNetwork = NO;
    /**
     * Stored on the constant itself, so every reader of MOBILE sees the latest write; it stays NO
     * until updateGeneration runs.
     */
    private NetworkGeneration generation = NetworkGeneration.NO;
    private final int code;

    private NetworkType(int code) {
        this.code = code;
    }

    public void setGeneration(NetworkGeneration generation) {
        this.generation = generation;
    }

    public NetworkGeneration getGeneration() {
        return this.generation;
    }

    public static NetworkType swapCurrent(NetworkType networkType) {
        NetworkType old = currentNetwork;
        currentNetwork = networkType;
        return old;
    }

    /**
     * Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Any other connected type is
     * reported as NO, the same as having no connection.
     */
    public static NetworkType detectNetwork(Context context) {
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        NetworkType networkType = NO;
        if (activeNetwork != null) {
            int type = activeNetwork.getType();
            switch (type) {
                case 0:
                    activeNetwork.getSubtype();
                    updateGeneration(MOBILE, activeNetwork);
                    networkType = MOBILE;
                    break;
                case 1:
                    networkType = WIFI;
                    break;
                default:
                    networkType = NO;
                    break;
            }
        }
        return networkType;
    }

    // Returns the first connected network, or null if none is connected.
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // "connectivity" is Context.CONNECTIVITY_SERVICE. When several networks are connected, the
        // array order decides which one is returned.
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo();
        int length = allNetworkInfo.length;
        for (int i = 0; i < length; i++) {
            NetworkInfo networkInfo = allNetworkInfo[i];
            if (networkInfo.isConnected()) {
                return networkInfo;
            }
        }
        return null;
    }

    /**
     * Maps TelephonyManager subtype codes to generations and always writes the result into MOBILE,
     * whatever networkType is passed. Subtypes 16 and 17 are handled in the default branch, and
     * any unlisted subtype, such as 0, gives UNKNOW.
     */
    public static void updateGeneration(NetworkType networkType, NetworkInfo networkInfo) {
        NetworkType update = null;
        int subtype = networkInfo.getSubtype();
        switch (subtype) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                update = MOBILE;
                update.setGeneration(NetworkGeneration._2G);
                return;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                update = MOBILE;
                update.setGeneration(NetworkGeneration._3G);
                return;
            case 13:
                update = MOBILE;
                update.setGeneration(NetworkGeneration._4G);
                return;
            default:
                if (subtype == 16) {
                    update = MOBILE;
                    update.setGeneration(NetworkGeneration._2G);
                    return;
                } else if (subtype == 17) {
                    update = MOBILE;
                    update.setGeneration(NetworkGeneration._3G);
                    return;
                } else {
                    update = MOBILE;
                    update.setGeneration(NetworkGeneration.UNKNOW);
                    return;
                }
        }
    }

    /**
     * Examples: Wi-Fi gives "wifi", mobile with subtype 13 gives "4G", an unlisted subtype gives
     * "mobile", and no connection gives "".
     */
    public static String getNetworkName(Context context) {
        NetworkType detectNetwork = detectNetwork(context);
        if (detectNetwork == WIFI) {
            return "wifi";
        }
        if (detectNetwork == MOBILE) {
            if (detectNetwork.generation == NetworkGeneration._2G) {
                return "2G";
            }
            if (detectNetwork.generation == NetworkGeneration._3G) {
                return "3G";
            }
            if (detectNetwork.generation == NetworkGeneration._4G) {
                return "4G";
            }
            if (detectNetwork.generation == NetworkGeneration.UNKNOW) {
                return "mobile";
            }
        }
        return "";
    }
}
