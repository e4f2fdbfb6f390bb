/*
 * Streaming byte source: read moves up to byteCount bytes into the given buffer and returns how
 * many bytes it read. timeout gives the source's time limit, and close releases it.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount) throws IOException;

   Timeout timeout();

  @Override
   void close() throws IOException;
}
