/*
 * Shows a dialog listing taxi companies and reports the tapped one to a listener. newInstance
 * stores the list in the arguments and sets the listener. onCreate builds the adapter from those
 * arguments, and the adapter prepends a default entry. onCreateDialog puts that adapter into the
 * list view, and onItemClick closes the dialog and calls the listener. The listener is kept only
 * in a field, not in the arguments.
 */
package com.cyvitia.gx.rider.product.ride.products.move;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitia.gx.rider.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompanyInfo;

public class TaxiCompanyDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener{
    public TaxiCompanyListener listener;
    public ListView companyListView;
    public TaxiCompanyAdapter companyAdapter;
    /**
     * The list is stored with putSerializable and read back in onCreate as an ArrayList, so
     * callers should pass an ArrayList.
     */
    public static TaxiCompanyDialogFragment newInstance(List<CompanyInfo> companyInfoList, TaxiCompanyListener listener){
        TaxiCompanyDialogFragment dialog = new TaxiCompanyDialogFragment();
        dialog.setListener(listener);

        Bundle args = new Bundle();
        args.putSerializable("company", (Serializable) companyInfoList);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The null check keeps an adapter that already exists, so it is built once per fragment
        // instance.
        if (args != null && companyAdapter == null){
            ArrayList<CompanyInfo> companies = (ArrayList<CompanyInfo>) args.getSerializable("company");
            // getContext is available here because onCreate runs after the fragment is attached.
            companyAdapter = new TaxiCompanyAdapter(getContext(), companies);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.ride_kind_of_taxi, null);
        companyListView = dialogView.findViewById(R.id.list_taxi_company);
        companyListView.setAdapter(companyAdapter);
        companyListView.setOnItemClickListener(this);

        mBuilder.setView(dialogView);
        mBuilder.setTitle(getContext().getString(R.string.title_dialog_choose_taxi_company));
        return mBuilder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the inserted default row: position 0 is the default company, and the
        // caller's item at index 2 arrives as position 3.
        dismiss();
        listener.onCompanySelected((CompanyInfo) parent.getItemAtPosition(position), position);
    }

    public void setListener(TaxiCompanyListener listener) {
        this.listener = listener;
    }

    public interface TaxiCompanyListener{
        void onCompanySelected(CompanyInfo company, int selectedPosition);
        void onDialogCancelled();
    }

    /**
     * The constructor copies the list it is given and inserts the default company at index 0 of the copy.
     */
    public class TaxiCompanyAdapter extends BaseAdapter {
        public ArrayList<CompanyInfo> companies;
        public Context context;

        public TaxiCompanyAdapter(Context context, ArrayList<CompanyInfo> companies){
            this.context = context;
            this.companies = new ArrayList<>(companies);
            CompanyInfo defaultCompany = CompanyInfo.getDefaultCompanyTaxi("0", context.getString(R.string.item_all_kinds_of_taxi));
            // This runs once per adapter, on the adapter's own copy of the list.
            this.companies.add(0, defaultCompany);
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call instead of reusing convertView, so hiding the
            // mobile field never carries over to another row.
            convertView = LayoutInflater.from(context).inflate(R.layout.ride_item_taxi_company, parent, false);
            TextView companyNameText = convertView.findViewById(R.id.nameCompanyText);
            TextView companyMobileText = convertView.findViewById(R.id.mobileCompanyText);
            CompanyInfo ci = companies.get(position);
            // Companies with a null or empty mobile show only the name.
            if (ci.mobile == null || ci.mobile.isEmpty()){
                companyMobileText.setVisibility(View.GONE);
            }else{
                companyMobileText.setText(ci.mobile);
            }
            companyNameText.setText(ci.firstName);
            return convertView;
        }
    }
}
