/*
 * Lets the rider pick seats on a three by three grid and then sends them on to location picking or
 * to entering booking details. onCreateView builds the grid, disables seats already taken by
 * tickets in AppState.ticketInfo, and wires up the remaining seats and the two buttons. The chosen
 * seat numbers live in the shared AppState.selectedSeats list, so they survive leaving and
 * rebuilding this view. Alongside that list, the fragment keeps a display string of labels such as
 * "G3 ". Each toggle updates both, then recomputes the total price and refreshes the seat and
 * price text. AppState.confirm, which the location screen sets, decides where the main button
 * leads.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.activity.TicketBookingUserInfoActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketPickLocationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import android.support.v4.content.ContextCompat;
import unnamed.TicketItem2;

public class BookingSeatFragment extends Fragment implements View.OnClickListener {

    public Button choose;
    public LinearLayout pickAgain;
    public LinearLayout root;
    public TextView seatPosition;
    public LinearLayout seat;
    public TextView price;
    public RelativeLayout seatPrice;
    /**
     * Running seat number used while the grid is built; it ends at 9.
     */
    public int seatCounter = 0;
    /**
     * The decoded seat icon; seatBitmap is a mutable copy of the same size, and every seat image
     * displays it.
     */
    public Bitmap busSeatBitmap;
    public Bitmap seatBitmap;
    public Canvas seatCanvas;
    public Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds only the most recently created seat image while the grid is being built.
     */
    public ImageView lastSeatImage;
    /**
     * Maps each seat number from 1 to 9 to its image; buildSeatGrid fills it and bindSeatClicks
     * walks it.
     */
    public HashMap<Integer, ImageView> seatViews;
    /**
     * Space-separated seat labels, each "G" plus a seat number, e.g. "G2 G5 "; addSeatSelection
     * and removeSeatSelection keep it in step with AppState.selectedSeats.
     */
    public String selectedSeatsText = "";
    public List<String> selectedSeatList = new ArrayList<>();
    /**
     * Result of splitting selectedSeatsText on whitespace; it is rewritten on each removal.
     */
    public String[] seatTokens;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_fragment_booking_seat, container, false);
        ButterKnife.bind(this, view);
        // The grid must exist before bindSeatClicks runs, because that method reads the seatViews
        // map built here.
        buildSeatGrid();
        bindSeatClicks(seatViews);
        setClickListeners();
        boolean check = AppState.selectedSeats.isEmpty();
        String confirmText = "onCreateView: confirm" + AppState.confirm;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String confirmText = "initAction:confirm= " + AppState.confirm;
        // equals is called on AppState.confirm, so the flag must be non-null here; only the exact
        // value "OK" shows the get-ticket label and the pick-again row.
        if (AppState.confirm.equals("OK")) {
            choose.setText(getString(R.string.get_ticket));
            pickAgain.setVisibility(View.VISIBLE);
        } else {
            pickAgain.setVisibility(View.GONE);
        }
        // The price box follows the shared selection, so a selection kept from an earlier visit
        // shows its box again on return.
        if (!AppState.selectedSeats.isEmpty()) {
            seatPrice.setVisibility(View.VISIBLE);
        } else {
            seatPrice.setVisibility(View.GONE);
        }
    }

    public final void setClickListeners() {
        choose.setOnClickListener(this);
        pickAgain.setOnClickListener(this);
    }

    /**
     * Booked seats are disabled, dimmed to half opacity and get no click listener; every other
     * seat toggles its own number when clicked. The entry is captured as final, so each listener
     * keeps its own seat number.
     */
    public void bindSeatClicks(final Map<Integer, ImageView> seatList) {
        for (final Map.Entry<Integer, ImageView> entry : seatList.entrySet()) {
            final ImageView seatView = entry.getValue();
            // When isSeatBooked returns true, it has also tinted this seat with the booked colour.
            if (isSeatBooked(seatView, entry.getKey())) {
                seatView.setEnabled(false);
                seatView.setAlpha(0.5f);
            } else {
                seatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = "onClick at number= :" + entry.getKey();
                        String textColor = "color taked: " + seatView.getColorFilter();
                        toggleSeat(seatView, entry.getKey());

                    }
                });
            }
        }
    }

    /**
     * If the seat number is not in AppState.selectedSeats, it is added and the seat gets the
     * primary tint; otherwise it is removed and tinted white. For example, with [3, 5] selected,
     * tapping seat 5 finds it at index 1, removes index 1 and leaves [3].
     */
    public void toggleSeat(ImageView seatView, int position) {
        boolean checkList = AppState.selectedSeats.isEmpty();
        if (checkList) {
            AppState.selectedSeats.add(position);
            seatView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary_new), PorterDuff.Mode.MULTIPLY);
            addSeatSelection(position);
        } else {
            boolean checker = false;
            int positon1 = 0;
            // The scan keeps the index of the last match; each number appears at most once,
            // because a number is added only when this scan finds nothing.
            for (int i = 0; i < AppState.selectedSeats.size(); i++) {
                String p = "setColor: size= " + AppState.selectedSeats.size();
                int get = AppState.selectedSeats.get(i);
                if (position == get) {
                    checker = true;
                    positon1 = i;

                }
            }
            if (!checker) {
                seatView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary_new), PorterDuff.Mode.MULTIPLY);
                AppState.selectedSeats.add(position);
                addSeatSelection(position);
            } else {
                // MULTIPLY with white leaves the icon's own colours, which undoes the selection
                // tint.
                seatView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                // positon1 is an int, so this calls the index overload of remove and removes by
                // position, not by seat number value.
                AppState.selectedSeats.remove(positon1);
                removeSeatSelection(position);
            }
        }
    }

    /**
     * Multiplies the per-seat AppState.ticketPrice by the number of chosen seats and formats the
     * result in thousands. For example, 3 seats at 150000 gives 450000, shown as "450". It returns
     * an empty string when no seat is chosen.
     */
    public final String computeTotalPrice(){
        if (!AppState.selectedSeats.isEmpty()){
            int selectedSeatsCount = AppState.selectedSeats.size();
            return formatPrice(AppState.ticketPrice * selectedSeatsCount);
        }
        return "";
    }

    /**
     * Gives the same result as computeTotalPrice; addSeatSelection uses this one and
     * removeSeatSelection uses the other.
     */
    public final String computeTotalPriceLabel() {
        if (!AppState.selectedSeats.isEmpty()) {
            int selectedSeatsCount = AppState.selectedSeats.size();
            return formatPrice(AppState.ticketPrice * selectedSeatsCount);
        }

        return "";

    }

    /**
     * Appends the seat's label when it is not yet present, then shows the new total.
     */
    public void addSeatSelection(final int position) {
        String compareString = "G" + position;
        // This is a substring match; it tells labels apart only because seat numbers here are the
        // single digits 1 to 9.
        if (!selectedSeatsText.contains(compareString)) {
            selectedSeatsText += "G" + position + " ";
        }
        String price = computeTotalPriceLabel();
        updateSeatInfo(selectedSeatsText, price);

    }

    /**
     * Rebuilds the label string without the removed seat. It splits the string into tokens, drops
     * the last token that contains "G" plus the number, and joins the rest with a space after
     * each. For example, "G2 G5 G7 " with seat 5 removed becomes [G2, G5, G7], then [G2, G7], then
     * "G2 G7 ".
     */
    public void removeSeatSelection(final int positionRemove) {
        parseSelectedSeats();
        String selectedSeatsTextIn = "G" + positionRemove;
        int index = 0;
        boolean checkString = false;
        for (int i = 0; i < selectedSeatList.size(); i++) {
            if (selectedSeatList.get(i).contains(selectedSeatsTextIn)) {
                index = i;
                checkString = true;
            }
        }
        if (checkString) {
            selectedSeatList.remove(index);
        }
        selectedSeatsText = "";
        for (int i = 0; i < selectedSeatList.size(); i++) {
            selectedSeatsText += selectedSeatList.get(i) + " ";
        }
        // The text is set here too so that it clears when the last seat is removed, because
        // updateSeatInfo writes text only while some seat is still chosen.
        seatPosition.setText(selectedSeatsText);
        String price = computeTotalPrice();
        updateSeatInfo(selectedSeatsText,price);
    }

    /**
     * Splitting on whitespace drops trailing empty tokens, so "G2 G5 " gives two tokens; an empty
     * string gives one empty token, which no seat label matches.
     */
    public void parseSelectedSeats() {
        seatTokens = selectedSeatsText.split("\\s");
        selectedSeatList = new ArrayList<>(Arrays.asList(seatTokens));
    }

    /**
     * While any seat is chosen, shows the box with the price followed by "K" (e.g. "450K") and the
     * given labels; otherwise hides the box and leaves the old text in place.
     */
    public void updateSeatInfo(final String seats, String price) {
        if (!AppState.selectedSeats.isEmpty()) {
            seatPrice.setVisibility(View.VISIBLE);
            price += "K";
            this.price.setText(price);
            seatPosition.setText(seats);
        } else {
            seatPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Adds three rows of three seat images to the seat container, numbered left to right and top
     * to bottom, so the second row holds seats 4 to 6. Seats already in AppState.selectedSeats get
     * the selection tint again, so a kept selection shows after a rebuild.
     */
    public final void buildSeatGrid() {
        // The view is built again when the pager comes back to it; the seats are 1 to 9 each time.
        seatCounter = 0;
        loadSeatBitmap();
        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams paramsRowButton;
        // A fresh map on each build, so image references from an earlier view are not reused.
        this.seatViews = new HashMap<Integer, ImageView>();
        seat.setGravity(Gravity.CENTER);
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10-pixel left margin spaces the seats within a row, and the 15-pixel bottom margin
        // on each row spaces the rows.
        params.setMargins(10, 0, 0, 0);
        paramsRowButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRowButton.setMargins(0, 0, 0, 15);
        for (int j = 0; j < 3; j++) {

            LinearLayout rowButton = new LinearLayout(getActivity());
            rowButton.setLayoutParams(paramsRowButton);
            seat.addView(rowButton);

            for (int i = 0; i < 3; i++) {
                seatCounter += 1;
                lastSeatImage = new ImageView(getActivity());
                seatViews.put(seatCounter, lastSeatImage);
                lastSeatImage.setLayoutParams(params);

                // Draw the seat icon onto the shared seat bitmap
                seatCanvas.drawBitmap(busSeatBitmap, 2, 2, seatPaint);

                // Set the drawable on the ImageView
                lastSeatImage.setImageDrawable(new BitmapDrawable(getResources(), seatBitmap));
                if (AppState.selectedSeats.contains(seatCounter)) {
                    lastSeatImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary_new), PorterDuff.Mode.MULTIPLY);
                }
                rowButton.addView(lastSeatImage);
            }
        }
    }

    /**
     * Decodes the seat icon, makes a mutable ARGB_8888 bitmap of the same size with a canvas over
     * it, and copies the icon in at the origin. buildSeatGrid draws the icon onto this same bitmap
     * again for each seat, offset by 2 pixels, and each seat wraps it in its own BitmapDrawable.
     */
    public final void loadSeatBitmap() {
        busSeatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icons8_bus_seat_top_view_36);
        seatBitmap = Bitmap.createBitmap(busSeatBitmap.getWidth(), busSeatBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        seatCanvas = new Canvas(seatBitmap);
        seatCanvas.drawBitmap(busSeatBitmap, 0, 0, seatPaint);
    }

    /**
     * Returns true as soon as any ticket in AppState.ticketInfo has a display order equal to the
     * seat number, and tints that seat with the pressed background colour first. With no ticket
     * info or no ticket array, no seat counts as booked.
     */
    public boolean isSeatBooked(ImageView seat, int number) {
        String test = "checkSeatHaveBeenBooked: da vao" + "number= " + number;
        boolean check = false;
        TicketItem2 tickets[] = null;
        if (AppState.ticketInfo != null) {
            tickets = AppState.ticketInfo.getResult().getContent().getTickets();
        }

        if (tickets != null) {
            for (int i = 0; i < tickets.length; i++) {
                String number2 = "sequentially: ticket= " + tickets[i].getDisplayOrder();
                int seatNumber = Integer.valueOf(tickets[i].getDisplayOrder());
                if (seatNumber == number) {
                    seat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorDefaultBgPressed), PorterDuff.Mode.MULTIPLY);
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Opens the booking details screen; the chosen seats stay in AppState.
     */
    public void openBookingUserInfo() {
        Intent intent = new Intent(getActivity(), TicketBookingUserInfoActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Clears the confirmed flag before opening the location screen, so the flag reads "OK" again
     * only after that screen calls markConfirmed.
     */
    public void openPickLocation() {
        Intent intent = new Intent(getActivity(), TicketPickLocationActivity.class);
        AppState.confirm = "";
        getActivity().startActivity(intent);
    }

    /**
     * The main button first clears both addresses. With no seat chosen it shows a toast; with
     * seats chosen and the flag at "OK" it resets the flag and opens booking details; otherwise it
     * opens location picking. The pick-again row clears the addresses and always reopens location
     * picking.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseLocation:
                String onClick_before = "onClick_before: start_address= " + AppState.ticketRequest.start_address + "\nend_address= " + AppState.ticketRequest.end_address;
                AppState.ticketRequest.start_address = "";
                AppState.ticketRequest.end_address = "";
                String onClick_after = "onClick_after: start_address= " + AppState.ticketRequest.start_address + "\nend_address= " + AppState.ticketRequest.end_address;
                if (AppState.selectedSeats.isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_ticket), Toast.LENGTH_SHORT).show();
                } else {
                    boolean isConfirm = AppState.confirm.equals("OK");
                    if (isConfirm) {
                        // The flag is reset before leaving, so a return to this fragment hides the
                        // pick-again row.
                        AppState.confirm = "";
                        openBookingUserInfo();
                    } else {
                        openPickLocation();
                    }
                }
                break;
            case R.id.go_pick_again:
                AppState.ticketRequest.start_address = "";
                AppState.ticketRequest.end_address = "";
                openPickLocation();
                break;
        }
    }

    /**
     * Divides by 1000 and rounds half up to a whole number, e.g. 450000 gives "450" and 1500 gives
     * "2"; updateSeatInfo adds the "K".
     */
    public final String formatPrice(double price) {
        long realPrice = Math.round(price / 1000);

        return String.valueOf(realPrice);
    }
}
