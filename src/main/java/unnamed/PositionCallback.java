/*
 * Listener for a chosen address and place with radius and duration, and for mode, step and count
 * changes.
 */
package unnamed;

public interface PositionCallback {
    void onPositionSelected(String address, String place, double radius, double duration);

    void onModeChanged(int mode);

    void onStepChanged(int index);
    
    void onCountChanged(int index);
}
