/*
 * Shows a vertical list backed by a single EvaluateAdapter that is created with the fragment.
 * onAttach stores the host context, and because it runs before onCreateView, initRecyclerView can
 * use that context for the layout manager.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import unnamed.EvaluateAdapter;

public class TicketEvaluateFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Created once per fragment instance, so a recreated view reuses the same adapter.
     */
    public EvaluateAdapter evaluateAdapter = new EvaluateAdapter();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_fragment_evaluate,container,false);
        ButterKnife.bind(this,view);
        initRecyclerView();
        return view;

    }
    public void initRecyclerView(){
        // context is the one stored in onAttach; the list is set up only after binding has filled
        // recyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(evaluateAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
