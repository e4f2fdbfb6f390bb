package com.cyvitia.gx.rider.products.express.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

/**
 * Binds ExpressFragment views by id and routes their clicks to the fragment's handler methods.
 */
public class ExpressFragment_ViewBinding implements Unbinder {
    @UiThread
    public ExpressFragment_ViewBinding(final ExpressFragment target, View source) {
        View view;
        // findView is used before castView so the same view can take both the field assignment and
        // the click listener.
        view = ViewFinder.findView(source, R.id.txt_exp_location_start, "field 'txtLocationStart' and method 'setTxtLocationStartOnClick'");
        target.txtLocationStart = ViewFinder.castView(view, R.id.txt_exp_location_start, "field 'txtLocationStart'", TextView.class);
        // Each listener captures target, so clicks call the fragment's methods directly until the
        // views go away.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtLocationStartOnClick();
            }
        });
        // Layout containers and the list only need field references, so they are bound without
        // listeners.
        target.lnExpPlace = ViewFinder.findViewAsType(source, R.id.ln_frm_exp_place, "field 'lnExpPlace'", LinearLayout.class);
        view = ViewFinder.findView(source, R.id.txt_exp_add_address, "field 'txtAddAddress' and method 'setTxtAddAddressOnClick'");
        target.txtAddAddress = ViewFinder.castView(view, R.id.txt_exp_add_address, "field 'txtAddAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtAddAddressOnClick();
            }
        });
        view = ViewFinder.findView(source, R.id.txt_exp_add, "field 'txtAdd' and method 'setTxtAddOnClick'");
        target.txtAdd = ViewFinder.castView(view, R.id.txt_exp_add, "field 'txtAdd'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtAddOnClick();
            }
        });
        view = ViewFinder.findView(source, R.id.txt_exp_delete, "field 'txtDelete' and method 'setTxtDeleteOnClick'");
        target.txtDelete = ViewFinder.castView(view, R.id.txt_exp_delete, "field 'txtDelete'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtDeleteOnClick();
            }
        });
        // The id spelling btn_Contiue must match the layout resource as it stands; changing one
        // side alone breaks this lookup.
        view = ViewFinder.findView(source, R.id.btn_Contiue, "field 'btnContinue' and method 'setBntContinueOnClick'");
        target.btnContinue = ViewFinder.castView(view, R.id.btn_Contiue, "field 'btnContinue'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBntContinueOnClick();
            }
        });
        // The field name imgInfoStat is used as spelled in the fragment.
        view = ViewFinder.findView(source, R.id.img_exp_info_start, "field 'imgInfoStat' and method 'setImgEditInfoStartOnClick'");
        target.imgInfoStat = ViewFinder.castView(view, R.id.img_exp_info_start, "field 'imgInfoStat'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImgEditInfoStartOnClick();
            }
        });
        target.lnAddAddress = ViewFinder.findViewAsType(source, R.id.ln_exp_add_address, "field 'lnAddAddress'", LinearLayout.class);
        target.recyclerView = ViewFinder.findViewAsType(source, R.id.rcv_service, "field 'recyclerView'", RecyclerView.class);
        target.tvError = ViewFinder.findViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.lnService = ViewFinder.findViewAsType(source, R.id.ln_service, "field 'lnService'", LinearLayout.class);
        // These two views only get click handlers and are not kept as fields on the fragment.
        view = ViewFinder.findView(source, R.id.fab_exp_mylocation, "method 'setFabMyLocationOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setFabMyLocationOnclick();
            }
        });
        // img_exp_location_start is a separate view from txt_exp_location_start and routes to its
        // own handler.
        view = ViewFinder.findView(source, R.id.img_exp_location_start, "method 'setImgLocationStartOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImgLocationStartOnClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
