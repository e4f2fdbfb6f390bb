/*
 * Gson model of a server response carrying an API base URL, a key string, a location and a set of
 * node names. FirebaseNodes maps each request or user category key to a string.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseContent {
    @Expose
    @SerializedName("api_url")
    public String serverUrl;
    @Expose
    @SerializedName("google_key")
    public String  googleKey;
    @Expose
    @SerializedName("location")
    public AddressInfo location;
    @Expose
    @SerializedName("url_firebase")
    public FirebaseNodes firebaseURL;

    /**
     * Each field is null when its key is missing from url_firebase, and the whole object is null
     * when url_firebase itself is absent.
     */
    public class FirebaseNodes {
        @Expose
        @SerializedName("gps_driver")
        public String gpsDriverNode;

        @Expose
        @SerializedName("drivers")
        public String driversNode;

        @Expose
        @SerializedName("riders")
        public String ridersNode;

        @Expose
        @SerializedName("request_express")
        public String requestExpressNode;

        @Expose
        @SerializedName("request_ticket")
        public String requestTicketNode;

        @Expose
        @SerializedName("request_food")
        public String requestFoodNode;

        @Expose
        @SerializedName("request")
        public String requestNode;

        @Expose
        @SerializedName("request_rent")
        public String requestRentNode;
    }
}
