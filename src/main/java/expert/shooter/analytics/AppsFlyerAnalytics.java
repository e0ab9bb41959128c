/*
 * A lazily created singleton around AppsFlyerLib. isEnabled tests whether the dev key string
 * resource is empty. initAppsFlyer initialises the SDK with that key and starts it. The two
 * methods do not call each other.
 */
package expert.shooter.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.nortarix.global_module.utils.SharedPreferncesManager;

import expert.shooter.R;

/**
 * AppsFlyer attribution, enabled when the app's strings give a dev key.
 */
public class AppsFlyerAnalytics {
    private static AppsFlyerAnalytics sInstance;

    public static synchronized AppsFlyerAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    private static String getDevKey(Context context) {
        return context.getString(R.string.appsflyer_dev_key);
    }

    /** Reads the app's strings through the context that SharedPreferncesManager was given. */
    public boolean isEnabled() {
        // Needs SharedPreferncesManager.init to have run first, since the context comes from
        // there.
        return !TextUtils.isEmpty(getDevKey(SharedPreferncesManager.getContext()));
    }

    public void initAppsFlyer(Context context) {
        // No conversion listener is passed, so no attribution callbacks are received. init has to
        // come before start.
        AppsFlyerLib.getInstance().init(getDevKey(context), null, context);
        AppsFlyerLib.getInstance().start(context);
    }
}
