/*
 * Sends ad events to Firebase Analytics through the instance the bridge provides, so
 * AdsModule.init must have set sBridge before any event is reported.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.os.Bundle;

import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;

import java.util.Locale;

public class FireBaseAnalytics {

    /**
     * Logs the ad event, with its ad type and the activity it happened in, to Firebase Analytics.
     */
    public static void reportFireBaseRegularAdEvent(EAdType adType, AdEvents adEvent, Activity activity) {
        Bundle params = new Bundle();
        params.putString("ad_type", adType.name());
        params.putString("screen", activity.getClass().getSimpleName());
        // Lowercases the enum name with Locale.ROOT, so INTERSTITIAL_TAP always becomes
        // interstitial_tap whatever the device language.
        AdsModule.sBridge.getFireBaseAnalyticsInstance().logEvent(adEvent.name().toLowerCase(Locale.ROOT), params);
    }
}
