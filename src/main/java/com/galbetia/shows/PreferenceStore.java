/*
 * Thin wrapper over the app's default SharedPreferences. Every put rejects a null key with
 * NullPointerException (putString also rejects a null value) and writes through apply. Getters
 * fall back to fixed defaults when a key is missing.
 */
package com.galbetia.shows;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences prefs;

    public PreferenceStore(Context context){
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putString(String key, String value){
        checkKey(key);
        checkValue(value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value){
        checkKey(key);
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value){
        checkKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Stored as text, so 1.5 becomes "1.5". It reads back through getString and must then be
     * parsed.
     */
    public void putDouble(String key, double value){
        checkKey(key);
        putString(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value){
        checkKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives the empty string.
     */
    public String getString(String key){
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key){
        return prefs.getBoolean(key, false);
    }

    public void checkKey(String key){
        if(key == null) throw new NullPointerException();
    }

    public void checkValue(String value){
        if(value == null) throw new NullPointerException();
    }
    /**
     * This is the only getter where the caller chooses the default.
     */
    public long getLong(String key, long defaultValue){
        return prefs.getLong(key, defaultValue);
    }

    /**
     * A missing key reads as 0, so increment starts a new counter at 1.
     */
    public int getInt(String key){
        return prefs.getInt(key, 0);
    }

    /**
     * Adds one to the int stored under key (0 when missing).
     */
    public void increment(String key){
        putInt(key, getInt(key) + 1);
    }
}
