package unnamed;

import java.io.Serializable;

/**
 * A kind of issue a rider may report on an order.
 */
public class IssueItem implements Serializable {
    public int id;
    /**
     * The issue kind's name in English and in the local language.
     */
    public String name_en;
    public String name_lo;
}
