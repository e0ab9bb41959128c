package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config, which is not served here: the values are kept in memory,
 * and a key without a value gives "" and 0, as the real one does.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;
    private final Map<String, Object> mValues = new ConcurrentHashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        mValues.putAll(defaults);
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        Object value = mValues.get(key);
        return value == null ? "" : value.toString();
    }

    public long getLong(String key) {
        Object value = mValues.get(key);
        return value == null ? 0L : Long.parseLong(value.toString());
    }
}
