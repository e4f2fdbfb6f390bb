/*
 * Adapts a GifDecoder to Glide's Bitmap decoding: each decode call advances the given decoder by
 * one frame and wraps that frame in a resource tied to the stored pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A {@link ResourceDecoder} that provides
 * a {@link BitmapResource} for the next frame of a GIF decoded by a
 * {@link GifDecoder}.
 */
public final class GifBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public GifBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Accepts every decoder whatever the options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                                            @NonNull Options options) {
        // width, height and options are ignored, so the frame keeps the decoder's own size; two
        // calls return two consecutive frames.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }
}
