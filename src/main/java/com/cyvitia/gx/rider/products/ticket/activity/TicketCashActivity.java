/*
 * Shows the cash payment step: it recolours parts of the acceptance text, runs a fifteen-minute
 * countdown, and when the book button is tapped sends one insert request per seat in
 * AppState.selectedSeats through TicketService. Each request reports back through onInsertResult,
 * which counts responses down with pendingInserts and remembers any failure in insertFailed, so
 * one message appears only after the last response. Only when every insert succeeded does it open
 * TicketActivity and close this screen. parseAcceptText fills the text fields that HighlightText
 * reads, so it runs first.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.TicketService;
import unnamed.TimeUtils;

public class TicketCashActivity extends BaseActivity implements View.OnClickListener{

    public Button book;
    public Toolbar toolbar;
    public TextView timeAccept;
    public TextView timeout;
    public TextView privacy;
    /**
     * Replaced by the result of split in parseAcceptText; the initial array of 100 is not read.
     */
    public String[] textParts = new String[100];
    /**
     * Entries 16, 17 and 18 of the split acceptance text, set by parseAcceptText and coloured
     * separately by HighlightText.
     */
    public String ticketNumber = "", ticketPrice = "", ticketTime = "";
    /**
     * Entries 0 to 15 and entries 19 onward of the acceptance text, each preceded by a space. They
     * grow with +=, so parseAcceptText must run only once per instance.
     */
    public String unchangedText = new String(), textAfterDate = new String();
    /**
     * Responses still awaited in the current batch. insertFailed is reset when a batch starts and
     * stays true once any insert in that batch fails.
     */
    private int pendingInserts = 0;
    private boolean insertFailed = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The outcome is announced once all insert responses have arrived.
            case R.id.cash_find_ticket:
                insertAllTickets();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_cash);
        ButterKnife.bind(this);

        setupToolbar();
        setupListeners();
        parseAcceptText();
        startCountdown();
    }

    public final void startCountdown(){
        // 900000 ms is fifteen minutes, ticking every 1000 ms. Each tick shows the remaining whole
        // seconds; for example, 61500 ms left gives 61.
        new CountDownTimer(900000, 1000) {

            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished/1000;
                timeout.setText(TimeUtils.formatSeconds(time));
            }

            public void onFinish() {
                timeout.setText("");
            }

        }.start();

    }

    public void parseAcceptText(){
        String text = timeAccept.getText().toString();
        // Splits on each single whitespace character, so two spaces in a row yield an empty entry
        // and shift the indices. The text needs at least 19 entries, or reading index 18 throws
        // ArrayIndexOutOfBoundsException.
        textParts = text.split("\\s");
        String cutString = "";
        // Every pass assigns the same three indices, so the result is the same as doing it once.
        for (String x : textParts) {
            cutString = x;
            // words 16 to 18 of the text hold the ticket number, time and price
            ticketNumber = textParts[16];
            ticketTime = textParts[17];
            ticketPrice = textParts[18];
        }


        // Appends entries 0 to 15, sixteen in all, because the break stops it after index 15.
        // Example with 25 entries: 0 to 15 go here, 16 to 18 are the highlighted values, and 19 to
        // 24 go to textAfterDate.
        for (int i = 0; i < textParts.length; i++) {
            unchangedText += " " + textParts[i];
            if (i == 15) break;
        }
        for (int i = 19; i < textParts.length; i++) {
            textAfterDate += " " + textParts[i];
        }

        HighlightText();
        String lengthMessage = "cutString: length= " + textParts.length;
    }

    public final void insertAllTickets(){
        // An empty selection sends nothing and shows no message.
        if(!AppState.selectedSeats.isEmpty()){
            // The counter is set to the full batch size before any request is sent, so a response
            // that arrives early still counts down from the right total.
            pendingInserts = AppState.selectedSeats.size();
            insertFailed = false;
            for(int i = 0; i < AppState.selectedSeats.size(); i++ ){
                int ticketID = AppState.selectedSeats.get(i);
                insertTicket(String.valueOf(ticketID));
            }
        }
    }

    public void insertTicket(String ticketId){
        String logMessage = "api_2_1_1_insert: userId= "
                + AppState.ticketInfo.getResult().getContent().getUserRequestId() +
                "\n" + "and ticketId= " + AppState.ticketInfo.getResult().getContent().getId();
        new TicketService().insertTicket(ticketId, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int code) {
                switch (status) {
                    case SUCCESS:
                        // A successful insert clears the whole shared seat selection, not just
                        // this seat.
                        AppState.selectedSeats.clear();
                        onInsertResult(true);
                        break;
                    default:
                        onInsertResult(false);
                        break;
                }
            }
        });
    }

    private void onInsertResult(boolean success) {
        // Trace with three seats answering success, failure, success: the counter goes 2, 1, 0 and
        // insertFailed becomes true on the second response. The failure message then appears once
        // at the end and the screen stays open.
        if (!success) insertFailed = true;
        if (--pendingInserts > 0) return;
        if (insertFailed) {
            Toast.makeText(this, "Đặt vé thất bại", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the last response has arrived and none failed.
        Toast.makeText(this, "Đặt vé thành công", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, TicketActivity.class));
        finish();
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(R.string.bill_cash);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from here starts a new TicketPayActivity and finishes this screen, instead
                // of popping the back stack.
                startActivity(new Intent(TicketCashActivity.this, TicketPayActivity.class));
                finish();
            }
        });
    }

    public void setupListeners(){
        book.setOnClickListener(this);
    }

    public void HighlightText(){
        // Builds the text from five parts in order: first words, ticket number, time, price and
        // remaining words, each followed by a space. Only the price uses the pink_tabLayout
        // colour; the others use colorLine.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString spannableString1 = new SpannableString(unchangedText);
        ForegroundColorSpan grayLight = new ForegroundColorSpan(
                getResources().getColor(R.color.colorLine));
        spannableString1.setSpan(grayLight, 0, spannableString1.length(), 0);

        SpannableString spannableString2 = new SpannableString(ticketNumber);
        ForegroundColorSpan blue = new ForegroundColorSpan(
                getResources().getColor(R.color.colorLine));
        spannableString2.setSpan(blue, 0, spannableString2.length(), 0);

        SpannableString spannableString3 = new SpannableString(ticketPrice);
        ForegroundColorSpan orange = new ForegroundColorSpan(
                getResources().getColor(R.color.pink_tabLayout));
        spannableString3.setSpan(orange, 0, spannableString3.length(), 0);

        SpannableString spannableString0 = new SpannableString(ticketTime);
        ForegroundColorSpan time = new ForegroundColorSpan(
                getResources().getColor(R.color.colorLine));
        spannableString0.setSpan(time, 0, spannableString0.length(), 0);

        SpannableString spannableString4 = new SpannableString(textAfterDate);
        ForegroundColorSpan other = new ForegroundColorSpan(
                getResources().getColor(R.color.colorLine));
        spannableString4.setSpan(other, 0, spannableString4.length(), 0);

        spannableStringBuilder.append(spannableString1);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(spannableString0);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(spannableString3);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(spannableString4);
        spannableStringBuilder.append(" ");

        timeAccept.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod lets clickable spans in the text react to touch, and the transparent
        // highlight colour stops the tapped area from being tinted.
        timeAccept.setMovementMethod(LinkMovementMethod.getInstance());
        timeAccept.setHighlightColor(Color.TRANSPARENT);
    }
}
