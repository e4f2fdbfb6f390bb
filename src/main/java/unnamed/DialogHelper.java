/*
 * Shows a modal message whose only way out is the OK button, which then calls the given callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyvitia.gx.rider.R;

/**
 * A message with an OK button.
 */
public class DialogHelper {

    public static void showMessage(Context context, String message, final DialogCallback callback) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not cancelable, so this tap is the one path that dismisses
                        // it and reaches the caller; the callback must not be null.
                        callback.onConfirm();
                    }
                }).show();
    }
}
