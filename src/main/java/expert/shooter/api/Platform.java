/*
 * Asks Play services about the activity's device, builds the matching platform API and keeps it in
 * a static field for later callers.
 */
package expert.shooter.api;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import expert.shooter.api.dummy.DummyPlatformApi;
import expert.shooter.api.google.GooglePlatformApi;

/**
 * Holds the game platform API: Google Play Games where Play services are available, else one
 * whose calls do nothing.
 */
public class Platform {
    private static AbstractPlatformApi sApiInstance;

    public static AbstractPlatformApi createApiInstance(Activity activity) {
        // Any answer but SUCCESS, such as Play services missing or out of date, gives the dummy
        // API.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            sApiInstance = new GooglePlatformApi(activity);
        } else {
            sApiInstance = new DummyPlatformApi(activity);
        }
        return sApiInstance;
    }

    /**
     * Null until createApiInstance has run, and each createApiInstance call replaces the instance.
     */
    public static AbstractPlatformApi getApiInstance() {
        return sApiInstance;
    }
}
