/*
 * Connects ExpressFragment to its layout by storing views in the fragment's fields and routing
 * clicks on them to the fragment's handler methods. Clickable views are fetched with findViewById
 * and given a listener straight away, so those ids must exist in the layout or the call on a null
 * view fails. Views looked up with findOptionalViewAsType may be absent and leave their field
 * null. The view variable is reused for each clickable view, so each cast and listener act on the
 * lookup just above them.
 */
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
import butterknife.internal.Utils;

public class ExpressFragment_ViewBinding implements Unbinder {
    @UiThread
    public ExpressFragment_ViewBinding(final ExpressFragment target, View source) {
        View view;
        view = source.findViewById(R.id.txt_exp_location_start);
        target.txtLocationStart = Utils.castView(view, R.id.txt_exp_location_start, "field 'txtLocationStart'", TextView.class);
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view, so a second tap on any bound view before that post
        // runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtLocationStartOnClick();
            }
        });
        // Optional lookups sit between the clickable ones; their order does not matter, since each
        // reads from source directly.
        target.lnExpPlace = Utils.findOptionalViewAsType(source, R.id.ln_frm_exp_place, "field 'lnExpPlace'", LinearLayout.class);
        view = source.findViewById(R.id.txt_exp_add_address);
        target.txtAddAddress = Utils.castView(view, R.id.txt_exp_add_address, "field 'txtAddAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtAddAddressOnClick();
            }
        });
        view = source.findViewById(R.id.txt_exp_add);
        target.txtAdd = Utils.castView(view, R.id.txt_exp_add, "field 'txtAdd'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtAddOnClick();
            }
        });
        view = source.findViewById(R.id.txt_exp_delete);
        target.txtDelete = Utils.castView(view, R.id.txt_exp_delete, "field 'txtDelete'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtDeleteOnClick();
            }
        });
        view = source.findViewById(R.id.btn_Contiue);
        target.btnContinue = Utils.castView(view, R.id.btn_Contiue, "field 'btnContinue'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBntContinueOnClick();
            }
        });
        view = source.findViewById(R.id.img_exp_info_start);
        target.imgInfoStat = Utils.castView(view, R.id.img_exp_info_start, "field 'imgInfoStat'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImgEditInfoStartOnClick();
            }
        });
        target.lnAddAddress = Utils.findOptionalViewAsType(source, R.id.ln_exp_add_address, "field 'lnAddAddress'", LinearLayout.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rcv_service, "field 'recyclerView'", RecyclerView.class);
        target.tvError = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.lnService = Utils.findOptionalViewAsType(source, R.id.ln_service, "field 'lnService'", LinearLayout.class);
        // The location button and the start location image only get click handlers, and the
        // fragment keeps no field for either.
        view = source.findViewById(R.id.fab_exp_mylocation);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setFabMyLocationOnclick();
            }
        });
        view = source.findViewById(R.id.img_exp_location_start);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImgLocationStartOnClick();
            }
        });
    }

    /**
     * unbind leaves the fragment's fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
