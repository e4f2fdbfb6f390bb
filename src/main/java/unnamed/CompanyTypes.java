package unnamed;

/**
 * The kind of a service company; COD companies collect cash on delivery.
 */
public enum CompanyTypes {
    /**
     * The only company kind this enum names; add others here.
     */
    COD
}
