/*
 * A Facebook platform service client built from a context and a title, adding nothing of its own
 * to the request bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.PlatformServiceClient;

public final class CompletionDialog extends PlatformServiceClient {
  public CompletionDialog (final Context context, final String title) {
    super(context, 0x10000, 0x10001, 20121101, title);
  }

  @Override
  public void populateRequestBundle (final Bundle data) {

  }
}
