/*
 * Stores ResourceDecoder entries under named buckets and answers which decoders, or which output
 * classes, can turn a data class into a requested resource class. Lookups walk buckets in
 * bucketOrder and, inside a bucket, entries in registration order, so earlier buckets rank first.
 * register creates a bucket on first use and appends it to the end of the order; setBucketOrder
 * rearranges it afterwards. Every public method locks on the registry instance.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncoderRegistry {
    public final List<String> bucketOrder = new ArrayList();
    public final Map<String, List<EncoderEntry<?, ?>>> entriesByBucket = new HashMap();

    /**
     * One registered decoder together with the class it reads and the class it produces.
     */
    public static class EncoderEntry<T, R> {
        public final ResourceDecoder<T, R> encoder;
        public final Class<R> toClass;
        public final Class<T> fromClass;

        public EncoderEntry(@NonNull Class<T> fromClass, @NonNull Class<R> toClass, ResourceDecoder<T, R> encoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.encoder = encoder;
        }

        /**
         * Example: an entry from InputStream to Bitmap matches a FileInputStream input asked for
         * Object, since the input need only be a subtype of fromClass and toClass a subtype of the
         * requested class.
         */
        public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.toClass);
        }
    }

    /**
     * Listed buckets come first in the given order, then buckets known before but not listed, in
     * their old order; example: [a, b, c] set to [c, x] becomes [c, x, a, b]. A listed bucket with
     * no entries only takes a place in the order.
     */
    public synchronized void setBucketOrder(@NonNull List<String> buckets) {
        // Copied before clearing, because the loop below needs the old order.
        List<String> previousBucketOrder = new ArrayList(this.bucketOrder);
        this.bucketOrder.clear();
        this.bucketOrder.addAll(buckets);
        for (String previousBucket : previousBucketOrder) {
            if (!buckets.contains(previousBucket)) {
                this.bucketOrder.add(previousBucket);
            }
        }
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> findResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList();
        for (String bucket : this.bucketOrder) {
            List<EncoderEntry<?, ?>> bucketEncoders = (List) this.entriesByBucket.get(bucket);
            if (bucketEncoders != null) {
                for (EncoderEntry<?, ?> entry : bucketEncoders) {
                    // An output class reached through several buckets or entries is listed once,
                    // at its first position.
                    if (entry.matches(dataClass, resourceClass) && !result.contains(entry.toClass)) {
                        result.add((Class<R>) entry.toClass);
                    }
                }
            }
        }
        return result;
    }

    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> findEncoders(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList();
        for (String bucket : this.bucketOrder) {
            List<EncoderEntry<?, ?>> bucketEncoders = (List) this.entriesByBucket.get(bucket);
            if (bucketEncoders != null) {
                for (EncoderEntry<?, ?> entry : bucketEncoders) {
                    // Unlike findResourceClasses, every matching decoder is returned, duplicates
                    // included, in bucket then registration order.
                    if (entry.matches(dataClass, resourceClass)) {
                        result.add((ResourceDecoder<T, R>) entry.encoder);
                    }
                }
            }
        }
        return result;
    }

    public synchronized <T, R> void register(@NonNull String bucket, @NonNull ResourceDecoder<T, R> encoder, @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getOrCreateEntries(bucket).add(new EncoderEntry(dataClass, resourceClass, encoder));
    }

    @NonNull
    public final synchronized List<EncoderEntry<?, ?>> getOrCreateEntries(@NonNull String bucket) {
        // A new bucket goes to the end of the order, so it ranks below every bucket already known.
        if (!this.bucketOrder.contains(bucket)) {
            this.bucketOrder.add(bucket);
        }
        List<EncoderEntry<?, ?>> entries = (List) this.entriesByBucket.get(bucket);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByBucket.put(bucket, entries);
        }
        return entries;
    }
}
