package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A class that implements {@link Initializer} but has no actual initialization logic.
 */
public abstract class NoOpInitializer implements Initializer {
    /**
     * Does nothing, so subclasses override only when they need setup.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull ImageLoader imageLoader,
                           @NonNull ImageLoaderConfig imageLoaderConfig) {
        // Intentionally empty.
    }
}
