/*
 * Shows a floating back button over other apps while the service runs. onCreate adds the inflated
 * button to the WindowManager as an overlay. A tap brings HomeMapActivity forward and stops the
 * service, and onDestroy removes the view kept in backButtonView.
 */
package com.cyvitia.gx.rider.product.ride.home.utils;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

public class BackButtonService extends Service {

    public WindowManager windowManager;
    public FrameLayout backButtonView;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addOverlay();
    }

    public final void addOverlay() {
        WindowManager.LayoutParams params;
        // Before Android O overlays use TYPE_PHONE; from O on the platform requires
        // TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE leaves key input to the windows underneath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        backButtonView = new FrameLayout(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // With backButtonView as the root, the layout is attached inside it, so the FrameLayout is
        // the view given to the window.
        layoutInflater.inflate(R.layout.ride_back_on_direction_map, backButtonView);

        View buttonBack = backButtonView.findViewById(R.id.imageView);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), HomeMapActivity.class);
                // NEW_TASK is needed to start an activity from a service; CLEAR_TOP closes the
                // activities above an existing HomeMapActivity.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                stopSelf();
            }
        });
        windowManager.addView(backButtonView, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // and adds the overlay again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(backButtonView);
    }
}
