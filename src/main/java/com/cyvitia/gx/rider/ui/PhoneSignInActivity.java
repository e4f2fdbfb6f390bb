/*
 * Phone-number sign-in screen. A text watcher enables the Next menu item once at least nine
 * characters are typed. Pressing Next either shows an error or converts the number to +84 form and
 * opens VerifyPhoneActivity for a result. A success result from that screen is passed on to this
 * activity's caller and closes this screen. Tapping a link in the terms text swaps the form for an
 * in-page web view, and Back swaps the form back before leaving the screen.
 */
package com.cyvitia.gx.rider.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

public class PhoneSignInActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the verification screen's reply.
     */
    public static final Integer REQUEST_VERIFY_PHONE = 120;
    /**
     * Shared threshold: the watcher enables Next at this length, the Next handler rejects shorter
     * input, and formatPhoneNumber treats a nine-character number without a leading zero as
     * lacking its country code.
     */
    public static final Integer MIN_PHONE_LENGTH = 9;

    public DrawerLayout mDrawer;
    public Toolbar mToolbar;
    public EditText mEdtPhoneNumber;
    public TextView txtTermService;
    public RelativeLayout mLayoutContent;
    public WebView mWebView;
    public ProgressBar mProgressBar;

    public MenuItem nextMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setupToolbar();
        setupWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the user backing out of verification, keeps this screen open
        // so the number can be edited.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VERIFY_PHONE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);
        // The menu is built after onCreate, so nextMenuItem is null until then; text typed earlier
        // reaches disableNextButton, which skips the update while it is null.
        nextMenuItem = menu.getItem(0);
        nextMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            String phoneNumber = getPhoneNumber();
            // Length is checked again here because the watcher only greys out the item. For
            // example, "09123" has 5 characters and gets the error text instead of opening
            // verification.
            if (phoneNumber.isEmpty() || phoneNumber.length() < MIN_PHONE_LENGTH) {
                mEdtPhoneNumber.setError(getString(R.string.phone_auth_Goixe_msg_error));
            } else {
                openVerifyPhone(formatPhoneNumber(phoneNumber));
            }
        }
        // Falls through to the default handling for every item, including Next after it has been
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Replaces the drawer toggle's click handler, so the navigation icon goes through
        // onBackPressed and first closes an open web view.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        setupTitle();
    }

    public final void setupWebView() {

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears history each time a page finishes, so web back navigation cannot return
                // to an earlier document; it also hides the spinner that showLoading turned on.
                view.clearHistory();
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // Must run after binding, as must setupTermsText below, because both use bound views.
        mEdtPhoneNumber.addTextChangedListener(phoneTextWatcher);

        setupTermsText();
    }

    public final TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the whole text length rather than the size of the change, so deleting back
            // below nine characters disables Next again.
            int length = s.length();
            onPhoneLengthChanged(PhoneSignInActivity.this, length);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void setupTitle() {
        getSupportActionBar().setTitle(getString(R.string.login_toolbar_title));
    }

    /**
     * Builds one sentence from five strings joined by single spaces. The first, third and fifth
     * are grey; the second and fourth are links in the primary colour without underline, and each
     * link loads a page and switches to the web view.
     */
    public final void setupTermsText() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary_new));
            }

            @Override
            public void onClick(View v) {
                mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=http://swiftride.example/docs/terms/terms.pdf");
                showWebView(PhoneSignInActivity.this);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimary_new));
            }

            @Override
            public void onClick(View v) {
                mWebView.loadUrl("http://swiftride.example");
                showWebView(PhoneSignInActivity.this);
            }
        };
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();

        SpannableString sp0 = new SpannableString(getString(R.string.text_confirm_1));
        sp0.setSpan(new ForegroundColorSpan(Color.GRAY), 0, sp0.length(), 0);
        SpannableString ss1 = new SpannableString(getString(R.string.text_confirm_2));
        ss1.setSpan(clickableSpan, 0, ss1.length(), 0);
        SpannableString sp1 = new SpannableString(getString(R.string.text_confirm_3));
        sp1.setSpan(new ForegroundColorSpan(Color.GRAY), 0, sp1.length(), 0);
        SpannableString ss2 = new SpannableString(getString(R.string.text_confirm_4));
        ss2.setSpan(clickableSpan2, 0, ss2.length(), 0);
        SpannableString sp2 = new SpannableString(getString(R.string.text_confirm_5));
        sp2.setSpan(new ForegroundColorSpan(Color.GRAY), 0, sp2.length(), 0);

        spanTxt.append(sp0);
        spanTxt.append(" ");
        spanTxt.append(ss1);
        spanTxt.append(" ");
        spanTxt.append(sp1);
        spanTxt.append(" ");
        spanTxt.append(ss2);
        spanTxt.append(" ");
        spanTxt.append(sp2);

        txtTermService.setText(spanTxt, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes taps to the clickable spans; the transparent highlight stops a
        // tapped link from flashing a background colour.
        txtTermService.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermService.setHighlightColor(Color.TRANSPARENT);
    }

    // Converts a local number to the +84 international form.
    public final String formatPhoneNumber(String phoneNumber) {
        String formatPhoneNumber = phoneNumber;
        // Expects a non-empty string, because substring(0, 1) throws on empty input;
        // onOptionsItemSelected only calls this with at least nine characters. Examples:
        // "0912345678" becomes "+84912345678", "912345678" (nine characters) becomes
        // "+84912345678", and "84912345678" is returned unchanged.
        if (formatPhoneNumber.substring(0, 1).equals("0")) {
            formatPhoneNumber = "+84" + formatPhoneNumber.substring(1);
        } else if (phoneNumber.length() == MIN_PHONE_LENGTH) {
            formatPhoneNumber = "+84" + formatPhoneNumber;
        }
        return formatPhoneNumber;
    }

    public static void onPhoneLengthChanged(PhoneSignInActivity activity, int length) {
        activity.updateNextButton(length);
    }

    public final String getPhoneNumber() {
        return mEdtPhoneNumber != null ? mEdtPhoneNumber.getText().toString() : "";
    }

    /**
     * For instance, eight characters disable Next and nine enable it.
     */
    public final void updateNextButton(int length) {
        if (length >= MIN_PHONE_LENGTH) {
            enableNextButton();
        } else {
            disableNextButton();
        }
    }

    public final void enableNextButton() {
        // Guards against the menu not yet being created; disableNextButton has the same guard.
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(true);
        }
    }

    public final void disableNextButton() {
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(false);
        }
    }

    /**
     * The number travels in the "phoneNumber" extra, and the reply comes back to onActivityResult
     * under REQUEST_VERIFY_PHONE.
     */
    public final void openVerifyPhone(String phoneNumber) {
        Intent intent = new Intent(PhoneSignInActivity.this, VerifyPhoneActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivityForResult(intent, REQUEST_VERIFY_PHONE);
    }

    /**
     * Hides the form and shows both the web view and the spinner; the web view client's
     * onPageFinished hides the spinner again.
     */
    public final void showLoading() {
        mLayoutContent.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
    }

    public final void hideWebView() {
        mLayoutContent.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
    }

    /**
     * Records whether the web view is in front, so Back knows whether to close it or leave the
     * screen.
     */
    public boolean webViewVisible = false;

    /**
     * JavaScript is enabled on the first link tap and stays enabled for later loads.
     */
    public final void showWebViewAndLoad() {
        webViewVisible = true;
        mWebView.getSettings().setJavaScriptEnabled(true);
        showLoading();
    }

    public static void showWebView(PhoneSignInActivity activity) {
        activity.showWebViewAndLoad();
    }

    @Override
    public void onBackPressed() {
        // Loads a blank page before hiding the web view, so the previous document is not shown the
        // next time the view appears while a new link loads.
        if (mWebView != null && webViewVisible) {
            mWebView.loadUrl("about:blank");
            mWebView.clearHistory();
            webViewVisible = false;
            hideWebView();
        } else {
            super.onBackPressed();
        }
    }
}
