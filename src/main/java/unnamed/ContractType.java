package unnamed;

/**
 * How a driver works with the company.
 */
public enum ContractType {
    /**
     * NONE means the driver works without a contract.
     */
    NONE,
    CONTRACT
}
