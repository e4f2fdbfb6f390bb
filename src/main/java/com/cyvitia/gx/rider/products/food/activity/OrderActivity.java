/*
 * Shows the food order form: it reads the chosen dishes, their quantities and the store position
 * from the launching intent, lists them beside a bill, and keeps a running item price, delivery
 * cost and discount that refreshSummary turns into the displayed total. Picking a destination
 * calls requestRoute, whose route distance feeds fetchEstimateFare, and the fare that comes back
 * becomes the delivery cost. requestAndFindDriver refuses to go on until a destination exists and
 * that fare is at least 1, then shows the waiting fragment. Most values are copied into the shared
 * AppState.foodRequest as they change. placeOrder turns the item list into JSON and submits it,
 * and the static accessors let other classes read and write this activity's fields.
 */
package com.cyvitia.gx.rider.products.food.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.cyvitia.gx.core.framework.OnFinished;
import com.cyvitia.gx.core.map.GoogleDirection;
import com.cyvitia.gx.core.map.OnDirectionResponseListener;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.food.fragment.FoodWaitToAcceptFragment;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.server.model_v2_1.food.Food;
import com.cyvitia.gx.rider.server.model_v2_1.food.FoodJson;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.EstimatePriceResponse;
import unnamed.FoodAdapter;
import unnamed.FoodApi;
import unnamed.FoodBillAdapter;
import unnamed.ResponseCallback;
import unnamed.ProductInfo2;
import unnamed.ResponseStatus;
import unnamed.TicketType;

/**
 * Implements the waiting fragment's callback so that a failed request can bring the order form
 * back.
 */
public class OrderActivity extends BaseActivity
        implements FoodWaitToAcceptFragment.RequestCallback {

    public Toolbar toolbar;

    public RecyclerView rcvFood;

    public RecyclerView rcvBill;

    public LinearLayout lnEndAddress;

    public LinearLayout lnNote;

    public TextView tvEndAddress;

    public TextView tvNote;

    public TextView tvPromotionCost;

    public TextView tvDeliveryCost;

    public TextView tvTotalMoney;

    public Button btnOrder;

    public LinearLayout lnPaymentMethod;

    public ImageView imgPayment;

    public TextView tvPayment;

    public LinearLayout lnPromotion;

    public TextView tvPromotion;

    /**
     * foods and quantities are parallel lists: quantities.get(i) is the count ordered of
     * foods.get(i), and the adapters and placeOrder index both lists with the same i.
     */
    public ArrayList<Food> foods;
    public ArrayList<Integer> quantities;
    /**
     * Sum of unit prices over every counted unit; each unit adds its promo discountPrice when the
     * promo type is DISCOUNT and its price otherwise.
     */
    public float estimateItemPrice;
    /**
     * Total units across all dishes; refreshSummary hides the order button when this reaches zero.
     */
    public int itemCount;
    public String note;
    /**
     * Fare returned by fetchEstimateFare; it stays 0 until the first estimate succeeds.
     */
    public float deliveryCost;
    public String storeId;
    public String placeId;
    public String productId;
    /**
     * 0 cash, 1 main account, 2 promo account, as onActivityResult maps it to a label and icon.
     */
    public int paymentMethod;
    /**
     * Discount from the applied promotion; it only reduces the total when it is smaller than
     * deliveryCost.
     */
    public float promotionCost;

    /**
     * Non-null only while the waiting screen is shown; onBackPressed ignores back during that
     * time, and onRequestFailed clears it.
     */
    public FoodWaitToAcceptFragment waitFragment;
    public double startLatitude;
    public double startLongitude;

    /**
     * -1 in either coordinate means no destination has been chosen yet, and requestAndFindDriver
     * checks for it.
     */
    public double endLatitude = -1;
    public double endLongitude = -1;
    public String endAddress;
    /**
     * Set from the route's distance value divided by 1000 and its duration value divided by 60.
     */
    public float distance;
    public float duration;

    /**
     * Recomputed from scratch in placeOrder as basePrice times quantity over the ordered dishes.
     */
    public float subtotal;

    public FoodBillAdapter billAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_activity_order);
        // Must run before setupToolbar and the other setup calls, because every view field they
        // touch is assigned by this binding.
        ButterKnife.bind(this);

        setupToolbar();

        note = getIntent().getStringExtra("note");
        estimateItemPrice = getIntent().getIntExtra("estimateItemPrice", 0);
        itemCount = getIntent().getIntExtra("itemCount", 0);
        foods = getIntent().getParcelableArrayListExtra("foods");
        quantities = getIntent().getIntegerArrayListExtra("quantities");
        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        storeId = getIntent().getStringExtra("storeId");
        placeId = getIntent().getStringExtra("placeId");

        String startAddress = getIntent().getStringExtra("storeAddress");

        // The store is the pickup point, so its position and address become the request's start.
        AppState.foodRequest.start_latitude = startLatitude;
        AppState.foodRequest.start_longitude = startLongitude;
        AppState.foodRequest.start_address = startAddress;

        // With this server flag on, the destination defaults to the device's current location and
        // the route and fare are fetched straight away.
        if(AppState.serverConfig.googlePlaceGetCurrentLocation) {
            useCurrentLocation();
        }
        // A promotion already held in AppState is shown and applied before the first summary is
        // drawn.
        if (AppState.foodCompany != null) {
            tvPromotion.setText(AppState.foodCompany.code);

            promotionCost = AppState.foodCompany.discount_money.floatValue();
            AppState.foodRequest.promo_cost = AppState.foodCompany.discount_money;
        }

        // setupBill assigns billAdapter, which the food list callbacks use; those callbacks only
        // run on user taps, after onCreate has finished.
        setupClickListeners();
        setupFoodList();
        setupBill();
        refreshSummary();
    }

    @Override
    public void onBackPressed() {
        // While waiting for a driver, back is swallowed; otherwise finish is called instead of
        // super, so the fragment back stack is never popped here.
        if (waitFragment != null) {
            return;
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        toolbar.setTitle(getString((R.string.home_menu_food)));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public final void setupFoodList() {
        // Builds the food list with callbacks that keep itemCount, estimateItemPrice and the bill
        // in step with each quantity change.
        FoodAdapter adapter = new FoodAdapter(this, foods, quantities, new FoodAdapter.FoodItemListener() {
            @Override
            public void onNoteRequested(int position) {
                // Opens the single order-wide note dialog, whatever the row's position.
                showNoteDialog(new OnFinished() {
                    @Override
                    public void success() {
                        tvNote.setText(note);
                    }
                });
            }

            @Override
            public void onItemIncreased(int position) {
                // Every food must carry a non-null promo; for example, a DISCOUNT dish with
                // discountPrice 30000 and price 40000 raises estimateItemPrice by 30000.
                itemCount++;
                billAdapter.notifyDataSetChanged();
                if (foods.get(position).promo.type != null && foods.get(position).promo.type.equals("DISCOUNT")) {
                    estimateItemPrice += foods.get(position).promo.discountPrice;
                } else {
                    estimateItemPrice += foods.get(position).price;
                }
                billAdapter.updateDiscountAmounts();
                refreshSummary();
            }

            @Override
            public void onItemDecreased(int position) {
                // Mirrors onItemIncreased, subtracting the same per-unit amount that was added.
                itemCount--;
                billAdapter.notifyDataSetChanged();
                if (foods.get(position).promo.type != null && foods.get(position).promo.type.equals("DISCOUNT")) {
                    estimateItemPrice -= foods.get(position).promo.discountPrice;
                } else {
                    estimateItemPrice -= foods.get(position).price;
                }
                billAdapter.updateDiscountAmounts();
                refreshSummary();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvFood.setLayoutManager(layoutManager);
        rcvFood.setAdapter(adapter);
    }

    public final void setupBill() {
        // The bill is built from the same foods and quantities lists as the food list.
        billAdapter = new FoodBillAdapter(this, foods, quantities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvBill.setLayoutManager(layoutManager);
        rcvBill.setAdapter(billAdapter);
    }

    public final void setupClickListeners() {
        lnPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, PaymentActivity.class);
                intent.putExtra("paymentMethod", paymentMethod);
                // Request code 110 is handled in onActivityResult, which reads back the chosen
                // payment method.
                startActivityForResult(intent, 110);
            }
        });

        lnPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared filter is set to FOOD before the promotions screen opens; its result
                // comes back under request code 11.
                AppState.transportTypeFilter = "FOOD";
                Intent intent = new Intent(OrderActivity.this, PromotionActivity.class);
                startActivityForResult(intent, 11);
            }
        });
    }

    public final void refreshSummary() {
        // Shows the placeholder string when the note is empty; note must not be null here.
        tvNote.setText(note.isEmpty() ? getString(R.string.note) : note);

        // Amounts are shown in thousands, rounded to the nearest whole: a deliveryCost of 15400
        // shows as "15k VND".
        tvDeliveryCost.setText((Math.round(deliveryCost / 1000)) + "k VND");
        tvPromotionCost.setText((Math.round(promotionCost / 1000)) + "k VND");

        float totalCost;
        // The discount applies only when it is smaller than the delivery cost: items 50000,
        // delivery 15000, promo 10000 gives 55000; with promo 20000 the total falls back to 50000,
        // so a discount never brings the total below the item price.
        if (deliveryCost - promotionCost > 0) {
            totalCost = estimateItemPrice + deliveryCost - promotionCost;
        } else {
            totalCost = estimateItemPrice;
        }
        tvTotalMoney.setText((Math.round(totalCost / 1000)) + "k VND");

        if (itemCount == 0) {
            btnOrder.setVisibility(View.GONE);
        } else {
            btnOrder.setVisibility(View.VISIBLE);
        }

        // The commission estimate is items plus delivery, without the discount.
        AppState.foodRequest.estimate_commission_money = (double) (estimateItemPrice + deliveryCost);
        AppState.foodRequest.estimate_distance = (double) distance;
    }

    public final void useCurrentLocation() {
        // Needs AppState.currentLocation and AppState.currentAddress to be set already.
        AppState.foodRequest.end_latitude = AppState.currentLocation.getLatitude();
        AppState.foodRequest.end_longitude = AppState.currentLocation.getLongitude();
        AppState.foodRequest.end_address = AppState.currentAddress.formatted_address;

        endLatitude = AppState.foodRequest.end_latitude;
        endLongitude = AppState.foodRequest.end_longitude;
        endAddress = AppState.foodRequest.end_address;
        tvEndAddress.setText(endAddress);

        // The progress dialog is dismissed in fetchEstimateFare once the fare request answers,
        // or in requestRoute when no route is found.
        progressDialog.show();
        requestRoute();
    }

    public final void requestRoute() {
        // Asks for a route from the store to the chosen destination using the shared key.
        GoogleDirection direction =
                new GoogleDirection(
                        new LatLng(startLatitude, startLongitude),
                        new LatLng(endLatitude, endLongitude),
                        AppState.googleKey);

        direction.setOnDirectionResponseListener(new OnDirectionResponseListener() {
            @Override
            public void onResponse(Route response) {
                // With no route, the dialog is closed and distance, duration and the fare keep
                // their earlier values.
                if (response != null) {
                    distance = response.getDistanceValue() / 1000;
                    duration = response.getDurationValue() / 60;
                    // The fare estimate depends on the distance just stored, so it runs only from
                    // inside this response.
                    fetchEstimateFare();
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        direction.execute();
    }

    public final void fetchEstimateFare() {
        // Uses the province of the current address and the route distance as a string for a single
        // ticket.
        FoodApi.getInstance().estimateFare(AppState.currentAddress.province.code,
                String.valueOf(distance), TicketType.SINGLE, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object content, int whichOne) {
                        switch (status) {
                            case SUCCESS:
                                EstimatePriceResponse response = (EstimatePriceResponse) content;
                                // Only the first product in the result is used, and its fare
                                // becomes the delivery cost.
                                ProductInfo2 item = response.getResult().content.get(0);
                                deliveryCost = item.estimateFare.floatValue();
                                AppState.foodRequest.estimate_fare = deliveryCost;
                                productId = String.valueOf(item.productProvinceId);
                                // productId must hold a parseable integer, which it does here
                                // since it comes from String.valueOf of the product province id.
                                AppState.foodRequest.product_id = Integer.parseInt(productId);
                                AppState.foodRequest.product_name = item.productName;
                                refreshSummary();

                                progressDialog.dismiss();
                                break;
                            case FAIL:
                            case NETWORK_PROBLEM:
                                // On failure the request's fare is set to 0, so
                                // requestAndFindDriver will refuse to proceed; deliveryCost itself
                                // keeps its previous value.
                                AppState.foodRequest.estimate_fare = 0;
                                progressDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    public void requestAndFindDriver() {
        // The destination check comes first, so a missing destination is reported even when the
        // fare is also missing.
        if (endLongitude == -1 || endLatitude == -1) {
            showRequestLocationDialog(getResources().getString(R.string.request_destination_detail));
        } else {
            if (AppState.foodRequest.estimate_fare < 1) { // cuoc phi chua tra ve
                Toast.makeText(OrderActivity.this, getString(R.string.mess_request_fare_load_fail), Toast.LENGTH_SHORT).show();
            } else {
                // The order button is hidden while waiting; onRequestFailed shows it again.
                btnOrder.setVisibility(View.GONE);
                waitFragment = new FoodWaitToAcceptFragment();
                // show the waiting screen over the order form and keep it on the back stack
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, waitFragment);
                transaction.addToBackStack(FoodWaitToAcceptFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    public void showRequestLocationDialog(String message) {
        // A title-less dialog stretched to the full screen width and centered, whose OK button
        // simply closes it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.food_dialog_request_location);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        TextView txtMessage = dialog.findViewById(R.id.txt_exp_request_des_detail);
        txtMessage.setText(message);
        Button btnOk = dialog.findViewById(R.id.btn_exp_Ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) { // back from address search
                // A point picked on a map arrives as a LatLng with no address, so the address is
                // set to an empty string; a search result brings lat, long and address extras
                // instead.
                if (data.getParcelableExtra("currentLocationLatlng") != null) {
                    LatLng ll = data.getParcelableExtra("currentLocationLatlng");
                    endLatitude = ll.latitude;
                    endLongitude = ll.longitude;
                    endAddress = "";
                    AppState.foodRequest.end_latitude = endLatitude;
                    AppState.foodRequest.end_longitude = endLongitude;
                    AppState.foodRequest.end_address = endAddress;
                } else {
                    endLatitude = data.getDoubleExtra("lat",0);
                    endLongitude = data.getDoubleExtra("long", 0);
                    endAddress = data.getStringExtra("address");
                    tvEndAddress.setText(endAddress);
                    AppState.foodRequest.end_latitude = endLatitude;
                    AppState.foodRequest.end_longitude = endLongitude;
                    AppState.foodRequest.end_address = endAddress;
                }

                // A changed destination means a new route and a new fare, so both branches show
                // the dialog and fetch again.
                progressDialog.show();
                requestRoute();
            } else if (requestCode == 11) { // back from promotion activity
                // Besides the cost, a newly chosen promotion also stores its code in the request,
                // which placeOrder later sends.
                if (AppState.foodCompany != null) {
                    tvPromotion.setText(AppState.foodCompany.code);

                    promotionCost = AppState.foodCompany.discount_money.floatValue();
                    AppState.foodRequest.promo_cost = AppState.foodCompany.discount_money;
                    AppState.foodRequest.promo_code = AppState.foodCompany.code;
                    refreshSummary();
                }
            } else if (requestCode == 110) {
                // Values other than 0, 1 and 2 are stored but leave the label and icon unchanged.
                paymentMethod = data.getIntExtra("paymentMethod", 0);

                switch (paymentMethod) {
                    case 0:
                        tvPayment.setText(getString(R.string.payment_method_cash));
                        imgPayment.setImageResource(R.mipmap.ic_cash_2);
                        break;
                    case 1:
                        tvPayment.setText(getString(R.string.payment_method_main_account));
                        imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                        break;
                    case 2:
                        tvPayment.setText(getString(R.string.payment_method_promo_account));
                        imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                        break;
                }
            }
        }
    }

    /**
     * Static accessors let other classes read and write this activity's fields; each setter
     * returns the value it stored.
     */
    public static float setDistance(OrderActivity orderActivity, float distance) {
        orderActivity.distance = distance;
        return distance;
    }

    public static float setDuration(OrderActivity orderActivity, float duration) {
        orderActivity.duration = duration;
        return duration;
    }

    public static float setEstimateItemPrice(OrderActivity orderActivity, float estimateItemPrice) {
        orderActivity.estimateItemPrice = estimateItemPrice;
        return estimateItemPrice;
    }

    public static float setDeliveryCost(OrderActivity orderActivity, float deliveryCost) {
        orderActivity.deliveryCost = deliveryCost;
        return deliveryCost;
    }

    public static int getPaymentMethod(OrderActivity orderActivity) {
        return orderActivity.paymentMethod;
    }

    public static String setNote(OrderActivity orderActivity, String note) {
        orderActivity.note = note;
        return note;
    }

    public static ProgressDialog getProgressDialog(OrderActivity orderActivity) {
        return orderActivity.progressDialog;
    }

    public static int incrementItemCount(OrderActivity orderActivity) {
        // Postfix increment returns the old count: with itemCount at 3 it returns 3 and leaves 4.
        return orderActivity.itemCount++;
    }

    public static int decrementItemCount(OrderActivity orderActivity) {
        // Also postfix, so it returns the count before it drops by one.
        return orderActivity.itemCount--;
    }

    public static void fetchEstimateFare(OrderActivity orderActivity) {
        orderActivity.fetchEstimateFare();
    }

    public static FoodBillAdapter getBillAdapter(OrderActivity orderActivity) {
        return orderActivity.billAdapter;
    }

    public static ArrayList getFoods(OrderActivity orderActivity) {
        return orderActivity.foods;
    }

    public static float getEstimateItemPrice(OrderActivity orderActivity) {
        return orderActivity.estimateItemPrice;
    }

    public static void showNoteDialogFor(OrderActivity orderActivity, OnFinished onFinished) {
        orderActivity.showNoteDialog(onFinished);
    }

    public static void refreshSummary(OrderActivity orderActivity) {
        orderActivity.refreshSummary();
    }

    public static String setProductId(OrderActivity orderActivity, String productId) {
        orderActivity.productId = productId;
        return productId;
    }

    public static String getNote(OrderActivity orderActivity) {
        return orderActivity.note;
    }

    public static float getDeliveryCost(OrderActivity orderActivity) {
        return orderActivity.deliveryCost;
    }

    public static String getProductId(OrderActivity orderActivity) {
        return orderActivity.productId;
    }

    @Override
    public void onRequestFailed() {
        // Restores the title and the order button so the user can try again.
        getSupportActionBar().setTitle(getString(R.string.home_menu_food));
        btnOrder.setVisibility(View.VISIBLE);

        // show order function
        if (waitFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(waitFragment);
            transaction.commit();
            // Clearing the reference lets back close the screen again.
            waitFragment = null;
        }
    }

    public void addItem() {
        // Leaves this screen through the same path as back, so it does nothing while the waiting
        // screen is up.
        onBackPressed();
    }

    public void goToCustomSearchScreen() {
        Intent intent = new Intent(this, CustomSearchActivity.class);
        // The result comes back under request code 10 in onActivityResult.
        startActivityForResult(intent, 10);
    }

    public void openNoteDialog() {
        showNoteDialog(new OnFinished() {
            @Override
            public void success() {
                // Empty notes show the placeholder text, matching refreshSummary.
                tvNote.setText(note.isEmpty() ? getString(R.string.note) : note);
            }
        });
    }

    /**
     * OK saves the text into both note and AppState.foodRequest.note, then calls onFinished. Cancel
     * leaves the note as it was.
     */
    public final void showNoteDialog(OnFinished onFinished) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.ride_dlg_input_note, null);
        final EditText noteInput = mView.findViewById(R.id.input_note);
        noteInput.setText(note);
        mBuilder.setView(mView);

        mBuilder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                note = noteInput.getText().toString();
                AppState.foodRequest.note = note;

                // onFinished must not be null; it runs only after the new note has been stored.
                onFinished.success();
            }
        });
        mBuilder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mBuilder.show();
    }

    public void placeOrder(final ResponseCallback callback) {
        // total_charged follows the same rule as the total in refreshSummary.
        if (deliveryCost - promotionCost > 0) {
            AppState.foodRequest.receipt.total_charged = estimateItemPrice + deliveryCost - promotionCost;
        } else {
            AppState.foodRequest.receipt.total_charged = estimateItemPrice;
        }
        // The current user's id string is sent as ride_id and reused for the store_id and
        // driver_latlng arguments and for every item's store field.
        String ride_id = String.valueOf(AppState.currentUser.id);
        String store_id = ride_id;
        String store_note = note;
        String driver_latlng = ride_id;

        List<FoodJson> foodJsonList = new ArrayList<>();
        int bonusCount;
        subtotal = 0;
        // Only dishes with a positive quantity are sent, and subtotal always uses basePrice times
        // quantity, whatever the promo.
        for (int i = 0; i < foods.size(); i++) {
            if(quantities.get(i)>0){
                subtotal += foods.get(i).basePrice * quantities.get(i);
                FoodJson foodJson;
                Food f= foods.get(i);


                // A DISCOUNT dish is sent at its discounted price with the promo item id and type.
                if (f.promo.type != null && f.promo.type.equals("DISCOUNT")) {
                    foodJson = new FoodJson(
                            placeId,
                            f.img,
                            f.name,
                            f.desc,
                            f.categoryName,
                            f.promo.discountPrice,
                            quantities.get(i),
                            store_id,
                            f.promo.itemId,
                            "DISCOUNT");
                    foodJsonList.add(foodJson);
                } else if (f.promo.type != null && f.promo.type.equals("BONUS_SAME")) {
                    foodJson = new FoodJson(
                            placeId,
                            f.img,
                            f.name,
                            f.desc,
                            f.categoryName,
                            f.price,
                            quantities.get(i),
                            store_id);
                    foodJsonList.add(foodJson);
                    // free items for every full set of the required quantity
                    bonusCount = (quantities.get(i) / foods.get(i).promo.requiredNumber) * f.promo.bonusNumber;
                    if(bonusCount > 0){
                        // The free units go on a separate line priced at 0, tagged with the promo
                        // item id and BONUS_SAME.
                        foodJson = new FoodJson(
                                placeId,
                                f.img,
                                f.name,
                                f.desc,
                                f.categoryName,
                                0,
                                bonusCount,
                                store_id,
                                f.promo.itemId,
                                "BONUS_SAME");
                        foodJsonList.add(foodJson);
                    }
                } else {
                    foodJson = new FoodJson(
                            placeId,
                            f.img,
                            f.name,
                            f.desc,
                            f.categoryName,
                            f.price,
                            quantities.get(i),
                            store_id);
                    foodJsonList.add(foodJson);
                }
            }
        }
        Gson gson = new Gson();
        // The item lines travel as one JSON string argument.
        String json = gson.toJson(foodJsonList);

        // The result is passed to the caller's callback; this method does not update the screen
        // itself.
        FoodApi.getInstance().submitOrder(
                ride_id,
                store_note,
                driver_latlng,
                storeId,
                productId,
                endLatitude,
                endLongitude,
                endAddress,
                AppState.foodRequest.promo_code,
                promotionCost,
                deliveryCost,
                estimateItemPrice,
                duration,
                subtotal,
                distance,
                ride_id,
                json,
                callback);
    }
}
