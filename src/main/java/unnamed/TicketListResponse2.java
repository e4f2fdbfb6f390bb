package unnamed;

import java.util.List;

/**
 * Envelope of request/ticket/getHistory: a page of the user's tickets.
 */
public class TicketListResponse2 {
    public String status;
    public String error_message;
    public Data data;

    public class Data {
        /**
         * Found under data.items, not result.content as in the other envelopes.
         */
        public List<TicketItem> items;
    }

    public Data getData() {
        return data;
    }
}
