package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public class RewardedAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        AdLoadCallback.answerLoad(adUnitId, new RewardedAd(), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /** The video is shown, watched to its end and closed at once. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The real SDK also calls onAdImpression for a shown rewarded ad, but here it is never
        // called.
        mCallback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem());
        mCallback.onAdDismissedFullScreenContent();
    }
}
