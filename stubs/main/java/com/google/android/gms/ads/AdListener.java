package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
