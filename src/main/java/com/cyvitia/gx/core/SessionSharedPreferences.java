package com.cyvitia.gx.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The persisted session: string values in the app's "session" preferences.
 */
public class SessionSharedPreferences {
    /**
     * Key under which the access token is stored; renaming it leaves any token saved under the old
     * name unread.
     */
    public static final String ACCESS_TOKEN_KEY = "access_token";

    public SharedPreferences preferences;

    public SessionSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call, but every wrapper reads and writes the same "session"
     * file.
     */
    public static SessionSharedPreferences getInstance(Context context) {
        return new SessionSharedPreferences(context);
    }

    /**
     * Returns "" when nothing is saved under the key.
     */
    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
