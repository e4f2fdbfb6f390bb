package unnamed;

/**
 * The kinds of tab a TabItem stands for.
 */
public enum TabType {
    SEARCH(0),
    PARTNER(1);

    /**
     * The number for each kind: SEARCH is 0 and PARTNER is 1.
     */
    public final int value;

    TabType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
