/*
 * Binds each Food to a row with its name, unit price in thousands and quantity, and forwards row
 * taps to a FoodItemListener. foods and quantities are parallel lists indexed by adapter position
 * and held by reference from the caller. The adapter updates quantities itself before calling the
 * listener, so the listener reads the new count.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.server.model_v2_1.food.Food;

import java.util.ArrayList;

/**
 * The dishes of a cart or menu with their quantities. Plus and minus change quantities in place,
 * so other adapters sharing the list see the change; minus does nothing at 0.
 */
public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {

    public interface FoodItemListener {
        void onNoteRequested(int position);

        void onItemIncreased(int position);

        void onItemDecreased(int position);
    }

    public Context context;
    public ArrayList<Food> foods;
    /**
     * quantities.get(i) is the count of foods.get(i); both lists must keep the same length,
     * because rows come from foods while counts are read at the same index.
     */
    public ArrayList<Integer> quantities;
    public FoodItemListener listener;

    public FoodAdapter(Context context, ArrayList<Food> foods, ArrayList<Integer> quantities, FoodItemListener listener) {
        this.context = context;
        this.foods = foods;
        this.quantities = quantities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FoodViewHolder(LayoutInflater.from(context).inflate(R.layout.food_item_food, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, int position) {
        // Each Food needs a non-null promo, since the price line below reads promo.type.
        Food food = foods.get(position);
        holder.nameView.setText(food.name);
        // A DISCOUNT dish costs its discounted price, as the bill counts it.
        float price = "DISCOUNT".equals(food.promo.type) ? food.promo.discountPrice : food.price;
        // Rounds the price to whole thousands: 12,500 gives 12.5, which rounds to 13, shown as
        // "13k VND".
        holder.priceView.setText(Math.round(price / 1000.0F) + "k VND");
        holder.quantityView.setText(String.valueOf(quantities.get(position)));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public class FoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView priceView;
        public TextView quantityView;

        public FoodViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_unit_price);
            quantityView = itemView.findViewById(R.id.tv_quantity);
            itemView.findViewById(R.id.btn_plus).setOnClickListener(this);
            itemView.findViewById(R.id.btn_minus).setOnClickListener(this);
            itemView.findViewById(R.id.tv_note).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so it matches the row's current
            // place after inserts or moves.
            int position = getAdapterPosition();
            int quantity = quantities.get(position);
            if (v.getId() == R.id.btn_plus) {
                quantities.set(position, quantity + 1);
                // The count is stored and the redraw requested before the listener runs, so the
                // listener sees the updated value in quantities.
                notifyItemChanged(position);
                listener.onItemIncreased(position);
            } else if (v.getId() == R.id.btn_minus) {
                // At 0 the tap is ignored entirely, with no change, no redraw and no listener
                // call, so a count never goes below zero.
                if (quantity > 0) {
                    quantities.set(position, quantity - 1);
                    notifyItemChanged(position);
                    listener.onItemDecreased(position);
                }
            } else {
                // Any other click comes from tv_note, the only other view given this handler.
                listener.onNoteRequested(position);
            }
        }
    }
}
