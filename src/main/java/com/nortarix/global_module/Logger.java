/*
 * Gates all Java logging on one static flag that setJavaLogFlagEnable sets. Every logging overload
 * checks the flag before formatting, so disabled logging does no formatting work.
 */
package com.nortarix.global_module;

import android.util.Log;

import java.util.Locale;

/**
 * Java side logging, written to android.util.Log only while logging is enabled.
 */
public class Logger {
    public static boolean sLoggingEnabled;

    public static void setJavaLogFlagEnable(boolean enabled) {
        sLoggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return sLoggingEnabled;
    }

    public static void logmsg(String tag, String format, Object... args) {
        if (sLoggingEnabled) {
            Log.i(tag, format(format, args));
        }
    }

    public static void logmsg(Class<?> source, String[] tags, String format, Object... args) {
        if (sLoggingEnabled) {
            // Prefixes the source class's simple name, then writes the same finished line under
            // each tag.
            logmsg(tags, source.getSimpleName() + ": " + format(format, args));
        }
    }

    /**
     * Does not check the flag itself; each write goes through the single-tag overload, which does.
     * That overload gets no arguments, so the finished message is not formatted a second time.
     */
    public static void logmsg(String[] tags, String message) {
        for (String tag : tags) {
            logmsg(tag, message);
        }
    }

    /** A message without arguments is logged as it is, so a '%' in it needs no escaping. */
    private static String format(String format, Object... args) {
        // For example, format("%d ads", 3) gives "3 ads", while format("50% off") is returned
        // unchanged.
        return args.length == 0 ? format : String.format(Locale.getDefault(), format, args);
    }
}
