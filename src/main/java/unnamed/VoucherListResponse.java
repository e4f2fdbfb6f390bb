/*
 * Serializable model for a voucher list reply: status and error_message strings, plus a result
 * whose content is the Company list that loadVouchers reads. VoucherListResult is an inner class,
 * so serializing it also writes its enclosing response.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class VoucherListResponse implements Serializable {

    public String error_message;

    public String status;

    public VoucherListResult result;

    public String getError_message() {
        return error_message;
    }

    public VoucherListResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public class VoucherListResult implements Serializable {

        public List<Company> content;

    }
}
