/*
 * Center-crops bitmaps for Glide through TransformationUtils.centerCrop and makes all instances
 * interchangeable for caching. equals is true for any other CenterCropTransformation, hashCode
 * comes from the fixed ID, and the disk cache key is fed the same ID bytes. Changing ID therefore
 * changes the cache keys, so results cached earlier stop matching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} that center-crops the bitmap via
 * {@link TransformationUtils#centerCrop}.
 */
public class CenterCropTransformation extends BitmapTransformation {
  private static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop";
  public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
      int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransformation;
  }

  @Override
  public int hashCode() {
    return ID.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
