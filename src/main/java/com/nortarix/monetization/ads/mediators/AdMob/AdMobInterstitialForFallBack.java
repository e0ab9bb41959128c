/*
 * Behaves exactly like the AdMob interstitial, but adds a second log tag, so fallback lines are
 * written under both tags and can be filtered apart.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.nortarix.monetization.ads.AdsModule;

/**
 * The AdMob interstitial of the waterfall, shown when the main interstitial has nothing loaded.
 */
public class AdMobInterstitialForFallBack extends AdMobInterstitial {

    public AdMobInterstitialForFallBack(Activity activity, AdsModule adsModule) {
        super(adsModule, activity);
        mLogTags = new String[]{"AdMobAds_Interstitial", "FallBack"};
    }
}
