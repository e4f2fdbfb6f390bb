package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * A class that implements {@link LibraryGlideModule} but has no actual initialization logic.
 */
public abstract class NoOpInitializer extends LibraryGlideModule {
    /**
     * Does nothing, so subclasses override only when they need setup.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                           @NonNull Registry registry) {
        // Intentionally empty.
    }
}
