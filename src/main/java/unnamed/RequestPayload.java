package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A request as it is written to a Firebase request node: a copy of the request's fields.
 */
public class RequestPayload extends RideRequest5 {
    /** The driver the request is offered to (-1 once it is given up). */
    public int m_driver_id;

    public RequestPayload() {
    }

    public RequestPayload(RideRequest5 source) {
        // Only fields declared on RideRequest5 itself are copied. Statics are skipped, and
        // m_driver_id keeps its default.
        for (Field field : RideRequest5.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    // A null source throws here. An inaccessible field is rethrown as an unchecked
                    // exception.
                    field.set(this, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
