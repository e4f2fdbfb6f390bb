/*
 * Static helpers for reading the device id and for handing a phone number to the dialer or the
 * messaging app.
 */
package com.cyvitia.gx.core.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    /**
     * The device id, or "" where the app may not read it (no READ_PHONE_STATE, or API 29 and
     * later).
     */
    public static String getIMEI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // A null id also becomes "", so callers always get a string.
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean canAccessCall(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, which canAccessCall checks; the new-task
     * flag lets a non-activity context start it.
     */
    public static void openCall(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMessages(Context context, String number) {
        // SENDTO with an smsto URI opens a message to the number without sending it.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }
}
