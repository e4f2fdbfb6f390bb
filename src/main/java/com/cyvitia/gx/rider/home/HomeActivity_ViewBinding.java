/*
 * Binds the product grid, WebView and toolbar fields of HomeActivity; ButterKnife.bind(this) in
 * initViews locates this class by name and passes the activity's decor view as v.
 */
package com.cyvitia.gx.rider.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View v) {
        // Optional lookups leave a field null when the layout lacks the id, instead of throwing.
        target.rcvProduct = Utils.findOptionalViewAsType(v, R.id.rcv_product, "field 'rcvProduct'", RecyclerView.class);
        target.webView = Utils.findOptionalViewAsType(v, R.id.web_view, "field 'webView'", WebView.class);
        target.toolbar = Utils.findOptionalViewAsType(v, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Empty, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
