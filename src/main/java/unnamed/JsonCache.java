/*
 * Holds JSON objects in one static concurrent map shared by all callers, where a put replaces any
 * earlier value for that key.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JsonCache {
    public static final ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();

    public static JSONObject getCachedJson(String key) {
        return cache.get(key);
    }

    public static void putCachedJson(String key, JSONObject json) {
        cache.put(key, json);
    }
}
