package unnamed;

/**
 * The services a promotion applies to, by the transport_type the server sends.
 */
public enum ServiceType {
    /**
     * The constant names match the transport_type strings the server sends.
     */
    RIDE,
    RENT,
    TICKET,
    EXPRESS,
    FOOD
}
