/*
 * Reads and writes boolean flags in one private SharedPreferences file through static methods.
 * These methods use a Context stored by the constructor, so an instance must be created before
 * either method is called.
 */
package com.welrotro.brightness.level.classes;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_perfClass {
    public static final String PREFS_NAME = "appname_prefs";
    private static Context context;

    public Shared_perfClass(Context context) {
        this.context = context;
    }

    public static void setBool(String valKey, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, context.MODE_PRIVATE).edit();
        editor.putBoolean(valKey, value);
        editor.apply();
    }

    public static boolean getBool(String valKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, context.MODE_PRIVATE);
        // A missing key reads as false.
        return prefs.getBoolean(valKey, false);
    }
}
