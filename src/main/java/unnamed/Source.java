package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closeable, so try-with-resources can release it; close may throw IOException.
 */
public interface Source extends Closeable {
   long read(DataBuffer sink, long byteCount) throws IOException;

   TimeoutConfig timeout();

  @Override
   void close() throws IOException;
}
