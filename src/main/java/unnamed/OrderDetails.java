/*
 * Gson model of one order as the server returns it. Each field is bound by @Expose and
 * @SerializedName to a snake_case JSON key, and nested objects map to the inner ItemInfo,
 * PlaceInfo and UserInfo classes. Coordinates, times, ratings and ids arrive as strings, amounts
 * and distances as floats, statuses and types as enums, and several money and id fields as untyped
 * Objects. Many keys pair an estimate_ value with a plain one, such as estimate_distance with
 * distance, or estimate_item_price with item_price.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetails {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("prepare_time")
    public String prepareTime;
    @Expose
    @SerializedName("company_id")
    public String companyId;
    @Expose
    @SerializedName("product_food_id")
    public String productFoodId;
    @Expose
    @SerializedName("request_id")
    public String requestId;
    @Expose
    @SerializedName("user_request_id")
    public String userRequestId;
    @Expose
    @SerializedName("product_id")
    public String productId;
    @Expose
    @SerializedName("start_time")
    public String startTime;
    @Expose
    @SerializedName("end_latitude")
    public String endLatitude;
    @Expose
    @SerializedName("end_longitude")
    public String endLongitude;
    @Expose
    @SerializedName("end_address")
    public String endAddress;
    @Expose
    @SerializedName("duration")
    public String duration;
    /**
     * Primitive floats stay 0 when the key is missing or null, because Gson leaves primitives at
     * their default in that case; such a 0 cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("distance")
    public float distance;
    @Expose
    @SerializedName("normal_fare")
    public float normalFare;
    @Expose
    @SerializedName("product_name_en")
    public String productNameEn;
    @Expose
    @SerializedName("product_name_lo")
    public String productNameLo;
    /**
     * Declared as Object, so Gson stores whatever the JSON holds: by default a String, a Double
     * for any number, a Boolean, a List, a Map, or null. Readers must check the runtime type
     * before using it.
     */
    @Expose
    @SerializedName("driver_id")
    public Object driverId;
    @Expose
    @SerializedName("vehicle_id")
    public Object vehicleId;
    @Expose
    @SerializedName("driver_contract_type")
    public Object driverContractType;
    @Expose
    @SerializedName("estimate_distance")
    public float estimateDistance;
    @Expose
    @SerializedName("estimate_time")
    public String estimateTime;
    @Expose
    @SerializedName("estimate_prepare_time")
    public String estimatePrepareTime;
    @Expose
    @SerializedName("estimate_fare")
    public float estimateFare;
    @Expose
    @SerializedName("estimate_end_address")
    public String estimateEndAddress;
    @Expose
    @SerializedName("estimate_end_latitude")
    public String estimateEndLatitude;
    @Expose
    @SerializedName("estimate_end_longitude")
    public String estimateEndLongitude;
    @Expose
    @SerializedName("promo_cost")
    public float promoCost;
    @Expose
    @SerializedName("promo_code")
    public String promoCode;
    @Expose
    @SerializedName("ticket_type")
    public TicketType ticketType;
    @Expose
    @SerializedName("total_charged")
    public float totalCharged;
    @Expose
    @SerializedName("status")
    public RequestStatus status;
    @Expose
    @SerializedName("transport_type")
    public String transportType;
    @Expose
    @SerializedName("pick_up_time")
    public String pickUpTime;
    @Expose
    @SerializedName("request_time")
    public String requestTime;
    @Expose
    @SerializedName("leave_comment")
    public String leaveComment;
    @Expose
    @SerializedName("cancel_id")
    public Object cancelId;
    /**
     * orderInfo, rideInfo and userRequestInfo share the UserInfo shape but come from separate
     * keys, so each may be null on its own.
     */
    @Expose
    @SerializedName("order_info")
    public UserInfo orderInfo;
    @Expose
    @SerializedName("place_info")
    public PlaceInfo placeInfo;
    @Expose
    @SerializedName("ride_info")
    public UserInfo rideInfo;
    @Expose
    @SerializedName("driver_info")
    public DriverProfile driverInfo;
    /**
     * Null, not an empty list, when items_info is absent.
     */
    @Expose
    @SerializedName("items_info")
    public List<ItemInfo> itemsInfo;
    @Expose
    @SerializedName("user_request_info")
    public UserInfo userRequestInfo;
    @Expose
    @SerializedName("rate_for_driver")
    public String rateForDriver;
    @Expose
    @SerializedName("user_order_id")
    public String userOrderId;
    @Expose
    @SerializedName("item_price")
    public float itemPrice;
    @Expose
    @SerializedName("estimate_item_price")
    public float estimateItemPrice;
    @Expose
    @SerializedName("subtotal")
    public float subtotal;
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;
    @Expose
    @SerializedName("receipt_id")
    public String receiptId;
    @Expose
    @SerializedName("note")
    public String note;
    @Expose
    @SerializedName("rider_type")
    public AccountType riderType;
    @Expose
    @SerializedName("request_type")
    public RequestType2 requestType;
    @Expose
    @SerializedName("rate_for_rider")
    public String rateForRider;
    @Expose
    @SerializedName("report_issue")
    public Object reportIssue;
    /**
     * The commission values are typed Object like driver_id, so a bare number and a quoted number
     * reach callers as different types.
     */
    @Expose
    @SerializedName("commission_ratio")
    public Object commissionRatio;
    @Expose
    @SerializedName("commission_money")
    public Object commissionMoney;
    @Expose
    @SerializedName("estimate_commission_ratio")
    public Object estimateCommissionRatio;
    @Expose
    @SerializedName("estimate_commission_money")
    public Object estimateCommissionMoney;
    @Expose
    @SerializedName("partner_commission_ratio")
    public Object partnerCommissionRatio;
    @Expose
    @SerializedName("partner_commission_money")
    public Object partnerCommissionMoney;
    /**
     * Unlike the other ratios, this one is bound as a String.
     */
    @Expose
    @SerializedName("return_discount_ratio")
    public String returnDiscountRatio;

    /**
     * One ordered item. Names come in two variants under name_en and name_lo, and promo_type and
     * item_promo_id are kept as strings.
     */
    public class ItemInfo {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("food_id")
        public String foodId;
        @Expose
        @SerializedName("place_id")
        public String placeId;
        @Expose
        @SerializedName("item_id")
        public String itemId;
        @Expose
        @SerializedName("item_promo_id")
        public String itemPromoId;
        /**
         * A fractional JSON number here makes Gson fail the whole parse, since the value must fit
         * an int exactly.
         */
        @Expose
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("price")
        public float price;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_lo")
        public String nameLo;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("promo_type")
        public String promoType;
    }

    /**
     * Place or store record in which every value, including coordinates, rate and status, is a
     * string, so numeric use needs parsing first.
     */
    public class PlaceInfo {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("store_id")
        public String storeId;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_lo")
        public String nameLo;
        @Expose
        @SerializedName("latitude")
        public String latitude;
        @Expose
        @SerializedName("longitude")
        public String longitude;
        @Expose
        @SerializedName("address")
        public String address;
        /**
         * The one-letter key "s" is bound to sValue and pairs with s_delta below.
         */
        @Expose
        @SerializedName("s")
        public String sValue;
        @Expose
        @SerializedName("s_delta")
        public String sDelta;
        @Expose
        @SerializedName("photo_id")
        public String photoId;
        @Expose
        @SerializedName("list_photo_id")
        public String listPhotoId;
        @Expose
        @SerializedName("category_id")
        public String categoryId;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("rate")
        public String rate;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("code")
        public String code;
    }

    /**
     * Contact details shared by the order, ride and requester entries; each field is null when its
     * key is absent.
     */
    public class UserInfo {
        @Expose
        @SerializedName("first_name")
        public String firstName;
        @Expose
        @SerializedName("user_name")
        public String userName;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("google_account")
        public String googleAccount;
        @Expose
        @SerializedName("facebook_account")
        public String facebookAccount;
    }

}
