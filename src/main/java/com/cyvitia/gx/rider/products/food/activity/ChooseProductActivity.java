/*
 * Loads a store's menu, lets the rider change quantities, and keeps a running count and price of
 * the cart; the order button opens OrderActivity with the cart and the store's details. loadMenu
 * fills the store and the two parallel lists the adapter was given, the adapter's callbacks update
 * the totals, and openOrder sends them on.
 */
package com.cyvitia.gx.rider.products.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.server.go_ixe.store.StoreApiInterface;
import com.cyvitia.gx.rider.server.model_v2_1.food.Food;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.FoodAdapter;
import unnamed.Place;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.StoreDetailResponse;

/**
 * A store's menu (item/getAllByPlaceId): the rider picks quantities, then OrderActivity takes the
 * cart with the store as its start point.
 */
public class ChooseProductActivity extends BaseActivity {
    /**
     * foods and quantities stay index-aligned: each loaded dish gets a quantity entry starting at
     * 0.
     */
    public ArrayList<Food> foods = new ArrayList<>();
    public ArrayList<Integer> quantities = new ArrayList<>();
    public Place store;
    /**
     * Units in the cart and their summed price, adjusted by one dish per adapter callback.
     */
    public int itemCount;
    public float itemPrice;
    public Button btnOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_activity_choose_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("categoryName"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView rcvFood = findViewById(R.id.rcv_food);
        rcvFood.setLayoutManager(new LinearLayoutManager(this));
        rcvFood.setAdapter(new FoodAdapter(this, foods, quantities, new FoodAdapter.FoodItemListener() {
            @Override
            public void onNoteRequested(int position) {
                // The note of the order is written on the order screen.
            }

            @Override
            public void onItemIncreased(int position) {
                // Two of a 30000 dish and one 20000 dish give itemCount 3 and itemPrice 80000.
                itemCount++;
                itemPrice += price(foods.get(position));
                btnOrder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemDecreased(int position) {
                itemCount--;
                itemPrice -= price(foods.get(position));
                // The button hides again only when the count is back to zero.
                btnOrder.setVisibility(itemCount == 0 ? View.GONE : View.VISIBLE);
            }
        }));
        // Looked up after the adapter is created; the callbacks that use it run only on later
        // taps.
        btnOrder = findViewById(R.id.btn_order);
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrder();
            }
        });
        loadMenu(getIntent().getStringExtra("placeId"), rcvFood);
    }

    /** What a dish adds to the cart, as OrderActivity counts it. */
    public static float price(Food food) {
        // A DISCOUNT promo replaces the price: price 50000 with discountPrice 40000 adds 40000,
        // while any other promo type uses price.
        return "DISCOUNT".equals(food.promo.type) ? food.promo.discountPrice : food.price;
    }

    public void loadMenu(String placeId, final RecyclerView rcvFood) {
        // Every reply reaches onResponse: SUCCESS carries a StoreDetailResponse, while FAIL and
        // NETWORK_PROBLEM both end in the network-error toast.
        ApiClient.enqueue(ApiClient.create("store/", StoreApiInterface.class).getStoreDetail(AppState.accessToken,
                "YOUR_APP_ID", "YOUR_APP_SECRET", placeId), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    StoreDetailResponse response = (StoreDetailResponse) data;
                    store = response.getResult().place;
                    foods.addAll(response.getResult().content);
                    // One 0 per dish keeps quantities as long as foods before the adapter is
                    // refreshed.
                    for (int i = 0; i < foods.size(); i++) {
                        quantities.add(0);
                    }
                    rcvFood.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(ChooseProductActivity.this, getString(R.string.toast_msg_network_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void openOrder() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("note", "");
        // The float sum is rounded to a whole number: 80000.4 becomes 80000.
        intent.putExtra("estimateItemPrice", Math.round(itemPrice));
        intent.putExtra("itemCount", itemCount);
        intent.putParcelableArrayListExtra("foods", foods);
        intent.putIntegerArrayListExtra("quantities", quantities);
        // The store's coordinates arrive as strings and are parsed here; store is set by loadMenu,
        // and a non-numeric value throws NumberFormatException.
        intent.putExtra("startLatitude", Double.parseDouble(store.latitude));
        intent.putExtra("startLongitude", Double.parseDouble(store.longitude));
        intent.putExtra("storeId", store.storeId);
        intent.putExtra("placeId", store.id);
        intent.putExtra("storeAddress", store.address);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
