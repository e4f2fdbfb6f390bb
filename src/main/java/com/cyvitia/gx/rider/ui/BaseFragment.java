/*
 * Base fragment that forwards clicks to an optional listener, holds a RequestController callback
 * set by its owner, and builds a non-cancelable please-wait dialog in onCreate.
 */
package com.cyvitia.gx.rider.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvitia.gx.core.framework.OnBackPressListener;
import com.cyvitia.gx.rider.R;

import unnamed.EnvironmentConfig;
import unnamed.RequestController;

public class BaseFragment extends Fragment implements View.OnClickListener, OnBackPressListener {


    public RequestController callback;
    public View.OnClickListener clickListener;
    public ProgressDialog progressDialog;

    /**
     * Does nothing when no listener is set, so a fragment can register itself as a view's click
     * listener before its owner supplies one.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    public BaseFragment() {
        EnvironmentConfig.ensureInitialized();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null only once the fragment is attached; onCreate runs after attach,
        // so the dialog gets the host's context.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setCallback(RequestController callback) {
        this.callback = callback;
    }
}
