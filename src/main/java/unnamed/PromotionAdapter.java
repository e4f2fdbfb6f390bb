/*
 * RecyclerView adapter that shows the current user's coupons and promotions as one mixed list with
 * a single item layout. The constructor starts two asynchronous requests. Each successful request
 * filters its results, appends them to items and refreshes the list. A failure shows a network
 * toast unless the status is 204. onBindViewHolder chooses bindPromo or bindProduct by the exact
 * class of each item. Tapping a product row shows progress through the LoadingView and opens
 * InformationProductActivity with that product's details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one mixed list of PromotionInfo and Company entries. Both kinds are appended by
 * asynchronous requests, so their order in items depends on which response arrives first.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {
    /**
     * Used for strings, drawables, colours and toasts, and must stay valid until both responses
     * arrive.
     */
    public Context context;
    public List<PromotionInfo> promoList = new ArrayList<>();
    /**
     * Replaced by the server's list on a successful product response.
     */
    public List<Company> productList = new ArrayList<>();
    /**
     * What the list actually shows, holding PromotionInfo and Company objects. Entries are only
     * ever appended, so each further successful load adds its results again.
     */
    public List<Object> items = new ArrayList<>();
    public LoadingView listener;

    /**
     * Both requests start right away and read AppState.currentUser.id, so a current user must be
     * set before the adapter is created.
     */
    public PromotionAdapter(Context context, LoadingView listener) {
        this.context = context;
        this.listener = listener;
        loadPromotions();
        loadProducts();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Default id and view type: every row uses the same layout and holder.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final void loadProducts() {
        new PromotionService().getAllMyPromotions(String.valueOf(AppState.currentUser.id), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus result, Object properties, int statusCode) {
                switch (result) {
                    case SUCCESS:
                        MyPromotionListResponse response = (MyPromotionListResponse) properties;
                        // The filter below removes entries from this response list itself.
                        productList = response.getResult().content;
                        for (int index = 0; index < productList.size(); index++) {
                            // With a non-empty filter, a product is dropped only when its
                            // transport_type is non-null and different. For example, filter RIDE
                            // on types RIDE, FOOD and null keeps RIDE and null. index-- keeps the
                            // element that shifts into the freed slot from being skipped.
                            if (!AppState.transportTypeFilter.equals("")) {
                                if (!((productList.get(index)).transport_type == null) &&
                                        !(productList.get(index)).transport_type.equals(AppState.transportTypeFilter)) {
                                    productList.remove(index);
                                    index--;
                                }
                            }
                        }
                        items.addAll(productList);
                        notifyDataSetChanged();
                        break;

                    case FAIL:
                    case NETWORK_PROBLEM:
                        // A 204 status is treated as empty and shows no toast.
                        if (statusCode != 204)
                            Toast.makeText(context, context.getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_promotion_category, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder( PromotionViewHolder holder, int position) {
        // Exact class match, so a subclass of either type binds nothing and a recycled row keeps
        // its earlier contents.
        if ((items.get(position)).getClass().equals(PromotionInfo.class)) {
            bindPromo(holder, (PromotionInfo) items.get(position));
        } else if ((items.get(position)).getClass().equals(Company.class)) {

            bindProduct(holder, (Company) items.get(position));
        }

    }

    /**
     * Context.getDrawable(int) needs API 21, so older devices keep the layout's image. A name
     * without a case leaves the image unchanged, and product_name_en must be non-null because
     * switching on a null String throws.
     */
    public final void applyServiceIcon(PromotionViewHolder itemPromotion, Company productTarget) {
        if (productTarget != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (productTarget.product_name_en) {
                case "Go-bike":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.img_service_bike));
                    break;
                case "Go-car VIP":
                case "Go-car 7C":
                case "Go-car":
                case "Go-car 5C":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.img_service_car5c_chose));
                    break;
                case "Go-taxi":
                case "Go-taxi 7C":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.img_service_taxi5c));
                    break;
                case "Go-bike-cheap": {
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.ic_express_super_cheap));
                    break;
                }
                case "Go-bike-cost":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.ic_express_same_cost));
                    break;
                case "Go-tricycle":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.ic_express_tricycle));
                    break;
                case "Go-truck-500-kg":
                case "Go-truck-1000-kg":
                    itemPromotion.productImage.setImageDrawable(context.getDrawable(R.drawable.ic_express_truck));
                    break;
            }
        }
    }

    public final void bindPromo(PromotionViewHolder itemPromotion, PromotionInfo promotion) {
        // Stays 0 if the subtraction throws.
        int limitUse = 0;
        try {
            limitUse = promotion.available - promotion.used;
        } catch (Exception ex) {

        }
        itemPromotion.descText.setText(promotion.item_name_lo);
        // Removes the midnight time from the date and writes the result back into the object. For
        // example, a date followed by " 00:00:00" keeps the date and a trailing space.
        promotion.to_datetime = promotion.to_datetime.replace("00:00:00", "");
        itemPromotion.deadlineText.setText(promotion.to_datetime);
        itemPromotion.limitText.setText(String.valueOf(limitUse));
    }

    public final void bindProduct(PromotionViewHolder itemPromotion, Company productTarget) {
        // Both branches set enabled state and colour, because a recycled holder may carry the
        // other state.
        if (productTarget.status.equals("OUT_OF_DATE")) {
            itemPromotion.itemView.setEnabled(false);
            itemPromotion.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
        } else {
            itemPromotion.itemView.setEnabled(true);
            itemPromotion.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        int used = 0;
        try {
            // used arrives as a string; unparsable text counts as 0. For example, limited 5 with
            // used "7" gives -2, which is clamped to 0.
            used = Integer.parseInt(productTarget.used);
        } catch (Exception ex) {

        }
        int limitUse = (productTarget.limited - used);
        if (limitUse < 0)
            limitUse = 0;
        // valueOf throws on an unknown name; a null type and constants without a case leave
        // serviceText unchanged.
        ServiceType transport_type = productTarget.transport_type == null ? null : ServiceType.valueOf(productTarget.transport_type);
        if (transport_type != null) switch (transport_type) {
            case RIDE:
                itemPromotion.serviceText.setText(context.getString(R.string.home_menu_ride) + " - ");
                break;
            case RENT:
                itemPromotion.serviceText.setText(context.getString(R.string.home_menu_rent) + " - ");
                break;
            case TICKET:
                itemPromotion.serviceText.setText(context.getString(R.string.home_menu_ticket) + " - ");
                break;
            case EXPRESS:
                itemPromotion.serviceText.setText(context.getString(R.string.home_menu_express) + " - ");
                break;
            case FOOD:
                itemPromotion.serviceText.setText(context.getString(R.string.home_menu_food) + " - ");
                break;
        }
        itemPromotion.descText.setText(productTarget.product_name_lo);
        // The trimmed value is stored back, so the todatetime extra below carries it.
        productTarget.to_datetime = productTarget.to_datetime.replace("00:00:00", "");
        itemPromotion.deadlineText.setText(productTarget.to_datetime);
        itemPromotion.limitText.setText(String.valueOf(limitUse));
        applyServiceIcon(itemPromotion, productTarget);
        itemPromotion.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before launching; the click's context must be an Activity for
                // the cast, and the result arrives there with request code 123.
                listener.showProgress();
                Intent intent = new Intent(v.getContext(), InformationProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("discountMoney", String.valueOf(productTarget.discount_money));
                bundle.putString("fromdatetime", productTarget.from_datetime);
                bundle.putString("todatetime", productTarget.to_datetime);
                bundle.putString("limit", String.valueOf(productTarget.limited));
                bundle.putString("used", productTarget.used);
                // Fixed values: no point exchange and not a partner.
                bundle.putString("pointExchange", "0");
                bundle.putBoolean("isPartner", false);
                bundle.putSerializable("companyObject", productTarget);
                intent.putExtras(bundle);
                ((Activity) v.getContext()).startActivityForResult(intent, 123);
            }
        });
    }

    public final void loadPromotions() {
        new PromotionService().getAllMyCoupons(String.valueOf(AppState.currentUser.id), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus result, Object properties, int statusCode) {
                switch (result) {
                    case SUCCESS:
                        for (PromotionInfo item : ((MyCouponListResponse) properties).getResult().content) {
                            // Keeps only coupons with uses left; for example, available 3 with
                            // used 3 is dropped.
                            if ((item.available - item.used) > 0) {
                                promoList.add(item);
                            }
                        }
                        // Whenever transportTypeFilter is non-empty this loop removes every
                        // coupon, so coupons appear only when no filter is set.
                        for (int index = 0; index < promoList.size(); index++) {
                            if (!AppState.transportTypeFilter.equals("")) {
                                promoList.remove(index);
                                index--;
                            }
                        }
                        // Appended after any products already present, so the order follows
                        // response arrival.
                        items.addAll(promoList);
                        notifyDataSetChanged();
                        break;
                    case FAIL:
                    case NETWORK_PROBLEM:
                        if (statusCode != 204)
                            Toast.makeText(context, context.getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    /**
     * Caches the five views of layout_item_promotion_category that both bind methods fill.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceText;
        public ImageView productImage;
        public TextView descText;
        public TextView deadlineText;
        public TextView limitText;

        public PromotionViewHolder( View itemView) {
            super(itemView);
            serviceText = itemView.findViewById(R.id.txt_promo_service);
            productImage = itemView.findViewById(R.id.img_promotion_product);
            descText = itemView.findViewById(R.id.txt_promo_des);
            deadlineText = itemView.findViewById(R.id.txt_deadline_time);
            limitText = itemView.findViewById(R.id.txt_limit_use);
        }
    }

}
