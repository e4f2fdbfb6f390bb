package unnamed;

/**
 * The groups of ride products shown as service pages, by the start of their product names.
 */
public enum ServiceGroup {
    GO_BIKE("Go-bike"),
    GO_CAR("Go-car"),
    GO_TAXI("Go-taxi");

    /**
     * The start of the product names in this group, as value() returns it.
     */
    public final String name;

    ServiceGroup(String name) {
        this.name = name;
    }

    public String value() {
        return name;
    }
}
