/*
 * Splash screen that loads the stored access token and the device IMEI into AppState, then waits
 * about a second on a background thread. After the wait it opens the home map if a token is
 * present and the welcome screen otherwise, finishing itself in either case.
 */
package com.cyvitia.gx.rider.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.core.util.PhoneUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

import unnamed.AppState;

public class WaitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);

        // Must run before the thread starts, because the thread decides the next screen from
        // AppState.accessToken.
        loadSessionInfo();

        Thread logoTimer = new Thread(new Runnable() {
            public void run() {
                try {
                    // If the one-second sleep is interrupted, the trace is printed and navigation
                    // happens at once.
                    Thread.sleep(1 * 1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //check session
                if(!AppState.accessToken.isEmpty()){
                    goToHome(WaitActivity.this);
                } else {
                    goToWelcome(WaitActivity.this);
                }
            }
        });

        logoTimer.start();
    }

    public static void goToHome(WaitActivity s) {
        s.startHomeActivity();
    }

    public final void startHomeActivity() {
        startActivity(new Intent(this, HomeMapActivity.class));
        // finish removes the splash, so Back from the home screen does not return to it.
        finish();
    }

    public static void goToWelcome(WaitActivity s) {
        s.startWelcomeActivity();
    }

    public final void startWelcomeActivity() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    public void loadSessionInfo() {
        AppState.accessToken = SessionSharedPreferences.getInstance(this).getData(SessionSharedPreferences.ACCESS_TOKEN_KEY);
        // The IMEI is read at each start, alongside the token.
        AppState.imei = PhoneUtils.getIMEI(this);
    }
}
