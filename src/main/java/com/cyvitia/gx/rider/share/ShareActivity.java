/*
 * Shows the signed-in user's promo code and lets the user share an invite text through the system
 * share sheet. onCreate sets the layout, binds the views, then wires the toolbar, a progress
 * dialog and the invite button. Everything reads the user from AppState.currentUser, which must
 * already be set when the screen opens.
 */
package com.cyvitia.gx.rider.share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;

public class ShareActivity extends BaseActivity {

    public Button mBtnInviteFriends;
    public TextView mPromoCode;

    public Toolbar toolbar;
    public DrawerLayout mDrawer;

    /**
     * Separate from the progressDialog that BaseActivity builds in its own onCreate; both show the
     * same message and are non-cancelable.
     */
    public ProgressDialog progressDialog4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        setupViews();
    }

    /**
     * The drawer toggle is attached for its icon state only: the navigation click listener set
     * below replaces the toggle's handler, so tapping the icon closes this screen instead of
     * opening the drawer.
     */
    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    public final void setupProgressDialog() {
        progressDialog4 = new ProgressDialog(this);
        progressDialog4.setMessage(getResources().getString(R.string.please_wait));
        progressDialog4.setCancelable(false);
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound toolbar, drawer,
     * promo-code label and button.
     */
    public final void setupViews() {
        setupToolbar();
        setupProgressDialog();

        // Throws a NullPointerException if no user is loaded; a null promo_code just leaves the
        // label empty.
        mPromoCode.setText(AppState.currentUser.promo_code);
        String subject = getString(R.string.msg_share_subject, AppState.currentUser.first_name);
        String body = getString(R.string.msg_share_body, AppState.currentUser.promo_code);


        mBtnInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareInviteLink();
            }
        });
    }

    /**
     * Builds a three-line message and opens an ACTION_SEND chooser. For example, with promo code
     * ABC the middle line is the body string, a space, then ABC, between the start and end
     * strings.
     */
    public void shareInviteLink() {
        String subject = getString(R.string.dynamic_link_msg);
        String content = getString(R.string.dynamic_link_default_msg_start) + "\n" +
                getString(R.string.dynamic_link_default_msg_body) + " " + AppState.currentUser.promo_code + "\n" +
                getString(R.string.dynamic_link_default_msg_end);
        String str = getString(R.string.dynamic_link_default_msg_end);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", content);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.dynamic_link_msg)));
    }
}
