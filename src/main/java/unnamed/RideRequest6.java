package unnamed;

import java.util.List;

/**
 * Request payload for a ride, with defaults for request type, ticket type, rider type and status.
 * The copy constructor fills it from a RideReceipt, with the superclass taking the shared fields
 * first.
 */
public class RideRequest6 extends RequestPayload {

    public RequestType2 request_type = RequestType2.PICK_UP_NOW_BY_RIDER;
    public DropOffType ticket_type = DropOffType.SINGLE;
    public AccountType rider_type = AccountType.PERSONAL;
    public RequestStatus status = RequestStatus.NONE;

    /**
     * Null until it is set or copied from a receipt.
     */
    public List<DestinationAddress2> listDestinationAddress = null;

    public int rent_id;
    public RiderInfo rider_info;
    public String partnerCommissionRatio;
    public String partnerCommissionMoney;
    public RiderInfo userRequestInfo;

    public double estimateDistanceAllow;
    public double estimateDistanceExtra;
    public String startDatetime;
    public String endDatetime;

    /**
     * Keeps the field defaults above, including a null destination list and zero for rent_id and
     * the distances.
     */
    public RideRequest6() {}
    public RideRequest6(RideReceipt rideReceipt) {
        super(rideReceipt);
        this.request_type = rideReceipt.request_type;
        this.ticket_type = rideReceipt.ticket_type;
        this.rider_type = rideReceipt.rider_type;
        this.rent_id = rideReceipt.rent_id;
        this.status = rideReceipt.status;

        this.partnerCommissionRatio = rideReceipt.partnerCommissionRatio;
        this.partnerCommissionMoney = rideReceipt.partnerCommissionMoney;
        this.userRequestInfo = rideReceipt.userRequestInfo;

        this.estimateDistanceAllow = rideReceipt.estimateDistanceAllow;
        this.estimateDistanceExtra = rideReceipt.estimateDistanceExtra;

        // Copies the reference, so this request and the receipt share one list, and a change
        // through either one shows in both.
        this.listDestinationAddress = rideReceipt.listDestinationAddress;

        this.startDatetime = rideReceipt.startDatetime;
        this.endDatetime = rideReceipt.endDatetime;

        this.rider_info = rideReceipt.rider_info;
    }

}
