/*
 * Shows the support company's name and address, plus a list of taxi companies, for the address in
 * AppState, and lets the user call that company's phone number. onCreate binds the views, sets up
 * the toolbar and list, and then reads AppState once. companyInfo is left null when there is no
 * company, and every call path checks it first. Calling needs the CALL_PHONE permission:
 * callSupport asks for it with request code 5, and onRequestPermissionsResult calls callSupport
 * again once it is granted.
 */
package com.cyvitia.gx.rider.contact;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.util.PhoneUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.util.List;

import unnamed.AddressInfo;
import unnamed.AppState;
import unnamed.CompanyInfo;
import android.support.v4.app.ActivityCompat;
import unnamed.TaxiContactAdapter;

public class ContactActivity extends BaseActivity implements View.OnClickListener {

	public Toolbar mToolbar;
	public DrawerLayout mDrawer;
	public TextView mTextSupportName;
	public TextView mTextSupportAddress;
	public TextView mTextSupportPhone;
	public LinearLayout mLayoutSupportPhone;
	public LinearLayout mLayoutTaxiContact;
	public ImageView mImageSupportCall;
	public RecyclerView recyclerView;
	public RecyclerView.LayoutManager layoutManager;

	/**
	 * This is set only by loadCompanyInfo and holds the whole address entry, whose company field
	 * supplies the texts and the phone number.
	 */
	public AddressInfo companyInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		ButterKnife.bind(this);

		initViews();
	}

	/**
	 * loadCompanyInfo runs last because showSupportInfo needs the recycler view's layout manager
	 * already set before it attaches the adapter.
	 */
	public final void initViews() {
		initToolbar();
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.hasFixedSize();

		mImageSupportCall.setOnClickListener(this);

		loadCompanyInfo();
	}

	public final void initToolbar() {
		setSupportActionBar(mToolbar);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		// The navigation arrow closes the screen directly rather than opening the drawer.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactActivity.this.finish();
			}
		});

		mDrawer.addDrawerListener(toggle);

		toggle.syncState();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(false);
	}

	public final void loadCompanyInfo() {
		AddressInfo info = AppState.currentAddress;
		// AppState.currentAddress must be non-null here; only its company field is checked.
		if (info.company != null) {
			// companyInfo stays null when there is no company.
			companyInfo = info;

			showSupportInfo();
		}
		else {
			showCallCenterNotSupported();
		}
	}

	public final void showCallCenterNotSupported() {
		showAlertDialogRes(R.string.call_center_is_not_support, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, false);
	}

	/**
	 * The phone row shows a fixed string resource rather than the company's number, which is used
	 * only when dialling.
	 */
	public final void showSupportInfo() {
		mTextSupportName.setText(companyInfo.company.name_lo);
		mTextSupportAddress.setText(companyInfo.company.address1_lo);
		mTextSupportPhone.setText(getString(R.string.contact_support_goixe_url_default));

		List<CompanyInfo> data = AppState.companies;
		// With a null or empty company list the recycler view gets no adapter and stays blank.
		if (data != null && data.size() > 0) {
			TaxiContactAdapter adapter = new TaxiContactAdapter(this, AppState.companies);
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_support_call:
				callSupport();
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 5 matches the request made in callSupport, and any other code is ignored.
		switch (requestCode) {
			case 5: {
				// Only retry the call once the permission has been granted
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callSupport();
				}
			}
			break;
		}
	}

	/**
	 * This is reached from the call icon and again after a permission grant, so the null check
	 * also covers a retry when no company was loaded.
	 */
	public final void callSupport() {
		if (companyInfo == null) {
			showCallCenterNotSupported();
			return;
		}
		// Both the permission check and the dial use the application context rather than this
		// activity.
		if (PhoneUtils.canAccessCall(RiderApplication.getAppContext())) {
			PhoneUtils.openCall(RiderApplication.getAppContext(), companyInfo.company.tell);
		}
		else {
			ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 5);
		}
	}
}
