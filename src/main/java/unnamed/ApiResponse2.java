/*
 * Gson model pairing a status string with a ResultBody. Both fields carry @Expose, so they are
 * kept even when Gson is set to handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @Expose
    @SerializedName("result")
    public ResultBody result;
    @Expose
    @SerializedName("status")
    public String status;



    public ResultBody getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ResultBody result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
