/*
 * Groups ProductItem lists under ProductKey keys and serializes through a proxy. writeReplace
 * writes a ProductGroupMapProxy holding the map, and the proxy's readResolve rebuilds a
 * ProductGroupMap by copying that map back in. addItems appends to a list already stored, so lists
 * handed in are later mutated through this map.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ProductGroupMap implements Serializable {

    public static final long serialVersionUID = 20160629001L;

    public HashMap<ProductKey, List<ProductItem>> groups = new HashMap<>();

    public ProductGroupMap() {}

    public ProductGroupMap(HashMap<ProductKey, List<ProductItem>> groups) {
        // Copies the entries into this map, but the lists themselves stay shared with the caller's
        // map.
        this.groups.putAll(groups);
    }

    private Object writeReplace() {
        return new ProductGroupMapProxy(groups);
    }

    public static class ProductGroupMapProxy implements Serializable {

        public static final long serialVersionUID = 20160629001L;

        public final HashMap<ProductKey, List<ProductItem>> groups;

        public ProductGroupMapProxy(HashMap<ProductKey, List<ProductItem>> groups) {
            this.groups = groups;
        }

        private Object readResolve() {
            return new ProductGroupMap(groups);
        }

    }

    public void addItems(ProductKey key, List<ProductItem> items) {
        if (!groups.containsKey(key)) {
            // The caller's list is stored as it is; a later addItems for the same key calls addAll
            // on it, so that list must accept additions.
            groups.put(key, items);
            return;
        }
        groups.get(key).addAll(items);
    }

    public boolean hasKey(ProductKey key) {
        return groups.containsKey(key);
    }

    public List<ProductItem> getItems(ProductKey key) {
        // Returns null for a key that was never added.
        return groups.get(key);
    }

    public Set<ProductKey> getKeys() {
        return groups.keySet();
    }

}
