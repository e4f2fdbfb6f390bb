/*
 * Carries one ride estimate in the shape Gson maps it. Each field is bound to a snake_case JSON
 * key through @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversion. Most values are held as text, including distances, times, fares and
 * counts, so callers must parse them. Three fields are typed Object and take whatever JSON type
 * arrives.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RideEstimate {
    /**
     * Gson matches JSON by the annotation value, not by the field name. Renaming the field keeps
     * parsing intact, but changing the string breaks reading of existing payloads.
     */
    @SerializedName("request_id")
    public String requestId;

    @SerializedName("route_id")
    public String routeId;

    @SerializedName("driver_id")
    public String driverId;

    @SerializedName("vehicle_id")
    public String vehicleId;

    /**
     * Separate from requestId and routeId; its JSON key is the bare "id".
     */
    @SerializedName("id")
    public String id;

    @SerializedName("start_address")
    public String startAddress;

    @SerializedName("start_province_name_lo")
    public String startProvinceNameLo;

    @SerializedName("end_address")
    public String endAddress;

    @SerializedName("end_province_name_lo")
    public String endProvinceNameLo;

    /**
     * Held as String, so Gson reads a JSON number here in its text form and any arithmetic needs
     * an explicit parse; the field stays null if the key is absent.
     */
    @SerializedName("estimate_distance")
    public String estimateDistance;

    @SerializedName("estimate_time")
    public String estimateTime;

    @SerializedName("estimate_fare")
    public String estimateFare;

    /**
     * Declared Object, so Gson fills it according to the JSON value's type. By default a number
     * arrives as Double, an object as a map and a string as String.
     */
    @SerializedName("estimate_commission_money")
    public Object estimateCommissionMoney;

    /**
     * Open typing like the commission money field, so callers must check the runtime type before
     * use.
     */
    @SerializedName("estimate_commission_ratio")
    public Object estimateCommissionRatio;

    @SerializedName("rider_type")
    public String riderType;

    @SerializedName("request_type")
    public String requestType;

    @SerializedName("start_datetime")
    public String startDatetime;

    /**
     * The JSON key ends in _code while the field and its getter drop it, so a search by key will
     * not find the Java name.
     */
    @SerializedName("province_start_code")
    public String provinceStart;

    @SerializedName("province_end_code")
    public String provinceEnd;

    @SerializedName("product_ticket_id")
    public String productTicketId;

    @SerializedName("promo_cost")
    public String promoCost;

    @SerializedName("promo_code")
    public String promoCode;

    /**
     * Also untyped Object; see the commission fields for what Gson places here.
     */
    @SerializedName("driver_contract_type")
    public Object driverContractType;

    @SerializedName("ticket_type")
    public String ticketType;

    /**
     * A count held as text, not int, so a missing key yields null rather than zero.
     */
    @SerializedName("total_tickets")
    public String totalTickets;

    public Object getDriverContractType() {
        return driverContractType;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndProvinceNameLo() {
        return endProvinceNameLo;
    }

    /**
     * Returns the raw Object, which may be null, a Double, a String or a map, depending on the
     * payload.
     */
    public Object getEstimateCommissionMoney() {
        return estimateCommissionMoney;
    }

    public Object getEstimateCommissionRatio() {
        return estimateCommissionRatio;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public String getEstimateFare() {
        return estimateFare;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public String getId() {
        return id;
    }

    public String getProductTicketId() {
        return productTicketId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoCost() {
        return promoCost;
    }

    public String getProvinceEnd() {
        return provinceEnd;
    }

    public String getProvinceStart() {
        return provinceStart;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRiderType() {
        return riderType;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getStartProvinceNameLo() {
        return startProvinceNameLo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTotalTickets() {
        return totalTickets;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Accepts any object; when serializing, Gson writes it using the object's runtime type.
     */
    public void setDriverContractType(Object driverContractType) {
        this.driverContractType = driverContractType;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndProvinceNameLo(String endProvinceNameLo) {
        this.endProvinceNameLo = endProvinceNameLo;
    }

    public void setEstimateCommissionMoney(Object estimateCommissionMoney) {
        this.estimateCommissionMoney = estimateCommissionMoney;
    }

    public void setEstimateCommissionRatio(Object estimateCommissionRatio) {
        this.estimateCommissionRatio = estimateCommissionRatio;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public void setEstimateFare(String estimateFare) {
        this.estimateFare = estimateFare;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductTicketId(String productTicketId) {
        this.productTicketId = productTicketId;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoCost(String promoCost) {
        this.promoCost = promoCost;
    }

    public void setProvinceEnd(String provinceEnd) {
        this.provinceEnd = provinceEnd;
    }

    public void setProvinceStart(String provinceStart) {
        this.provinceStart = provinceStart;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRiderType(String riderType) {
        this.riderType = riderType;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setStartProvinceNameLo(String startProvinceNameLo) {
        this.startProvinceNameLo = startProvinceNameLo;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTotalTickets(String totalTickets) {
        this.totalTickets = totalTickets;
    }

    /**
     * Like every other setter here, stores the value without validation, so passing null clears
     * the field.
     */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
