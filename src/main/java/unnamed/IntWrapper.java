/*
 * A serializable holder for one mutable int, whose public value field can be read or set directly.
 */
package unnamed;

import java.io.Serializable;

public class IntWrapper implements Serializable {

    public int value;

    public IntWrapper() {
    }

    public IntWrapper(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
