package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
