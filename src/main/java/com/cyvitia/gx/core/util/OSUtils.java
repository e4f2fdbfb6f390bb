/*
 * Returns the API level of the Android version the device runs.
 */
package com.cyvitia.gx.core.util;

import android.os.Build;

public class OSUtils {

    public static int getAndroidSDKVersion() {
        int version = Build.VERSION.SDK_INT;
        return version;
    }
}
