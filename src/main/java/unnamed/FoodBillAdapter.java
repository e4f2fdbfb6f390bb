/*
 * Shows a bill as two rows per food: one for the food with its count and price, and one for the
 * free items a same-item bonus promo earns. The constructor fills discountAmounts with one entry
 * per food, and updateDiscountAmounts recomputes those entries in place and refreshes the list.
 * The three lists must stay index-aligned and equal in length. Rows whose count is zero are
 * collapsed to zero height rather than removed.
 */
package unnamed;

import android.annotation.SuppressLint;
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
import java.util.List;

public class FoodBillAdapter extends RecyclerView.Adapter<FoodBillAdapter.BillItemViewHolder> {

    public Context context;
    public List<Food> foods;
    public List<Integer> unitPrices;
    /**
     * Free-item count per food, at the same index as foods; it is zero when the food has no
     * same-item bonus promo.
     */
    public List<Integer> discountAmounts = new ArrayList<>();

    public FoodBillAdapter(Context context, List<Food> foods, List<Integer> unitPrices) {
        this.context = context;
        this.foods = foods;
        this.unitPrices = unitPrices;
        initDiscountAmounts();
    }

    /**
     * Updates bonus as changes of quantities.
     */
    public void updateDiscountAmounts() {
        for (int i = 0; i < foods.size(); i++) {
            if (foods.get(i).promo.type != null &&
                    foods.get(i).promo.type.equals("BONUS_SAME")) {
                // Integer division counts complete promo groups: a count of 5 with requiredNumber
                // 2 and bonusNumber 1 gives 5 / 2 = 2 groups, so 2 free items. A requiredNumber of
                // zero throws ArithmeticException.
                int bonus = unitPrices.get(i) / foods.get(i).promo.requiredNumber * foods.get(i).promo.bonusNumber;
                // Uses set, not add, so the list must already hold one entry per food from
                // initDiscountAmounts.
                discountAmounts.set(i , bonus);
            } else {
                discountAmounts.set(i, 0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Each food takes an even row for itself and the odd row right after it for its bonus.
        return foods.size() * 2;
    }

    /**
     * Initializes bonus when pass in constructor.
     */
    public final void initDiscountAmounts() {
        for (int i = 0; i < foods.size(); i++) {
            if (foods.get(i).promo.type != null &&
                    foods.get(i).promo.type.equals("BONUS_SAME")) {
                int bonus = unitPrices.get(i) / foods.get(i).promo.requiredNumber;
                discountAmounts.add(bonus * foods.get(i).promo.bonusNumber);
            } else {
                discountAmounts.add(0);
            }
        }
    }

    @NonNull
    @Override
    public BillItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.food_item_bill_list, viewGroup, false);
        return new BillItemViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull BillItemViewHolder billItemViewHolder, int i) {
        // Halving the row index gives the food: row 5 is odd, so it is the bonus row of food 2.
        if (i % 2 == 0) {// food item
            // The second value passed is shown as the "x n" count, not as a price.
            billItemViewHolder.bindFood(foods.get(i / 2), unitPrices.get(i / 2));
        } else {// promo item
            billItemViewHolder.bindBonus(foods.get(i / 2), discountAmounts.get(i / 2));
        }
    }

    public class BillItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView quantityView;
        public TextView priceView;
        public TextView noteView;

        public BillItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            quantityView = itemView.findViewById(R.id.tv_quantity);
            priceView = itemView.findViewById(R.id.tv_unit_price);
            noteView = itemView.findViewById(R.id.tv_note);
        }

        public final void bindFood(Food food, int quantity) {
            // Holders are recycled, so both branches set the height explicitly: zero hides the
            // row, and WRAP_CONTENT restores it.
            if (quantity == 0) {
                this.itemView.getLayoutParams().height = 0;
            } else {
                this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nameView.setText(food.name);
                if (food.promo.type != null && food.promo.type.equals("DISCOUNT")) {
                    noteView.setText(context.getString(R.string.discount_note));
                    noteView.setVisibility(View.VISIBLE);
                    // Prices are shown in thousands, rounded to the nearest unit: 25500 becomes
                    // 25.5 and prints as 26k.
                    priceView.setText(Math.round(food.promo.discountPrice / 1000.0F) + "k VND");
                } else {
                    noteView.setVisibility(View.GONE);
                    priceView.setText(Math.round(food.price / 1000.0F) + "k VND");
                }
                quantityView.setText("x " + quantity);
            }

        }

        public final void bindBonus(Food food, int quantity) {
            if (quantity == 0) {
                this.itemView.getLayoutParams().height = 0;
            } else {
                this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nameView.setText(food.name);
                noteView.setText(context.getString(R.string.bonus_same_note));
                // Bonus items are free, so the price is fixed at zero.
                priceView.setText("0k VND");
                quantityView.setText("x " + quantity);
            }
        }
    }
}
