/*
 * Copies the server, web and Google API base URLs into AppState and reads the build environment
 * from string resources, only on the first call; isStaging triggers this itself, so callers need
 * no separate setup step.
 */
package unnamed;

import android.content.res.Resources;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;

/**
 * Reads the build environment and the server addresses from the app's settings
 * (res/values/settings.xml) into AppState, once.
 */
public class EnvironmentConfig {
    public static BuildEnvironment environment;

    public static void ensureInitialized() {
        // environment is assigned last, so it doubles as the done flag: if valueOf throws, the
        // URLs are already set but the next call runs the whole load again.
        if (environment != null) {
            return;
        }
        Resources resources = RiderApplication.getAppContext().getResources();
        AppState.serverUrl = resources.getString(R.string.server_url);
        AppState.webBaseUrl = resources.getString(R.string.web_base_url);
        AppState.googleApiUrl = resources.getString(R.string.google_api_url);
        // valueOf throws IllegalArgumentException unless the resource string matches a
        // BuildEnvironment constant exactly, case included.
        environment = BuildEnvironment.valueOf(resources.getString(R.string.build_environment));
    }

    public static boolean isStaging() {
        ensureInitialized();
        return environment == BuildEnvironment.STAGING;
    }
}
