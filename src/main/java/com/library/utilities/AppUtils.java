/*
 * Builds the base launch properties bundle the app receives at startup, mixing fixed configuration
 * strings with device facts computed at call time. initBaseAppProps takes the debug flag from
 * isDebug, the application id from getApplicationId, the screen density from a helper given the
 * caller's context, and the device type from isKindle.
 */
package com.library.utilities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class AppUtils {

    public static boolean isDebug() {
        return false;
    }

    /**
     * Returns true when the manufacturer or model strings match the listed patterns; otherwise it
     * probes for a device messaging class by name, so a device that has that class also counts.
     */
    public static boolean isKindle() {
        if (Build.MANUFACTURER.contains("Amazon")
                || (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire"))
                || Build.MODEL.startsWith("KF")) {
            return true;
        }
        // Fall back to checking for Amazon Device Messaging support
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * Each call makes a new Bundle, so a caller can add or overwrite keys without affecting other
     * callers.
     */
    public static Bundle initBaseAppProps(Context context) {
        Bundle props = new Bundle();
        props.putString("pSetup", "samplepaper_rn_3314");
        props.putString("machine", "https://samplepaper-app.example");
        props.putString("language", "en");
        props.putString("splashBgColor", "#FFFFFF");
        props.putString("loadingColor", "#000000");
        props.putString("androidVersionName", "");
        props.putString("appName", "Sample Paper");
        props.putString("appVersionName", "3.3.14");
        props.putString("appVersionCode", "2021072748");
        props.putString("amazonIapDeveloperSecret", "");
        props.putString("iosIapSharedSecret", "");
        props.putString("androidAppId", getApplicationId());
        props.putString("pushService","firebase");
        props.putString("pushChannel", "PUSH_NOTIFICATION_TECNAVIA_CHANNEL");
        props.putString("pushChannelSilent", "PUSH_NOTIFICATION_TECNAVIA_SILENT_CHANNEL");
        props.putString("oneSignalAppId", "");
        props.putString("googleAdmobAppId ", "");
        props.putBoolean("isTecnaviaHelperApp", false);
        props.putBoolean("debugMode", isDebug());
        props.putDouble("densityDPI", Utils.getDensityDpi(context));
        props.putBoolean("isKindle", isKindle());
        return props;
    }

    public static String getApplicationId() {
        return "com.samplepaper.android.prod";
    }


}
