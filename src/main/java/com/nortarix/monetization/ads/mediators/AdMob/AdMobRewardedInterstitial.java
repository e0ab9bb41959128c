/*
 * Reuses the AdMob interstitial's load and show under its own log tags, and adds a readiness check
 * that callers can use before showing.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.nortarix.monetization.ads.AdsModule;

/**
 * The AdMob interstitial shown in place of a rewarded video. Flagged rewarded by AdFactory, so its
 * dismissal also earns the reward.
 */
public class AdMobRewardedInterstitial extends AdMobInterstitial {

    public AdMobRewardedInterstitial(Activity activity, AdsModule adsModule) {
        super(adsModule, activity);
        mLogTags = new String[]{"rewarded_interstitial", "interForRv"};
    }

    public boolean canShowRewardedInterstitial() {
        // Also rejects an ad that is on screen right now. An expired ad counts as not showable
        // here, even though it is still loaded.
        return isLoaded() && !isExpired() && !isShowing();
    }
}
