/*
 * Checks whether the device location mode is high accuracy, opening the system location settings
 * with a toast when it is not. It also reacts to GPS on/off broadcasts by showing or dismissing a
 * dialog, which is held in a public field that callers must set.
 */
package com.cyvitia.gx.rider.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;

public class GPSLocationReceiver extends BroadcastReceiver {
    public Dialog dialog;

    public static boolean promptGpsSettings(Context context) {
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                    == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting returns true without opening the settings screen.
            return true;
        }

        context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        Toast.makeText(context, context.getString(R.string.gps_settings), Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().matches("android.location.GPS_ENABLED_CHANGE")) {
            // A broadcast without the extra counts as enabled, so the dialog is dismissed.
            Boolean isEnabled = intent.getBooleanExtra("enabled", true);
            if (!isEnabled) {
                // Show blocking alert here
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }
}
