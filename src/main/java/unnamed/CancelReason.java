package unnamed;

import java.io.Serializable;

/**
 * A reason the rider may give for cancelling.
 */
public class CancelReason implements Serializable {
    public String id;
    /**
     * The reason's name in English and in the local language.
     */
    public String name_en;
    public String name_lo;
}
