/*
 * Shows vouchers (Company) and exchange items (ExchangeItem) together in one RecyclerView. The
 * constructor either takes vouchers directly or, given null, shows a blocking progress dialog and
 * fetches them; in both cases it also fetches exchange items. Each fetch filters by
 * AppState.transportTypeFilter and appends to displayItems through addItems. When vouchers are
 * fetched, the two replies arrive independently, so which group comes first depends on which reply
 * lands first. onBindViewHolder dispatches on each entry's exact class, and tapping a row opens
 * InformationProductActivity with that item's details in a Bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter2 extends RecyclerView.Adapter<PromotionAdapter2.PromotionViewHolder> {

    public Context context;

    /**
     * Receives onNoData after every batch is added and showProgress on each row tap.
     */
    public LoadingView listener;

    /**
     * Created only when vouchers must be fetched, and dismissed on any voucher reply.
     */
    public ProgressDialog loadingDialog;

    /**
     * Mixed Company and ExchangeItem entries that back the RecyclerView; it only grows through
     * addItems.
     */
    public List<Object> displayItems = new ArrayList<>();

    public List<Company> vouchers = new ArrayList<>();

    /**
     * Refers to the same list as vouchers, so entries removed by the transport filter are gone
     * from it too.
     */
    public List<Company> allVouchers;

    public List<ExchangeItem> exchangeItems = new ArrayList<>();

    /**
     * Refers to the same list as exchangeItems, so it also holds only the items left after
     * filtering.
     */
    public List<ExchangeItem> allExchangeItems;

    public PromotionAdapter2(Context context, LoadingView listener, List<Company> vouchers) {
        this.context = context;
        this.listener = listener;
        // Vouchers passed in are shown as given, without the transport-type filter that
        // loadVouchers applies.
        if (vouchers != null) {
            this.vouchers = vouchers;
            addItems(vouchers, null);
            notifyListener();
        } else {
            // The dialog is not cancelable, so it stays up until loadVouchers gets a reply.
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadVouchers();
        }
        // Runs whichever branch was taken, so the voucher and exchange requests can be in flight
        // at the same time.
        loadExchangeItems();
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_item_promotion_category, parent, false);
        return new PromotionViewHolder(itemView);
    }

    /**
     * Calls onNoData on every call, whatever displayItems holds.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onNoData();
        }
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        // The class must match exactly, so an instance of a subclass of Company or ExchangeItem is
        // bound by neither branch and the recycled row keeps its previous content.
        if (displayItems.get(position).getClass().equals(Company.class)) {
            bindVoucher(holder, (Company) displayItems.get(position));
        } else if (displayItems.get(position).getClass().equals(ExchangeItem.class)) {
            bindExchangeItem(holder, (ExchangeItem) displayItems.get(position));
        }
    }

    public final void bindVoucher(PromotionViewHolder holder, final Company voucher) {
        // Removing "00:00:00" keeps only the date part and any separator before the time;
        // to_datetime must not be null.
        holder.getDeadlineText().setText(voucher.to_datetime.replace("00:00:00",""));

        // Remaining uses are limited minus used, with an unparsable or null used counted as 0:
        // limited 50 with used "12" shows 38, and with used "abc" shows 50.
        int currentUsed = 0;
        try {
            currentUsed = Integer.parseInt(voucher.used);
        } catch (Exception e) {
            // ignore
        }
        holder.getLimitText().setText(String.valueOf(voucher.limited - currentUsed));

        // valueOf throws IllegalArgumentException for a name not declared in ServiceType; a null
        // transport_type leaves the service name as the row last showed it.
        ServiceType serviceType = voucher.transport_type == null ? null : ServiceType.valueOf(voucher.transport_type);
        if (serviceType != null) switch (serviceType) {
            case RIDE:
                holder.getServiceName().setText(context.getString(R.string.home_menu_ride) + " - ");
                break;
            case RENT:
                holder.getServiceName().setText(context.getString(R.string.home_menu_rent) + " - ");
                break;
            case TICKET:
                holder.getServiceName().setText(context.getString(R.string.home_menu_ticket) + " - ");
                break;
            case EXPRESS:
                holder.getServiceName().setText(context.getString(R.string.home_menu_express) + " - ");
                break;
            case FOOD:
                holder.getServiceName().setText(context.getString(R.string.home_menu_food) + " - ");
                break;
        }

        holder.getPromoDescription().setText(voucher.product_name_lo);

        updateVoucherImage(holder, voucher);


        // Each bind replaces the row's click handler, so a recycled row opens the item that is
        // currently bound to it.
        holder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showProgress();
                Intent intent = new Intent(v.getContext(), InformationProductActivity.class);
                Bundle bundle = new Bundle();
                // For a voucher, pointExchange is "0" and isPartner is false, and the whole
                // Company is sent as companyObject; the screen is started for a result with
                // request code 123, which requires the view's context to be an Activity.
                bundle.putString("discountMoney", String.valueOf(voucher.discount_money));
                bundle.putString("fromdatetime", voucher.from_datetime);
                bundle.putString("todatetime", voucher.to_datetime);
                bundle.putString("limit", String.valueOf(voucher.limited));
                bundle.putString("used", voucher.used);
                bundle.putString("pointExchange", "0");
                bundle.putBoolean("isPartner", false);
                bundle.putSerializable("companyObject", voucher);
                intent.putExtras(bundle);
                ((Activity) v.getContext()).startActivityForResult(intent, 123);
            }
        });
    }

    /**
     * Picks the row image from the English product name; names not listed here leave the image as
     * it was. Switching on a null product_name_en throws NullPointerException.
     */
    public final void updateVoucherImage(PromotionViewHolder holder, final Company voucher) {
        if (voucher == null) {
            return;
        }
        // Context.getDrawable(int) is available only from API 21, so on older devices the image is
        // never changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (voucher.product_name_en) {
                case "Go-car":
                case "Go-car 5C":
                case "Go-car VIP":
                case "Go-car 7C":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.img_service_car5c_chose));
                    break;
                case "Go-taxi":
                case "Go-taxi 7C":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.img_service_taxi5c));
                    break;
                case "Go-bike":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.img_service_bike));
                    break;
                case "Go-bike-cheap":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.ic_express_super_cheap));
                    break;
                case "Go-bike-cost":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.ic_express_same_cost));
                    break;
                case "Go-tricycle":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.ic_express_tricycle));
                    break;
                case "Go-truck-500-kg":
                case "Go-truck-1000-kg":
                    holder.getProductImage().setImageDrawable(context.getDrawable(R.drawable.ic_express_truck));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }


    /**
     * Holds the row's views and the layout's own initial service text and image.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;

        public TextView serviceName;

        public TextView promoDescription;

        public TextView deadlineText;

        public TextView limitText;

        public LinearLayout layout;

        private CharSequence defaultServiceName;

        private Drawable defaultProductImage;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.img_promotion_product);
            serviceName = (TextView) itemView.findViewById(R.id.txt_promo_service);
            promoDescription = (TextView) itemView.findViewById(R.id.txt_promo_des);
            deadlineText = (TextView) itemView.findViewById(R.id.txt_deadline_time);
            limitText = (TextView) itemView.findViewById(R.id.txt_limit_use);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_promotion);
            // These values are read before any bind; bindExchangeItem restores them because a
            // voucher bind overwrites both views on a recycled row.
            defaultServiceName = serviceName.getText();
            defaultProductImage = productImage.getDrawable();

        }

        public ImageView getProductImage() {
            return productImage;
        }

        public TextView getServiceName() {
            return serviceName;
        }

        public TextView getPromoDescription() {
            return promoDescription;
        }

        public TextView getDeadlineText() {
            return deadlineText;
        }

        public TextView getLimitText() {
            return limitText;
        }

        public LinearLayout getLayout() {
            return layout;
        }
    }

    /**
     * Fetches coupons for the current province code, passing an empty string as the second
     * argument; AppState.currentAddress and its province must be set before the request is built.
     */
    public void loadExchangeItems() {
        new PromotionService().getAllCoupons(String.valueOf(AppState.currentAddress.province.code), "", new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int responseCode) {
                switch (status) {
                    case SUCCESS:
                        CouponListResponse couponListResponse = (CouponListResponse) response;
                        // Replaces the list rather than merging into it; allExchangeItems then
                        // points at that same list.
                        exchangeItems = couponListResponse.getResult().content;
                        allExchangeItems = exchangeItems;
                        // Keep only items of the selected transport type
                        for (int i = 0; i < exchangeItems.size(); i++) {
                            // The index is decremented after each removal so the item shifted into
                            // slot i is not skipped. Items with a null transport_type are kept,
                            // and an empty filter keeps everything; for example, filter "RIDE"
                            // over [RIDE, FOOD, null] leaves [RIDE, null].
                            if (!AppState.transportTypeFilter.equals("") && exchangeItems.get(i).transport_type != null){
                                if (!exchangeItems.get(i).transport_type.equals(AppState.transportTypeFilter)) {
                                    exchangeItems.remove(i);
                                    i--;
                                }
                            }
                        }
                        // The items are appended after whatever vouchers displayItems already
                        // holds.
                        addItems(null, exchangeItems);
                        notifyListener();
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(context, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                    // On FAIL nothing is shown and the listener is not notified.
                    case FAIL:
                        break;
                }
            }
        });
    }

    public final void bindExchangeItem(PromotionViewHolder holder, final ExchangeItem exchangeItem) {
        holder.getPromoDescription().setText(exchangeItem.item_name_lo);
        // The defaults are restored because a voucher previously bound to this recycled row may
        // have changed the service name and image.
        holder.getServiceName().setText(holder.defaultServiceName);
        holder.getProductImage().setImageDrawable(holder.defaultProductImage);
        holder.getDeadlineText().setText(exchangeItem.to_datetime.replace("00:00:00",""));

        int currentUsed = 0;
        try {
            currentUsed = Integer.parseInt(exchangeItem.exchanged);
        } catch (Exception e) {
            // ignore
        }
        // Same arithmetic as for vouchers, using exchanged: limited 20 with exchanged "5" shows
        // 15.
        holder.getLimitText().setText(String.valueOf(exchangeItem.limited - currentUsed));
        holder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showProgress();
                Intent intent = new Intent(v.getContext(), InformationProductActivity.class);
                Bundle bundle = new Bundle();
                // For an exchange item, discountMoney carries discount_ratio, pointExchange
                // carries the point price, isPartner is true, and promotionId identifies the item;
                // unlike a voucher, no result is requested.
                bundle.putString("discountMoney", String.valueOf(exchangeItem.discount_ratio));
                bundle.putString("fromdatetime", exchangeItem.from_datetime);
                bundle.putString("todatetime", exchangeItem.to_datetime);
                bundle.putString("limit", String.valueOf(exchangeItem.limited));
                bundle.putString("used", exchangeItem.exchanged);
                bundle.putString("pointExchange", String.valueOf(exchangeItem.price_exchange_to_point));
                bundle.putBoolean("isPartner", true);
                bundle.putString("promotionId", String.valueOf(exchangeItem.id));
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The dialog is dismissed before the status is checked, so it closes on success, failure and
     * network error alike.
     */
    public void loadVouchers() {
        new PromotionService().getAllPromotions(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int responseCode) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                switch (status) {
                    case SUCCESS:
                        VoucherListResponse voucherListResponse = (VoucherListResponse) response;
                        vouchers = voucherListResponse.getResult().content;
                        allVouchers = vouchers;
                        // Keep only vouchers of the selected transport type
                        for (int i = 0;i < vouchers.size();i++){
                            if (!AppState.transportTypeFilter.equals("") && vouchers.get(i).transport_type != null) {
                                if (!vouchers.get(i).transport_type.equals(AppState.transportTypeFilter)) {
                                    vouchers.remove(i);
                                    i--;
                                }
                            }
                        }
                        addItems(vouchers, null);
                        notifyListener();
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(context, context.getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                        break;
                    case FAIL:
                        break;
                }
            }
        });
    }

    /**
     * Appends only non-empty lists, vouchers before exchange items, then refreshes the whole list
     * even when nothing was added.
     */
    public final void addItems(List<Company> vouchers, List<ExchangeItem> exchangeItems){
        if (vouchers != null && vouchers.size() > 0) {
            displayItems.addAll(vouchers);
        }
        if (exchangeItems != null && exchangeItems.size() > 0){
            displayItems.addAll(exchangeItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Keeps the base behaviour: items carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the base behaviour: every row uses the same view type and layout.
        return super.getItemViewType(position);
    }

}
