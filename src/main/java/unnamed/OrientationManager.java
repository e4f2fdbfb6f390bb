/*
 * Reports display rotation changes to a RotationCallback. enable registers a sensor-driven
 * OrientationEventListener that compares the display's current rotation with the last one stored
 * in rotation, and calls back only when the two differ. disable stops the listener and clears the
 * shared fields.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.RotationCallback;

public class OrientationManager {
    public WindowManager windowManager;

    public RotationCallback listener;
    public OrientationEventListener orientationListener;
    public int rotation;

    public void enable(Context context, RotationCallback l) {
        // Stops any listener left from an earlier enable, so only one is active at a time.
        disable();

        // Uses the application context so the listener holds no reference to a shorter-lived
        // context.
        context = context.getApplicationContext();
        listener = l;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        orientationListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                WindowManager wm = windowManager;
                RotationCallback l = listener;

                if (windowManager != null && l != null) {
                    int rotation = wm.getDefaultDisplay().getRotation();

                    if (rotation != OrientationManager.this.rotation) {
                        OrientationManager.this.rotation = rotation;
                        l.onRotationChanged(rotation);
                    }
                }
            }
        };
        orientationListener.enable();

        // Seeds the stored rotation so the callback reports only later changes, not the starting
        // one.
        rotation = windowManager.getDefaultDisplay().getRotation();
    }

    public void disable() {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        orientationListener = null;
        windowManager = null;
        listener = null;
    }
}
