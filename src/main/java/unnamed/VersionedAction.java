/*
 * Contract pairing an action string with a minimum version number.
 */
package unnamed;

public interface VersionedAction {
    String getAction();
    int getMinVersion();
    /**
     * This matches Enum.name(), so an enum implementing this interface already provides it.
     */
    String name();
}
