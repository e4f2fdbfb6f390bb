/*
 * Shows an About screen with four tappable rows that each open a page in an embedded WebView in
 * place of the row list. mShowingWeb records which of the two views is showing, so the back key
 * and the toolbar arrow can return from the page to the list before leaving the screen. The views
 * are injected by ButterKnife in onCreate, so initToolbar and initListeners must run after
 * binding.
 */
package com.cyvitia.gx.rider.about;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	public Toolbar toolbar;
	public DrawerLayout mDrawer;
	public LinearLayout mLayoutContent;
	public LinearLayout mLayoutBrowser;
	public LinearLayout mLayoutQA;
	public LinearLayout mLayoutHelp;
	public LinearLayout mLayoutTermOfUse;
    public WebView mWebView;
	public ProgressBar mProgressBar;

	/**
	 * True from a row tap until back is pressed, and it selects which branch onBackPressed takes.
	 */
	public boolean mShowingWeb = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ButterKnife.bind(this);

		initToolbar();
		initListeners();
	}

	@Override
	public void onBackPressed() {
		// While a page is showing, back blanks the WebView and drops its history, so the next row
		// tap starts with no page to return to, and then shows the row list again. Only a second
		// press finishes the activity.
		if (mWebView != null && mShowingWeb) {
			mWebView.loadUrl("about:blank");
			mWebView.clearHistory();
			mShowingWeb = false;
			showContentLayout();
		}
		else {
			mWebView.setVisibility(View.GONE);
			super.onBackPressed();
		}
	}

	/**
	 * The drawer toggle is synced for its icon state, but the navigation click listener set here
	 * replaces its drawer behaviour, so tapping the arrow acts like the back key.
	 */
	public final void initToolbar() {
		setSupportActionBar(toolbar);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.this.onBackPressed();
			}
		});

		mDrawer.addDrawerListener(toggle);

		toggle.syncState();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(false);
	}

	public final void initListeners() {

    	// Each finished load clears the history and hides the spinner, so back never steps within
    	// a page and always returns to the list.
    	WebViewClient webViewClient = new WebViewClient() {

			@Override
            public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.clearHistory();
				mProgressBar.setVisibility(View.GONE);
			}
		};

        mWebView.setWebViewClient(webViewClient);

        mLayoutBrowser.setOnClickListener(this);
        mLayoutHelp.setOnClickListener(this);
        mLayoutQA.setOnClickListener(this);
        mLayoutTermOfUse.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The row's view id picks the page, and all four rows use this one listener.
		switch (v.getId()) {
			case R.id.layout_help:
				mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=http://rideapp.example/docs/help/help_android2_ride.pdf");
				break;

			case R.id.layout_frequently_asked_questions:
				mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=http://rideapp.example/docs/qa/qa_app2_ride.pdf");
				break;

			case R.id.layout_goixe_link:
				mWebView.loadUrl("http://rideapp.example");
                break;

			case R.id.layout_term_of_use:
				mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=http://rideapp.example/docs/terms/terms.pdf");
				break;
		}
		// This runs after every click, so the web view is shown even for a view id that matches no
		// case.
		showWebPage();
	}

	public final void showWebPage() {
		mShowingWeb = true;

		// JavaScript is switched on only when the first page is requested, not at setup.
		mWebView.getSettings().setJavaScriptEnabled(true);
		showWebLoading();
	}

	/**
	 * The content list is hidden and the progress bar shown until onPageFinished hides it again.
	 */
	public final void showWebLoading() {
		mLayoutContent.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.VISIBLE);
	}

	/**
	 * This is the reverse of showWebLoading and is used only on the way back from a page.
	 */
	public final void showContentLayout() {
		mLayoutContent.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);
	}
}
