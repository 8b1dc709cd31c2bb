/*
 * Wraps one private preferences file. Reads fall back to defaults, and writes go through apply.
 * Every instance, on any context, opens the same file, so a value written by one component is seen
 * by the others.
 */
package com.ex.shahparan.findplacesnearme.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Missing strings read as "Value Not Found", missing ints as 0.
 */
public class SharedPref {

    private SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("find_places_near_me", Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        // The fallback text cannot be told apart from a stored value with the same text; the tests
        // compare against it to mean absent.
        return preferences.getString(key, "Value Not Found");
    }

    public int getValueInter(String key) {
        return preferences.getInt(key, 0);
    }

    public void addNewKey(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after it already
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void addNewKeyInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void removeItem(String key) {
        preferences.edit().remove(key).apply();
    }
}
