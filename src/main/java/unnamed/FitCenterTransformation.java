/*
 * A Glide bitmap transformation that scales an image to fit inside the requested width and height.
 * The scaling is done by TransformationUtils.fitCenter, which draws on the shared bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
  /**
   * Fixed bytes written into the disk cache key, so every instance yields the same cache key.
   */
  public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.FitCenter").getBytes(CHARSET);

  @Override public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  /**
   * Instances carry no state, so any two of them compare equal and share one hash.
   */
  @Override public boolean equals(Object o) {
    return o instanceof FitCenterTransformation;
  }

  @Override public int hashCode() {
    return ("com.bumptech.glide.load.resource.bitmap.FitCenter").hashCode();
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
