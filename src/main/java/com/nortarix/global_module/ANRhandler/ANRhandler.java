/*
 * Watches for a stalled main thread. create starts a daemon thread that runs watch in rounds while
 * isActive is true. Each round posts a task to the main looper that sets a fresh AtomicBoolean,
 * then sleeps TIMEOUT_MS. If the flag is still false after the sleep, it logs the main thread's
 * current stack trace as an ANR. The flag is written on the main thread and read on the watchdog
 * thread.
 */
package com.nortarix.global_module.ANRhandler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A watchdog thread that posts a tick to the main thread and reports an ANR when the main thread
 * has not run it within TIMEOUT_MS.
 */
public class ANRhandler {
    private static final String TAG = "ANRhandler";
    public static final long TIMEOUT_MS = 5000L;
    /**
     * The loop reads this flag once per round, before it posts.
     */
    public static boolean isActive = true;

    public static void create() {
        Thread watchdog = new Thread(ANRhandler::watch, "ANR-watchdog");
        // A daemon thread never keeps the process alive on its own.
        watchdog.setDaemon(true);
        watchdog.start();
    }

    private static void watch() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        while (isActive) {
            AtomicBoolean handled = new AtomicBoolean(false);
            mainHandler.post(() -> handled.set(true));
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the watchdog for good, not just the current round.
                return;
            }
            if (!handled.get()) {
                Throwable mainStack = new Throwable("Main thread stack");
                mainStack.setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
                Log.e(TAG, "ANR: the main thread did not respond for " + TIMEOUT_MS + " ms", mainStack);
            }
        }
    }
}
