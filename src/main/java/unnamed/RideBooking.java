/*
 * Holds one ride booking that Gson reads from or writes to JSON, with each field bound to a
 * snake_case key through @SerializedName. The class has no logic. Its getters and setters only
 * read and write the public fields, which callers may also use directly. Nested values such as the
 * driver, route, status and tickets are parsed into their own types in the same pass. Money and
 * ratio values arrive in mixed forms: some are float, some String and some untyped Object. Callers
 * must handle each one as it is declared.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RideBooking{

	/**
	 * Gson's String adapter also accepts JSON numbers and booleans, so a value sent as 12.5 is
	 * stored as the text "12.5" and must be parsed before any arithmetic.
	 */
	@SerializedName("commission_money")
	public String commissionMoney;

	@SerializedName("commission_ratio")
	public String commissionRatio;

	/**
	 * This is a primitive float, so a missing key or a JSON null leaves 0.0f, and a real zero
	 * can't be told apart from an absent distance.
	 */
	@SerializedName("distance")
	public float distance;

	/**
	 * Because this is declared as Object, Gson fills it with whatever JSON shape arrives: a Double
	 * for any number, a String, a Boolean, a map for an object, a list for an array, or null.
	 */
	@SerializedName("driver_contract_type")
	public Object driverContractType;

	@SerializedName("driver_id")
	public String driverId;

	/**
	 * Gson parses this as a nested DriverProfile in the same pass, and it stays null when the key
	 * is absent or null.
	 */
	@SerializedName("driver_info")
	public DriverProfile driverInfo;

	@SerializedName("duration")
	public String duration;

	/**
	 * Like driverContractType, these untyped values need an instanceof check before use, since a
	 * number arrives as Double, not as float or String.
	 */
	@SerializedName("estimate_commission_money")
	public Object estimateCommissionMoney;

	@SerializedName("estimate_commission_ratio")
	public Object estimateCommissionRatio;

	@SerializedName("estimate_distance")
	public float estimateDistance;

	/**
	 * A float holds about seven significant digits, so larger amounts with cents lose exactness;
	 * for example, 123456.78 is stored exactly as 123456.78125.
	 */
	@SerializedName("estimate_fare")
	public float estimateFare;

	/**
	 * This value, requestTime and startDatetime keep the raw JSON text, and no parsing or time
	 * zone handling happens in this class.
	 */
	@SerializedName("estimate_time")
	public String estimateTime;

	@SerializedName("id")
	public String id;

	@SerializedName("m_cancel_id")
	public Object mCancelId;

	@SerializedName("m_company_id")
	public String mCompanyId;

	@SerializedName("normal_fare")
	public float normalFare;

	@SerializedName("note")
	public String note;

	/**
	 * Partner commission values are untyped while commissionMoney and commissionRatio are Strings,
	 * so the same kind of figure needs different handling depending on which field is read.
	 */
	@SerializedName("partner_commission_money")
	public Object partnerCommissionMoney;

	@SerializedName("partner_commission_ratio")
	public Object partnerCommissionRatio;

	@SerializedName("payment_method")
	public String paymentMethod;

	@SerializedName("product_id")
	public String productId;

	@SerializedName("product_name_en")
	public String productNameEn;

	@SerializedName("product_name_lo")
	public String productNameLo;

	@SerializedName("product_ticket_id")
	public String productTicketId;

	@SerializedName("promo_code")
	public String promoCode;

	/**
	 * promoCost, subtotal and totalCharged are primitives, so a booking sent without them reads
	 * 0.0f rather than null.
	 */
	@SerializedName("promo_cost")
	public float promoCost;

	@SerializedName("receipt_id")
	public String receiptId;

	/**
	 * Since reportIssue is untyped, a JSON object here becomes a map of String keys to parsed
	 * values, not a typed model.
	 */
	@SerializedName("report_issue")
	public Object reportIssue;

	@SerializedName("request_id")
	public String requestId;

	@SerializedName("request_time")
	public String requestTime;

	/**
	 * Gson parses this with whatever adapter it holds for RequestType2, and it stays null when the
	 * key is missing.
	 */
	@SerializedName("request_type")
	public RequestType2 requestType;

	/**
	 * ProductInfo2 reads return_discount_ratio as a Double, but this class keeps the same key as a
	 * String.
	 */
	@SerializedName("return_discount_ratio")
	public String returnDiscountRatio;

	@SerializedName("rider_type")
	public String riderType;

	/**
	 * route and routeId are filled separately from the payload, and nothing here keeps them
	 * consistent with each other.
	 */
	@SerializedName("route")
	public Route2 route;

	@SerializedName("route_id")
	public String routeId;

	@SerializedName("start_datetime")
	public String startDatetime;

	@SerializedName("status")
	public RequestStatus status;

	@SerializedName("subtotal")
	public float subtotal;

	@SerializedName("ticket_type")
	public String ticketType;

	/**
	 * This is an array, not a list. It is null when the key is missing and empty when the JSON
	 * array is empty, so callers must check both cases.
	 */
	@SerializedName("tickets")
	public TicketItem2[] tickets;

	@SerializedName("total_charged")
	public float totalCharged;

	@SerializedName("transport_type")
	public String transportType;

	@SerializedName("user_request_id")
	public String userRequestId;

	@SerializedName("vehicle_id")
	public String vehicleId;

	public String getCommissionMoney(){
		return commissionMoney;
	}

	public String getCommissionRatio(){
		return commissionRatio;
	}

	public float getDistance(){
		return distance;
	}

	public Object getDriverContractType(){
		return driverContractType;
	}

	public String getDriverId(){
		return driverId;
	}

	public DriverProfile getDriverInfo(){
		return driverInfo;
	}

	public String getDuration(){
		return duration;
	}

	public Object getEstimateCommissionMoney(){
		return estimateCommissionMoney;
	}

	public Object getEstimateCommissionRatio(){
		return estimateCommissionRatio;
	}

	public float getEstimateDistance(){
		return estimateDistance;
	}

	public float getEstimateFare(){
		return estimateFare;
	}

	public String getEstimateTime(){
		return estimateTime;
	}

	public String getId(){
		return id;
	}

	public Object getMCancelId(){
		return mCancelId;
	}

	public String getMCompanyId(){
		return mCompanyId;
	}

	public float getNormalFare(){
		return normalFare;
	}

	public String getNote(){
		return note;
	}

	public Object getPartnerCommissionMoney(){
		return partnerCommissionMoney;
	}

	public Object getPartnerCommissionRatio(){
		return partnerCommissionRatio;
	}

	public String getPaymentMethod(){
		return paymentMethod;
	}

	public String getProductId(){
		return productId;
	}

	public String getProductNameEn(){
		return productNameEn;
	}

	public String getProductNameLo(){
		return productNameLo;
	}

	public String getProductTicketId(){
		return productTicketId;
	}

	public String getPromoCode(){
		return promoCode;
	}

	public float getPromoCost(){
		return promoCost;
	}

	public String getReceiptId(){
		return receiptId;
	}

	public Object getReportIssue(){
		return reportIssue;
	}

	public String getRequestId(){
		return requestId;
	}

	public String getRequestTime(){
		return requestTime;
	}

	public RequestType2 getRequestType(){
		return requestType;
	}

	public String getReturnDiscountRatio(){
		return returnDiscountRatio;
	}

	public String getRiderType(){
		return riderType;
	}

	public Route2 getRoute(){
		return route;
	}

	public String getRouteId(){
		return routeId;
	}

	public String getStartDatetime(){
		return startDatetime;
	}

	public RequestStatus getStatus(){
		return status;
	}

	public float getSubtotal(){
		return subtotal;
	}

	public String getTicketType(){
		return ticketType;
	}

	/**
	 * Returns the very array held by the booking, so changing its elements changes this booking
	 * too.
	 */
	public TicketItem2[] getTickets(){
		return tickets;
	}

	public float getTotalCharged(){
		return totalCharged;
	}

	public String getTransportType(){
		return transportType;
	}

	public String getUserRequestId(){
		return userRequestId;
	}

	public String getVehicleId(){
		return vehicleId;
	}

	/**
	 * Setters store the value without checks or copies. A null stored here is left out of Gson's
	 * output unless serializeNulls is enabled.
	 */
	public void setCommissionMoney(String commissionMoney) {
		this.commissionMoney = commissionMoney;
	}

	public void setCommissionRatio(String commissionRatio) {
		this.commissionRatio = commissionRatio;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setDriverContractType(Object driverContractType) {
		this.driverContractType = driverContractType;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public void setDriverInfo(DriverProfile driverInfo) {
		this.driverInfo = driverInfo;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEstimateCommissionMoney(Object estimateCommissionMoney) {
		this.estimateCommissionMoney = estimateCommissionMoney;
	}

	public void setEstimateCommissionRatio(Object estimateCommissionRatio) {
		this.estimateCommissionRatio = estimateCommissionRatio;
	}

	public void setEstimateDistance(float estimateDistance) {
		this.estimateDistance = estimateDistance;
	}

	public void setEstimateFare(float estimateFare) {
		this.estimateFare = estimateFare;
	}

	public void setEstimateTime(String estimateTime) {
		this.estimateTime = estimateTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMCancelId(Object mCancelId) {
		this.mCancelId = mCancelId;
	}

	public void setMCompanyId(String mCompanyId) {
		this.mCompanyId = mCompanyId;
	}

	public void setNormalFare(float normalFare) {
		this.normalFare = normalFare;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPartnerCommissionMoney(Object partnerCommissionMoney) {
		this.partnerCommissionMoney = partnerCommissionMoney;
	}

	public void setPartnerCommissionRatio(Object partnerCommissionRatio) {
		this.partnerCommissionRatio = partnerCommissionRatio;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductNameEn(String productNameEn) {
		this.productNameEn = productNameEn;
	}

	public void setProductNameLo(String productNameLo) {
		this.productNameLo = productNameLo;
	}

	public void setProductTicketId(String productTicketId) {
		this.productTicketId = productTicketId;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public void setPromoCost(float promoCost) {
		this.promoCost = promoCost;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public void setReportIssue(Object reportIssue) {
		this.reportIssue = reportIssue;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setRequestType(RequestType2 requestType) {
		this.requestType = requestType;
	}

	public void setReturnDiscountRatio(String returnDiscountRatio) {
		this.returnDiscountRatio = returnDiscountRatio;
	}

	public void setRiderType(String riderType) {
		this.riderType = riderType;
	}

	public void setRoute(Route2 route) {
		this.route = route;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public void setStartDatetime(String startDatetime) {
		this.startDatetime = startDatetime;
	}

	public void setStatus(RequestStatus status) {
		this.status = status;
	}

	public void setSubtotal(float subtotal) {
		this.subtotal = subtotal;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	/**
	 * Keeps the caller's array itself, so later edits by the caller show up in this booking.
	 */
	public void setTickets(TicketItem2[] tickets) {
		this.tickets = tickets;
	}

	public void setTotalCharged(float totalCharged) {
		this.totalCharged = totalCharged;
	}

	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	public void setUserRequestId(String userRequestId) {
		this.userRequestId = userRequestId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
}
