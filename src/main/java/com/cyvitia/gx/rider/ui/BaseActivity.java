/*
 * Base activity for the rider screens. It creates the API and location service objects, watches
 * connectivity through a broadcast receiver, and offers a please-wait progress dialog, a reconnect
 * dialog and a simple alert builder. The receiver is registered in onCreate and unregistered in
 * onDestroy, so subclasses must call through to both. The disconnect dialog and progressDialog
 * exist only after onCreate, so calling the dialog helpers earlier dereferences null.
 */
package com.cyvitia.gx.rider.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.cyvitia.gx.core.net.NetworkStateReceiver;
import com.cyvitia.gx.core.net.NwDisconnectDialog;
import com.cyvitia.gx.core.util.OSUtils;
import com.cyvitia.gx.rider.R;

import unnamed.AppState;
import android.support.v4.content.ContextCompat;
import unnamed.EnvironmentConfig;
import unnamed.LocationHelper;
import unnamed.RideApiService;
import unnamed.ServiceLocationApi;

public class BaseActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    public RideApiService dataStore;
    public ServiceLocationApi sessionStore;

    public NetworkStateReceiver networkReceiver;
    public ProgressDialog progressDialog;

    /**
     * Runs at construction, before onCreate and before subclass field initializers, so the service
     * objects already exist for them; ensureInitialized is called again in onCreate.
     */
    public BaseActivity() {
        EnvironmentConfig.ensureInitialized();
        dataStore = new RideApiService();
        sessionStore = new ServiceLocationApi();
    }

    @Override
    public void networkAvailable() {
        // Closes the reconnect dialog only while a user is loaded; with no current user the dialog
        // keeps whatever state it had.
        if (AppState.currentUser != null)
            hideDisconnectDialog();
    }

    @Override
    public void networkUnavailable() {

    }

    public NwDisconnectDialog disconnectDialog;

    public void showAlertDialogRes(@StringRes int message, DialogInterface.OnClickListener listener, boolean shouldShowNegativeButton) {
        showAlertDialog(getString(message), listener, shouldShowNegativeButton);
    }

    /**
     * Both helpers check isShowing first, so repeated connectivity callbacks never show or close
     * the dialog twice.
     */
    public void hideDisconnectDialog() {
        if (disconnectDialog.isShowing())
            disconnectDialog.close();
    }

    public void showDisconnectDialog() {
        if (!disconnectDialog.isShowing())
            disconnectDialog.show();
    }

    /**
     * Resets the location-API session and has LocationHelper stop its location manager; it does
     * not finish the activity.
     */
    public void clearSession() {
        sessionStore.resetApi();
        LocationHelper.stopLocationManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EnvironmentConfig.ensureInitialized();

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        // Paired with the unregisterReceiver call in onDestroy; without that call the receiver
        // would stay registered after the activity is destroyed.
        this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        disconnectDialog = new NwDisconnectDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(networkReceiver);
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // setStatusBarColor exists only from API 21, hence the check and the NewApi suppression.
        // The colour is reapplied on every focus change, so a status bar colour set elsewhere is
        // overwritten when focus returns.
        if (OSUtils.getAndroidSDKVersion() >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_new));
        }
    }

    /**
     * The dialog is always non-cancelable, so the user must press a button; if onOkClick is null,
     * OK only dismisses the dialog.
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener onOkClick, boolean shouldShowNegativeButton) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this);

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.btn_ok), onOkClick);

        // The Cancel button only cancels the dialog; the caller gets no callback for it.
        if (shouldShowNegativeButton) {
            builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        builder.setCancelable(false);
        builder.show();
    }
}
