package unnamed;

/**
 * Constants the app sends to the server: its user type and its project name.
 */
public class GxConfig {
    /**
     * Sent as the user type, as when loading the cancel reasons.
     */
    public static final String RIDER = "RIDER";
    public static final String PROJECT_RIDE = "RIDE";
}
