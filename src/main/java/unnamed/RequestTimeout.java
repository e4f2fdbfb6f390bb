/*
 * Supplies the same request timeout duration, 60, on every call.
 */
package unnamed;

public class RequestTimeout {
    public static int getDuration() {
        return 60;
    }
}
