package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    /**
     * The context and request are ignored here, unlike the real SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        AdLoadCallback.answerLoad(adUnitId, new InterstitialAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /** The ad is shown and closed at once. */
    public void show(Activity activity) {
        mCallback.onAdShowedFullScreenContent();
        mCallback.onAdImpression();
        mCallback.onAdDismissedFullScreenContent();
    }
}
