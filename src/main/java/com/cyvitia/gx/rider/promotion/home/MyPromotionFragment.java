/*
 * Shows a vertical list backed by PromotionAdapter and passes itself as the LoadingView, so the
 * adapter can reach showProgress and onNoData; the progress dialog comes from BaseFragment.
 */
package com.cyvitia.gx.rider.promotion.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseFragment;

import unnamed.LoadingView;
import unnamed.PromotionAdapter;

public class MyPromotionFragment extends BaseFragment implements LoadingView {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_promotion, container, false);
        initRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog still showing when the fragment returns to the foreground is dismissed here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * There is no empty-state view, so a no-data signal changes nothing.
     */
    @Override
    public void onNoData() {

    }

    public final void initRecyclerView(View rootView){
        recyclerView = rootView.findViewById(R.id.recycler_view_my_promotion);
        adapter = new PromotionAdapter(getContext(), this);
        // Built as horizontal, then switched to vertical on the next line, so the list lays out
        // top to bottom.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(llm);
        // Nested scrolling is turned off, so the list does not pass nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
