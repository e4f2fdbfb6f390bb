package unnamed;

import java.util.ArrayList;

public interface ExpressCallback {
    /**
     * Hands over the loaded ExpressItem list; onReset carries no data.
     */
    void onItemsLoaded(ArrayList<ExpressItem> items);

    void onReset();
}
