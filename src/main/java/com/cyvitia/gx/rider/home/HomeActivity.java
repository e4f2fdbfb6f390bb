/*
 * Presents a three-column grid of product types and reacts to the selected position by opening the
 * matching screen, or, for position 9, by showing an embedded WebView. The WebView loads a login
 * page whose URL carries the AES-encrypted, URL-encoded access token, the user type and the
 * current coordinates. Back presses, from the key or the toolbar arrow, first walk the WebView
 * history, then hide the WebView, and only then finish the activity.
 */
package com.cyvitia.gx.rider.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.aes.AESUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.home.adapter.ProductTypeAdapter;
import com.cyvitia.gx.rider.products.express.activity.ExpressActivity;
import com.cyvitia.gx.rider.products.food.activity.FoodActivity;
import com.cyvitia.gx.rider.products.membercard.MemberCardActivity;
import com.cyvitia.gx.rider.products.rent.activity.RentActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AppState;
import unnamed.HomeItemListener;

public class HomeActivity extends BaseActivity implements HomeItemListener{

    RecyclerView rcvProduct;

    WebView webView;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initViews();
    }

    private void initViews() {
        // Binding has to follow setContentView, as ButterKnife looks the views up in the
        // activity's content, and has to precede initToolbar, which uses the toolbar field.
        ButterKnife.bind(this);
        initToolbar();
        initProductList();

    }

    private void initProductList() {
        ProductTypeAdapter adapter = new ProductTypeAdapter(this);
        rcvProduct.setLayoutManager(new GridLayoutManager(this, 3));
        rcvProduct.setAdapter(adapter);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setActionBarTitle();
        // The up arrow routes to onBackPressed, so it also steps back through the WebView before
        // leaving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        // Positions 0 to 2 share one target; any position below 0 or above 9 does nothing.
        switch (position){
            case 0:
            case 1:
            case 2:{
                Intent intent = new Intent(this, HomeMapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                // With CLEAR_TOP, an existing HomeMapActivity in the task is brought forward and
                // the activities above it are removed; finishing this activity drops the home grid
                // as well, while the other cases stack their screen on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }
            case 3:{
                startActivity(new Intent(this, ExpressActivity.class));
                break;
            }
            case 4:{
                startActivity(new Intent(this, RentActivity.class));
                break;
            }
            case 5:{
                startActivity(new Intent(this, TicketActivity.class));
                break;
            }
            case 6:{
                startActivity(new Intent(this, FoodActivity.class));
                break;
            }
            case 7:{
                startActivity(new Intent(this, MemberCardActivity.class));
                break;
            }
            case 8:{
                // The service filter is cleared before opening, so the promotion screen lists
                // the promotions of every service.
                AppState.transportTypeFilter="";
                startActivity(new Intent(this, PromotionActivity.class));
                break;
            }
            case 9:{
                loadWebView();
                break;
            }
            default:
                break;
        }
    }
    private void loadWebView(){
        webView.setVisibility(View.VISIBLE);

        // Passing false clears only the in-memory cache and leaves cached files on disk.
        webView.clearCache(false);
        String name = "";
        try {
            name = AESUtils.encrypt(AppState.accessToken);
            // URL-encoding keeps any reserved characters of the encrypted token inside the single
            // token query value.
            name= URLEncoder.encode(name,"utf-8");
            // AppState.currentUser and AppState.currentLocation must be set, as both are
            // dereferenced here.
            String link = AppState.webBaseUrl+"logins?token="+name+
                    "&user_type="+AppState.currentUser.user_type+
                    "&lng="+AppState.currentLocation.getLongitude()+
                    "&lat="+AppState.currentLocation.getLatitude();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.setWebViewClient(new WebViewClient() {
                // Returning false keeps every link inside this WebView instead of passing it to
                // another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient(){
                public void onReceivedTitle(WebView view, String title) {
                }

                public void onProgressChanged(WebView view, int progress) {
                    // The progress dialog stays visible until the page reports 100 percent.
                    if (progress == 100) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.show();
                    }
                }
            });
            webView.loadUrl(link);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    public void setActionBarTitle() {
        getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        // Example: after two links followed inside the WebView, two back presses go back through
        // them, the third hides the WebView, and the fourth finishes the activity.
        if (webView.getVisibility()==View.VISIBLE){
            if(webView.canGoBack()){
                webView.goBack();
            }else {
                webView.setVisibility(View.GONE);
            }
        }else {
            finish();
        }
    }
}
