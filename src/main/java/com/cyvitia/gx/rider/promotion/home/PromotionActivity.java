/*
 * Hosts the promotion tabs: a ViewPager fed by PromotionPagerAdapter with the VoucherListResponse
 * from the "promotions" intent extra, and a TabLayout that mirrors the pager's pages. When a child
 * screen started with request code 123 returns RESULT_OK, this activity passes the same result to
 * its own caller and closes.
 */
package com.cyvitia.gx.rider.promotion.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.PromotionPagerAdapter;
import unnamed.VoucherListResponse;

public class PromotionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;

    public PromotionPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes or results leave the screen open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        initViews();
    }

    /**
     * Views are found first because both setup steps below use them.
     */
    public final void initViews() {
        viewPager = findViewById(R.id.viewpager_promotion);
        tabLayout = findViewById(R.id.tablayout_promotion);
        toolbar = findViewById(R.id.toolbar_promotion);

        setupActionBar();
        setupViewPager();
    }

    public final void setupActionBar() {
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.promotion_title));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public final void setupViewPager() {
        if (getIntent() != null) {
            Intent parentAct = getIntent();
            // A missing extra yields null, the same value the else branch passes.
            VoucherListResponse result = (VoucherListResponse) parentAct.getSerializableExtra("promotions");
            pagerAdapter = new PromotionPagerAdapter(getSupportFragmentManager(), this, result);
        } else {
            pagerAdapter = new PromotionPagerAdapter(getSupportFragmentManager(), this, null);
        }
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // The listener callbacks below are empty, so page changes trigger nothing here.
        viewPager.addOnPageChangeListener(this);
        // Called after setAdapter so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
