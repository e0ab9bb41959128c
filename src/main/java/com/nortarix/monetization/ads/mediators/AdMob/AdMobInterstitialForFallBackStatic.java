/*
 * Behaves like the fallback interstitial except that its constructor turns on the static placement
 * flag.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.nortarix.monetization.ads.AdsModule;

/**
 * The waterfall's fallback interstitial flagged static.
 */
public class AdMobInterstitialForFallBackStatic extends AdMobInterstitialForFallBack {

    public AdMobInterstitialForFallBackStatic(Activity activity, AdsModule adsModule) {
        super(activity, adsModule);
        setIsStatic(true);
    }
}
