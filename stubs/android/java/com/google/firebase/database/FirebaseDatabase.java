// Stand-in for the Firebase Realtime Database (a server that can't be had): an in-memory tree
// of values that the app and the other programs of the system (the driver app; in tests, the test)
// read and write, with value listeners called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    public static FirebaseDatabase instance = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    /** The whole tree: nested maps and lists of String, Long, Double and Boolean values. */
    final Map<String, Object> root = new LinkedHashMap<>();
    final List<Registration> registrations = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    static class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;
        Object lastSent = new Object();

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            // A path that runs through a list reads as null here, whereas Firebase keeps a list as
            // a map keyed "0", "1" and so on, so a child such as "0" can be read.
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = keys(path);
        Map<String, Object> node = root;
        for (int i = 0; i < keys.size() - 1; i++) {
            Object child = node.get(keys.get(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        Object tree = toTree(value);
        if (keys.isEmpty()) {
            root.clear();
            // A root value that is not an object leaves the tree empty here, whereas Firebase can
            // hold a single value at the root.
            if (tree instanceof Map) {
                root.putAll((Map<String, Object>) tree);
            }
        } else if (tree == null) {
            node.remove(keys.get(keys.size() - 1));
        } else {
            node.put(keys.get(keys.size() - 1), tree);
        }
        notifyListeners();
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean once) {
        registrations.add(new Registration(path, listener, once));
        notifyListeners();
    }

    synchronized void removeListener(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    /** Sends each listener the value at its path when it differs from the one it last had. */
    synchronized void notifyListeners() {
        for (Registration registration : new ArrayList<>(registrations)) {
            Object value = read(registration.path);
            if (Objects.equals(value, registration.lastSent)) {
                continue;
            }
            registration.lastSent = value;
            if (registration.once) {
                registrations.remove(registration);
            }
            DataSnapshot snapshot = new DataSnapshot(registration.path, value);
            main.post(() -> {
                if (registration.once || registrations.contains(registration)) {
                    registration.listener.onDataChange(snapshot);
                }
            });
        }
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** A value as the tree keeps it: objects become maps, whole numbers Long, other numbers Double. */
    static Object toTree(Object value) {
        // Objects turn into trees by their fields through Gson, whereas Firebase's own mapper also
        // reads public getters and honours @Exclude and @PropertyName.
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            double number = element.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 1e15 ? (Object) (long) number : (Object) number;
        }
        return element.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        return node;
    }
}
