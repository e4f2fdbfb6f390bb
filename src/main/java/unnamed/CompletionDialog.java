package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Parameters are fixed; only the title varies per instance.
 */
public final class CompletionDialog extends BaseDialog {
  public CompletionDialog (final Context paramContext, final String paramWarningTitle) {
    super(paramContext, 0x10000, 0x10001, 20121101, paramWarningTitle);
  }

  /**
   * Intentionally adds nothing to the bundle.
   */
  @Override
  public void putParameters (final Bundle paramBundle) {

  }
}
