package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Which product the rider has chosen on the service pages: the page (group) in view, and the
 * chosen position within each group.
 */
public class SelectionUtils {
    public static String selectedGroup = "";
    public static boolean productSelected = false;
    /**
     * Static, so the choices are shared by every screen and last as long as the process.
     */
    public static final Map<String, Integer> positions = new HashMap<>();

    public static boolean isGroupSelected(String group) {
        // group must be non-null, since equals is called on it.
        return group.equals(selectedGroup);
    }

    public static int getSelectedPosition(String group) {
        Integer position = positions.get(group);
        // A group never set reads as position 0, the first product.
        return position == null ? 0 : position;
    }

    public static void setSelectedPosition(String group, int position) {
        positions.put(group, position);
    }
}
