package unnamed;

import android.media.ExifInterface;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Header parser that only reads the EXIF orientation; the image type is always reported as
 * unknown.
 */
public final class ExifImageHeaderParser implements ImageHeaderParser {
  @Override
  @NonNull
  public ImageType getType(@NonNull InputStream is) throws IOException {
    // The stream is never read; only the orientation is supported.
    return ImageType.UNKNOWN;
  }

  @Override
  @NonNull
  public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
    return ImageType.UNKNOWN;
  }

  /**
   * Returns the EXIF orientation tag value of the stream, or -1 if that value is 0.
   */
  @Override
  public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool arrayPool)
      throws IOException {
    ExifInterface exif = new ExifInterface(is);
    // An absent tag reads as ORIENTATION_NORMAL, so -1 is returned only when the tag is present
    // with the value 0.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL);
    return orientation == 0 ? -1 : orientation;
  }

  @Override
  public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool)
      throws IOException {
    return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
  }
}
