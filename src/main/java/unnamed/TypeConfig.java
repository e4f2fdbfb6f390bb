package unnamed;

import java.util.List;

/**
 * The choices the server offers for a request: route (ticket) types, rider types and request
 * types, each with a code and its English and local names.
 */
public class TypeConfig {
    public List<TicketTypeConfig> ticketTypes;
    public List<RiderTypeConfig> riderTypes;
    public List<RequestTypeConfig> requestTypes;

    /**
     * The shared code and names; the three empty subclasses only keep the three lists typed apart.
     */
    public static class TypeEntry {
        public String code;
        public String nameEn;
        public String nameLo;
    }

    public static class TicketTypeConfig extends TypeEntry {
    }

    public static class RiderTypeConfig extends TypeEntry {
    }

    public static class RequestTypeConfig extends TypeEntry {
    }

    public List<TicketTypeConfig> getTicketTypes() {
        return ticketTypes;
    }

    public List<RiderTypeConfig> getRiderTypes() {
        return riderTypes;
    }

    public List<RequestTypeConfig> getRequestTypes() {
        return requestTypes;
    }
}
