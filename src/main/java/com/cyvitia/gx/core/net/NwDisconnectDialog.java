/*
 * Shows a dialog for lost connectivity that the user cannot cancel, with a retry button. The
 * constructor builds the views and the dialog through init, so show, close and isShowing can be
 * used right away. A retry tap swaps the button for a spinner and posts a delayed message. The
 * handler then dismisses the dialog and calls the callback if the device is online, or brings the
 * button back if it is not.
 */
package com.cyvitia.gx.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.core.framework.OnFinished;
import com.cyvitia.gx.core.util.NetworkUtils;

public class NwDisconnectDialog {
    public AlertDialog alertDlg;
    public Context mContext;
    public Button btnTryAgain;
    public ContentLoadingProgressBar progressBar;
    public OnFinished mCallback;

    public NwDisconnectDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only message code 1 is handled, and that is the message a retry tap posts. The callback runs
     * only when the device is online again and a callback was set.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1) {
                progressBar.hide();
                if(NetworkUtils.isOnline(mContext)) {
                    alertDlg.dismiss();
                    if(mCallback!=null){
                        mCallback.success();
                        alertDlg.dismiss();
                    }
                } else {
                    btnTryAgain.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public void close(){
        if(alertDlg!=null){
            alertDlg.cancel();
        }
    }

    public boolean isShowing(){
        return alertDlg.isShowing();
    }

    public void setTryAgainListener(OnFinished callback){
        this.mCallback = callback;
    }

    /**
     * Resets the dialog to its button state, since an earlier retry may have left the spinner
     * showing.
     */
    public void show() {
        btnTryAgain.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        alertDlg.show();
    }

    public final void init() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.dlg_nw_disconnect_fragment,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        btnTryAgain = (Button) parentView.findViewById(R.id.dlg_btn_try_again);
        progressBar = (ContentLoadingProgressBar)parentView.findViewById(R.id.progress_content_loading);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTryAgain.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.show();
                // The two-second delay gives the connection time to come back before the handler
                // checks it.
                handler.sendEmptyMessageDelayed(1,2000);
            }
        });

        builder.setView(parentView);
        // Back presses and outside taps do nothing, so the dialog closes only through the handler
        // or close.
        builder.setCancelable(false);

        alertDlg = builder.create();
        alertDlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
}
