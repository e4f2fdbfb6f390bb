package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A generic interface for some target that can receive a "thing". This thing will generally be a
 * {@link android.graphics.Bitmap} or {@link android.graphics.drawable.Drawable} but could also be a decoded file, byte
 * array etc.
 *
 * @param <R> The type of resource this target will receive.
 */
public interface ImageTarget<R> extends LifecycleListener {

    /**
     * The size is delivered asynchronously through the callback rather than returned.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    void removeSizeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Accepts null so the target's request can be cleared.
     */
    void setRequest(@Nullable Request request);

    @Nullable
    Request getRequest();

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * The resource is never null; the transition may be.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void onLoadCleared(@Nullable Drawable placeholder);
}
