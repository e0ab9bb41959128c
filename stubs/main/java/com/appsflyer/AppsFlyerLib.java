package com.appsflyer;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppsFlyer SDK, which is not served here: keeps the dev key and logs the start. */
public class AppsFlyerLib {
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();
    private String mDevKey;

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    /**
     * Drops the listener; the AppsFlyer SDK would report conversion data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        mDevKey = devKey;
        return this;
    }

    public void start(Context context) {
        if (mDevKey == null) {
            throw new IllegalStateException("AppsFlyer is started before init");
        }
        Log.i("AppsFlyer", "Started for " + context.getPackageName() + " with dev key " + mDevKey);
    }
}
