// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): the value at a path when
// it was read.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    final String path;
    final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        // Maps by fields through Gson, whereas Firebase's own mapper uses getters and setters and
        // honours @PropertyName.
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        Type type = ((ParameterizedType) indicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }
}
