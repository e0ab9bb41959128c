/*
 * Static holder for the application context and a private preferences file named after the
 * package. init must be called before getBool, which reads sPreferences directly. isInitialised
 * tells whether init has run.
 */
package com.nortarix.global_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file, opened once by init.
 */
public class SharedPreferncesManager {
    private static Context sContext;
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so an activity passed in is not
        // retained.
        sContext = context.getApplicationContext();
        sPreferences = sContext.getSharedPreferences(sContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isInitialised() {
        return sPreferences != null;
    }

    public static SharedPreferences getInstance() {
        return sPreferences;
    }

    /** The application context that init was given. */
    public static Context getContext() {
        return sContext;
    }

    public static boolean getBool(String key, boolean defaultValue) {
        // Returns defaultValue when the key has never been written.
        return sPreferences.getBoolean(key, defaultValue);
    }
}
