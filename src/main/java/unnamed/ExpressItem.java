package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A stop of an express delivery: who receives the parcel, where, and the money to collect.
 */
public class ExpressItem {
    @SerializedName("first_name")
    public String firstName;
    public String mobile;
    public double latitude;
    public double longitude;
    /**
     * Read and written under the JSON key address, whatever the field is named.
     */
    @SerializedName("address")
    public String endAddress;
    public String money;
}
