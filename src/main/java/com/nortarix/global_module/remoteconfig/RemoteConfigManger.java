/*
 * A lazily created singleton that wraps the FirebaseRemoteConfig instance. Its constructor
 * registers the in-code default for interstitial expiry. The getters read whichever values are
 * currently active and fall back to defaults. This class does not fetch or activate remote values
 * itself.
 */
package com.nortarix.global_module.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;

/**
 * Reads Firebase Remote Config, with the defaults set here for keys that have no remote value.
 */
public class RemoteConfigManger {
    private static final String KEY_INTERSTITIAL_EXPIRATION_MINUTES = "interstitial_expiration_minutes";
    /** Comma separated Android IDs of the devices allowed to use QA cheats. */
    private static final String KEY_QA_DEVICES = "qa_devices";

    private static RemoteConfigManger sInstance;
    private final FirebaseRemoteConfig mRemoteConfig;

    private RemoteConfigManger() {
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        // An AdMob interstitial may be shown for an hour after it loads.
        mRemoteConfig.setDefaultsAsync(Collections.singletonMap(KEY_INTERSTITIAL_EXPIRATION_MINUTES, 55L));
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RemoteConfigManger getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManger();
        }
        return sInstance;
    }

    public String getStringForKey(String key) {
        // A null key returns null without calling into Firebase.
        return key == null ? null : mRemoteConfig.getString(key);
    }

    public int getExpirationTimeForInterstitialsMinutes() {
        // Narrowed from long to int; for example, the default 55 gives 55 minutes.
        return (int) mRemoteConfig.getLong(KEY_INTERSTITIAL_EXPIRATION_MINUTES);
    }

    public boolean isQaDevice(String androidId) {
        // Splits on commas without trimming. With a value of "a1,b2" both ids match; with "a1, b2"
        // only "a1" matches, because the second entry keeps its leading space.
        return Arrays.asList(getStringForKey(KEY_QA_DEVICES).split(",")).contains(androidId);
    }
}
