/*
 * Shows the signed-in user's member card, with the name, the main balance and the accumulated
 * points read from AppState.currentUser. onCreate binds the views through ButterKnife and sets up
 * the toolbar. It then sends the user to WaitActivity when no user is loaded, or fills the views
 * through bindMemberInfo.
 */
package com.cyvitia.gx.rider.products.membercard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;

import java.text.DecimalFormat;

import unnamed.AppState;

public class MemberCardActivity extends BaseActivity {
    public Toolbar toolbar;
    public TextView tvName;
    public ImageView imgQrCode;
    public TextView tvMainAccountBalanceValue;
    public TextView tvPromoAccountBalanceValue;
    public TextView tvAccountRankValue;
    public TextView tvAccumulatedPointsValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card);
        // Fills the public view fields from the inflated layout, so it must follow setContentView
        // and come before setupToolbar and bindMemberInfo, which use those fields.
        ButterKnife.bind(this);
        setupToolbar();
        // Redirects whenever the user is null; otherwise
        // bindMemberInfo runs and reads AppState.currentUser.
        if (AppState.currentUser == null) {
            startActivity(new Intent(this, WaitActivity.class));
            finish();
        } else {
            bindMemberInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and simply closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("SetTextI18n")
    public final void bindMemberInfo() {
        tvName.setText(AppState.currentUser.first_name);

        DecimalFormat formatter = new DecimalFormat("#,###.##");
        // total_money is rounded to the nearest whole number and shown without the formatter, so
        // 12.5 becomes 13 and is displayed as "13k VND".
        int money = Math.round(AppState.currentUser.total_money);

        tvMainAccountBalanceValue.setText(money + "k VND");
        tvPromoAccountBalanceValue.setText("0k VND");

        int points = AppState.currentUser.points;

        // Values above 1 use the plural string, while 0 and 1 use the singular one. The formatter
        // groups thousands, so 1234 points appear as "1,234" inside the string.
        if (points > 1) {
            tvAccumulatedPointsValue.setText(getString(R.string.accumulated_points_value, formatter.format(points)));
        } else {
            tvAccumulatedPointsValue.setText(getString(R.string.accumulated_point_value, formatter.format(points)));
        }
    }

    public void setupToolbar() {
        toolbar.setTitle(R.string.home_menu_member_card);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
