/*
 * Takes over as the default uncaught exception handler once init runs. When any thread crashes, it
 * logs the throwable, relaunches the configured home activity as a fresh task, and ends the
 * process. init must run before any crash, because uncaughtException reads mConfiguration
 * directly.
 */
package com.nortarix.global_module.crashhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

/**
 * Logs an uncaught exception, starts the home activity in a new task and ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler sInstance = new CrashHandler();
    private CrashHandlerConfiguration mConfiguration;

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init(CrashHandlerConfiguration configuration) {
        mConfiguration = configuration;
        // Applies process-wide and replaces whatever handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        Context context = mConfiguration.getContext();
        context.startActivity(new Intent(context, mConfiguration.getHomeActivity())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Ends the process right after the launch request, so none of the crashed state carries on
        // in it.
        Process.killProcess(Process.myPid());
    }
}
