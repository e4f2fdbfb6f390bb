/*
 * Lists the trip results held in AppState.ticketResults for the service and date chosen earlier,
 * lets the rider pick one, then fetches that trip's details and opens ChooseSeatActivity. onCreate
 * binds the views, fills the date and service header, sets up the toolbar and decides between the
 * result list and the no-data panel, and onResume repeats that decision. A tapped row only records
 * its index; the choose button reads that index through chooseTicket and bookTicket. Data passes
 * between screens through static AppState fields, and ticketPrice, selectedTicket and ticketInfo
 * are written here for the screens that follow.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppState;
import unnamed.EnvironmentConfig;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RideEstimate;
import unnamed.TicketAdapter;
import unnamed.TicketInfoResponse;
import unnamed.TicketApi;

public class TicketBookingActivity extends BaseActivity {

    /**
     * These view fields are filled by TicketBookingActivity_ViewBinding when ButterKnife.bind
     * runs, and are null before that call.
     */
    public Toolbar toolbar;
    public TextView bookDate;
    public TabLayout bookingTab;
    public ViewPager bookingView;
    public TextView tvTicketType;
    public TextView tvTicketSubType;
    public RecyclerView rcvTicket;
    public Button btnChooseTicket;
    public RelativeLayout rlNoData;
    public LinearLayout lnCreateTrip;
    public Button btnCreateTrip;
    public Button btnCancel;

    /**
     * Created the first time setupAdapter is reached and reused afterwards; null until then.
     */
    public TicketAdapter adapter;
    public RideEstimate currentTicket;
    /**
     * Copy of AppState.ticketResults rebuilt on each bookTicket call, so its order matches the
     * array the list shows.
     */
    public List<RideEstimate> tickets = new ArrayList<>();
    /**
     * Position of the chosen row in AppState.ticketResults; it stays 0 until a row is tapped, so
     * the first result is used by default.
     */
    public int selectedIndex = 0;

    public void chooseTicket() {
        // Double.parseDouble turns the fare text into a number, for example "150000" becomes
        // 150000.0. A non-numeric fare throws NumberFormatException and a null one throws
        // NullPointerException, and in either case bookTicket is not reached.
        AppState.ticketPrice = Double.parseDouble(AppState.ticketResults[selectedIndex].getEstimateFare());
        bookTicket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_ticket_booking);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and every later step here reads the bound fields.
        ButterKnife.bind(this);
        initBookingInfo();
        setupToolbar();
        updateViewVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start this runs again right after onCreate; by then the adapter may already
        // exist, so this pass only refreshes it with notifyDataSetChanged.
        updateViewVisibility();
    }

    public void bookTicket() {
        // The dialog is dismissed in the SUCCESS, FAIL and NETWORK_PROBLEM branches of the
        // callback below.
        progressDialog.show();
        tickets = new ArrayList<>(Arrays.asList(AppState.ticketResults));
        // the trip chosen in the list (the first one until a row is tapped)
        currentTicket = tickets.get(selectedIndex);
        AppState.selectedTicket = currentTicket;
        // The details request is keyed by the chosen trip's request id. Its result is stored in
        // AppState.ticketInfo before ChooseSeatActivity starts, so that screen can read it.
        new TicketApi().getInfoById(currentTicket.getRequestId(), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int code) {
                switch (status) {
                    case SUCCESS:
                        AppState.ticketInfo = ((TicketInfoResponse) data);
                        startActivity(new Intent(TicketBookingActivity.this, ChooseSeatActivity.class));
                        progressDialog.dismiss();
                        break;
                    case FAIL:
                    case NETWORK_PROBLEM:
                        progressDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void initBookingInfo() {
        String logMessage = "init: get calendar, booking date" + AppState.departureDate;
        String currentDatePullled = null;
        // Formats the departure date as a two-digit day, a two-digit month and a four-digit year
        // separated by slashes.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        currentDatePullled = df.format(AppState.departureDate);
        bookDate.setText(currentDatePullled);
        tvTicketType.setText(getTicketTypeName(AppState.selectedService.productType));
        tvTicketSubType.setText(AppState.selectedService.serviceName);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvTicket.setLayoutManager(layoutManager);
        rcvTicket.setAdapter(adapter);
    }

    public final void updateViewVisibility() {
        // On staging, the product type alone decides what shows and the number of results is not
        // checked. Elsewhere, the list shows only when there is at least one result. Example
        // outside staging with zero results and product type SHARE: the no-data panel and the
        // create-trip row both become visible.
        if (EnvironmentConfig.isStaging()) {
            if (AppState.selectedService.productType.equals("SHARE")) {
                rlNoData.setVisibility(View.VISIBLE);
                lnCreateTrip.setVisibility(View.VISIBLE);
            } else {
                rlNoData.setVisibility(View.GONE);
                setupAdapter();
            }
        } else {
            if (AppState.ticketResults.length > 0) {
                setupAdapter();
                rlNoData.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                if (AppState.selectedService.productType.equals("SHARE")) {
                    lnCreateTrip.setVisibility(View.VISIBLE);
                } else {
                    lnCreateTrip.setVisibility(View.GONE);
                }
            }

        }
    }

    public void setBtnCreateTrip() {
        Intent intent = new Intent(this, TicketCreateTripActivity.class);
        // Passes on the two province codes this screen was started with; an extra that was not
        // supplied is forwarded as null.
        intent.putExtra("m_province_start_code", getIntent().getStringExtra("m_province_start_code"));
        intent.putExtra("m_province_end_code", getIntent().getStringExtra("m_province_end_code"));
        startActivity(intent);
    }

    public void setBtnCancel() {
        finish();
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(R.string.get_ticket);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seat choices are cleared before leaving, so a later visit starts with none
                // selected.
                AppState.selectedSeats.clear();
                onBackPressed();
            }
        });
    }

    public final void setupAdapter() {
        // The adapter is built once around the AppState.ticketResults array current at that
        // moment; later calls only ask it to redraw.
        if (adapter == null) {
            adapter = new TicketAdapter(new TicketAdapter.TicketClickListener() {
                @Override
                public void onTicketSelected(int position) {
                    selectedIndex = position;
                    // The position indexes AppState.ticketResults directly, so the adapter must
                    // list that same array in that order.
                    AppState.selectedTicket = AppState.ticketResults[position];
                }
            }, this, AppState.ticketResults);
            setupRecyclerView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a product type to its display label. Any other value gives an empty label, and a null
     * value throws NullPointerException from the String switch.
     */
    public final String getTicketTypeName(String primitiveType) {
        switch (primitiveType) {
            case "TICKET":
                return getString(R.string.route_ticket);
            case "SHARE":
                return getString(R.string.carpool);
            default:
                return "";
        }
    }
}
