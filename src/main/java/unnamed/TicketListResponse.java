/*
 * Carries a ticket list reply that Gson reads from the JSON keys "status" and "result", with plain
 * getters and setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TicketListResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("result")
    public TicketList result;

    public TicketList getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(TicketList result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
