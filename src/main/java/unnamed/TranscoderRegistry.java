/*
 * Keeps ResourceTranscoder entries in registration order and finds one that turns a data class
 * into a requested resource class. When the resource class is already a supertype of the data
 * class, both lookups short-circuit without consulting entries: getTranscoder returns the identity
 * UnitTranscoder and findRegisteredClasses returns just the resource class. Otherwise the first
 * matching entry wins.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList();

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        /**
         * Data must be a subtype of fromClass and toClass a subtype of the requested class.
         */
        public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.toClass);
        }
    }

    public synchronized <Z, R> void register(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        this.transcoders.add(new TranscoderEntry(fromClass, toClass, transcoder));
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> findRegisteredClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList();
        // Example: asking for Object with String data returns [Object] at once.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
        } else {
            for (TranscoderEntry<?, ?> entry : this.transcoders) {
                if (entry.matches(dataClass, resourceClass)) {
                    // Each match adds the requested class itself, not entry.toClass, so two
                    // matching entries give [R, R] and none gives an empty list.
                    result.add(resourceClass);
                }
            }
        }
        return result;
    }

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        ResourceTranscoder<Z, R> transcoder;
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcoder = (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        } else {
            Iterator it = this.transcoders.iterator();
            while (it.hasNext()) {
                TranscoderEntry<?, ?> entry = (TranscoderEntry) it.next();
                if (entry.matches(dataClass, resourceClass)) {
                    // The first match in registration order wins, so an earlier registration
                    // shadows later ones.
                    return (ResourceTranscoder<Z, R>) entry.transcoder;
                }
            }
            // Reached only when no entry matches; callers get an exception rather than null.
            throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
        }
        return transcoder;
    }
}
