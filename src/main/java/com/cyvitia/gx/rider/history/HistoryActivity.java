/*
 * Shows the rider's history, chosen by a spinner in the toolbar. The first five spinner entries
 * each replace the frame container with a fresh history fragment. The sixth hides the app bar and
 * opens a web page built from the login state held in AppState. selectedFilterIndex remembers the
 * last fragment entry, so the back key can close the web page and reselect that entry, which loads
 * its fragment again. The spinner is built from inside initToolbar, so the toolbar must be bound
 * before it.
 */
package com.cyvitia.gx.rider.history;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.aes.AESUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.fragment.ExpressHistoryFragment;
import com.cyvitia.gx.rider.history.fragment.FoodHistoryFragment;
import com.cyvitia.gx.rider.history.fragment.RentHistoryFragment;
import com.cyvitia.gx.rider.history.fragment.RideHistoryListFragment;
import com.cyvitia.gx.rider.history.fragment.TicketHistoryListFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AppState;

public class HistoryActivity extends BaseActivity {

	public AppBarLayout toolbarLayout;
	public Toolbar toolbar;
    public FrameLayout container;
	public WebView webView;

	public AppCompatSpinner filterSpinner;
	/**
	 * This holds 0 to 4 only; choosing the web entry leaves it unchanged so it still names the
	 * fragment to return to.
	 */
	public int selectedFilterIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		ButterKnife.bind(this);

		initToolbar();
	}

	public final void initFilterSpinner() {
		filterSpinner = toolbar.findViewById(R.id.spn_history_filter);

        String[] itemArray = getResources().getStringArray(R.array.history_filter_item_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.item_spn_history_filter_spinner, itemArray);
		adapter.setDropDownViewResource(R.layout.item_spn_history_filter_dropdown);
		filterSpinner.setAdapter(adapter);

		// The drop-down and the spinner itself take two fifths of the screen width; for a 1080 px
		// wide display that is 1080 * 2 / 5 = 432 px.
		int dropDownWidth = getResources().getDisplayMetrics().widthPixels *2 / 5;
		filterSpinner.setDropDownWidth(dropDownWidth);

		ViewGroup.LayoutParams params = filterSpinner.getLayoutParams();
		// This changes the spinner's existing layout params object in place rather than passing
		// new params.
		params.width = dropDownWidth;

		// Position 0 is the ride history list, the entry chosen at start.
		filterSpinner.setSelection(0);
		filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				FragmentTransaction fragmentTransaction;

				// Each case builds a new fragment instance, so reselecting an entry discards the
				// old fragment and its state.
				switch (position) {
					case 0:
						fragmentTransaction = HistoryActivity.this.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.frame_container, new RideHistoryListFragment());
						fragmentTransaction.commit();
						break;

					case 1:
						fragmentTransaction = HistoryActivity.this.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.frame_container, new TicketHistoryListFragment());
						fragmentTransaction.commit();
						break;

					case 2:
						fragmentTransaction = HistoryActivity.this.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.frame_container, new RentHistoryFragment());
						fragmentTransaction.commit();
						break;

					case 3:
						fragmentTransaction = HistoryActivity.this.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.frame_container, new ExpressHistoryFragment());
						fragmentTransaction.commit();
						break;

					case 4:
						fragmentTransaction = HistoryActivity.this.getSupportFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.frame_container, new FoodHistoryFragment());
						fragmentTransaction.commit();
						break;

					case 5:
						// The last entry shows the web history page instead of a fragment
						HistoryActivity.this.loadHistoryPage();
						// Returning early skips the index update below, so back can restore the
						// previous fragment entry.
						return;
				}

				if (position < 5) {
					selectedFilterIndex = position;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public final void initToolbar() {
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryActivity.this.onBackPressed();
			}
		});
		// The spinner is set up before the action bar's up arrow is enabled, and the arrow routes
		// to onBackPressed.
		initFilterSpinner();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(false);
	}

	@Override
	public void onBackPressed() {
		// While the web page is visible, back first steps through the page's own history and only
		// then closes it.
		if (webView.getVisibility() == View.VISIBLE) {
            if(webView.canGoBack()) {
                webView.goBack();
            }
            else {
                toolbarLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                // Reselecting the saved index fires the listener and replaces the container again.
                // For example, after rent history (2), then the web entry (5), then back,
                // setSelection(2) loads a new RentHistoryFragment.
                filterSpinner.setSelection(selectedFilterIndex);
            }
		}
		else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The page URL joins the web base URL with the access token, encrypted by AESUtils and then
	 * URL-encoded as UTF-8, the user type, and the current longitude and latitude. AppState's user
	 * and location must be non-null here.
	 */
	public final void loadHistoryPage() {
		toolbarLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		// With false, only the in-memory cache is cleared and disk cache files are kept.
		webView.clearCache(false);

		String historyPageUrl;
		try {
			String token = URLEncoder.encode(AESUtils.encrypt(AppState.accessToken), "utf-8");
			historyPageUrl = AppState.webBaseUrl
					+ "logins?token=" + token
					+ "&user_type=" + AppState.currentUser.user_type
					+ "&lng=" + AppState.currentLocation.getLongitude()
					+ "&lat=" + AppState.currentLocation.getLatitude();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets every link load inside this WebView instead of handing
                    // it to another app.
                    return false;
                }
            });

			webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The inherited progress dialog is shown on each progress step below 100 and
                    // dismissed when the load completes.
                    if (newProgress == 100) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.show();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                }
            });
            webView.loadUrl(historyPageUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
