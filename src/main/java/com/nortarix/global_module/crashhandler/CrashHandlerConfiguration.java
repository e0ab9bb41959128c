/*
 * Immutable settings for CrashHandler: the context to start activities from and the activity class
 * to relaunch. Build it with Builder. The Builder constructor turns any context it receives into
 * the application context, so passing an activity does not keep that activity referenced.
 */
package com.nortarix.global_module.crashhandler;

import android.app.Activity;
import android.content.Context;

public class CrashHandlerConfiguration {
    private final Context mContext;
    private final Class<? extends Activity> mHomeActivity;

    /**
     * Copies the builder's fields once, so later builder changes do not affect a configuration
     * that is already built.
     */
    private CrashHandlerConfiguration(Builder builder) {
        mContext = builder.mContext;
        mHomeActivity = builder.mHomeActivity;
    }

    public Context getContext() {
        return mContext;
    }

    /** The activity started again after a crash. */
    public Class<? extends Activity> getHomeActivity() {
        return mHomeActivity;
    }

    public static class Builder {
        private final Context mContext;
        private Class<? extends Activity> mHomeActivity;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setHomeActivity(Class<? extends Activity> homeActivity) {
            mHomeActivity = homeActivity;
            return this;
        }

        public CrashHandlerConfiguration build() {
            return new CrashHandlerConfiguration(this);
        }
    }
}
