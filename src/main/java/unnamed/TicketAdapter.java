/*
 * Shows an array of RideEstimate tickets in a RecyclerView, one inflated row per ticket,
 * highlighting the row at selectedPosition and reporting taps through TicketClickListener. Product
 * names are fetched lazily: the first bind of a ticket id starts a TicketService request whose
 * success callback stores the English name and redraws the list. The view holder turns each
 * ticket's strings into a fare label, a pickup time and an estimated drop-off time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitia.gx.rider.R;

import java.util.HashMap;
import java.util.Map;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    public Context context;
    public TicketClickListener listener;
    /**
     * Must not be null: getItemCount reads its length.
     */
    public RideEstimate[] tickets;
    /**
     * Overwritten by every successful name response, so it holds only the most recent name.
     */
    public String productName = "";
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Any entry, even an empty one, means a request was already started, so each id is requested
     * at most once per adapter; after a failed request its name stays empty.
     */
    private final Map<String, String> productNames = new HashMap<>();

    public TicketAdapter(TicketClickListener listener, Context context, RideEstimate[] tickets) {
        this.context = context;
        this.listener = listener;
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.length;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View ticketItemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.ticket_item_booking_ticket, viewGroup, false);
        return new TicketViewHolder(ticketItemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TicketViewHolder holder, final int position) {

        String message = "onBindViewHolder: result= " + tickets.length;
        // Each row's product name is kept by product id and set only in the SUCCESS callback,
        // which draws the rows again; until then the row shows it empty.
        if (!productNames.containsKey(tickets[position].getId())) {
            productNames.put(tickets[position].getId(), "");
            loadProductName(tickets[position].getId());
        }
        if(position == selectedPosition)
            holder.container.setBackgroundResource(R.drawable.white_rectangle);
        else
            holder.container.setBackgroundResource(R.drawable.corner_border);
        holder.carTypeView.setText(productNames.get(tickets[position].getId()));
        // The seat text comes from the rest string resource filled with the ticket's total
        // tickets.
        holder.seatView.setText(context.getString(R.string.rest, tickets[position].getTotalTickets()));
        holder.pickUpTimeView.setText(holder.formatTime(TimeFormatter.format(tickets[position].getStartDatetime())));
        // The drop-off time is the pickup time, cut to hours and minutes, plus the estimate's
        // minutes.
        holder.dropOffTimeView.setText(holder.addMinutes(holder.formatTime(TimeFormatter.format(tickets[position].getStartDatetime())), tickets[position].getEstimateTime()));
        holder.pickUpPointView.setText(tickets[position].getStartProvinceNameLo());
        holder.dropOffPointView.setText(tickets[position].getEndProvinceNameLo());
        holder.priceView.setText(holder.formatFare(tickets[position].getEstimateFare()));
        // The listener is set on every bind and reports the position bound here; redrawing all
        // rows clears the old highlight and draws the new one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTicketSelected(position);
                selectedPosition = position;
                TicketAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public final void loadProductName(final String productId){
        TicketService ticketService = new TicketService();
        ticketService.getTicketInfo(productId, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int statusCode) {
                switch (status){
                    case SUCCESS:
                        ApiResponse2 apiResponse = (ApiResponse2) response;
                        // Responses other than SUCCESS fall through the switch and leave the
                        // stored name unchanged.
                        productName = apiResponse.getResult().getTicketProductInfo().name_en;
                        // Redrawing only when the name differs avoids a further full refresh when
                        // it is unchanged.
                        if (!TextUtils.equals(productNames.get(productId), productName)) {
                            productNames.put(productId, productName);
                            notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout container;
        public TextView pickUpTimeView;
        public TextView dropOffTimeView;
        public TextView pickUpPointView;
        public TextView dropOffPointView;
        public TextView seatView;
        public TextView carTypeView;
        public TextView priceView;

        public TicketViewHolder(final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ln_booking);
            pickUpTimeView = itemView.findViewById(R.id.pickUpTime);
            dropOffTimeView = itemView.findViewById(R.id.dropOffTime);
            pickUpPointView = itemView.findViewById(R.id.ticketPickUpPoint);
            dropOffPointView = itemView.findViewById(R.id.ticketDropOffPoint);
            seatView = itemView.findViewById(R.id.seat);
            carTypeView = itemView.findViewById(R.id.carTypeTicket);
            priceView = itemView.findViewById(R.id.priceTicket);
            itemView.setOnClickListener(this);
        }

        public final String formatFare(String fare){
            // The fare string is parsed as a float, divided by 1000 and rounded: "125400" gives
            // 125.4, then 125, shown as "125k VND"; text that is not a number throws
            // NumberFormatException.
            int f = (int) (Math.round(Float.parseFloat(fare)/1000f));

            return f + "k VND";
        }


        public final String formatTime(String time){


            // Expects the time after the first whitespace with colon-separated parts: if that
            // token is 08:30:00 the result is 08:30.
            String pureTime = time.split("\\s")[1];
            String[] split = pureTime.split("\\:");

            return split[0] + ":" + split[1];
        }

        public final String addMinutes(String time, String minute){

            String[] split = time.split("\\:");

            // Hours carry from the minute sum: "08:50" plus "25" gives 75, so h is 1 and m is 15,
            // and the result is "09:15".
            int h = (Integer.parseInt(minute) + Integer.parseInt(split[1])) / 60;
            int m = (Integer.parseInt(minute) + Integer.parseInt(split[1])) % 60;

            if(h > 0){
                if(h + Integer.parseInt(split[0]) < 10){
                    return "0" + (h + Integer.parseInt(split[0])) + ":" + (m < 10 ? "0" + m : String.valueOf(m));
                }else{
                    return (h + Integer.parseInt(split[0])) + ":" + (m < 10 ? "0" + m : String.valueOf(m));
                }
            }else{
                // With no carry the original hour text is kept: "08:10" plus "5" gives "08:15".
                int total = Integer.parseInt(split[1]) + Integer.parseInt(minute);
                return split[0] + ":" + (total < 10 ? "0" + total : String.valueOf(total));
            }

        }

        @Override
        public void onClick(View view) {
        }
    }

    public interface TicketClickListener{
        void onTicketSelected(int position);
    }
}
