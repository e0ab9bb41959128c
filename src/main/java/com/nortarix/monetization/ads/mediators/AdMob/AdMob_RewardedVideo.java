/*
 * Replaces the interstitial SDK calls with RewardedAd and reports the VIDEO type. Load state,
 * expiry checks, dismissal and reloading still run through InterstitialAd and the inherited
 * LifeCycleCallback.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;

/**
 * An AdMob rewarded video. The reward comes from the SDK's reward callback.
 */
public class AdMob_RewardedVideo extends AdMobInterstitial implements IRewardedVideoInterface {
    /**
     * Kept apart from the inherited mInterstitialAd, which this class never fills.
     */
    private RewardedAd mRewardedAd;

    public AdMob_RewardedVideo(Activity activity, AdsModule adsModule) {
        super(adsModule, activity);
        mLogTags = new String[]{"AdMobAds_RewardedVideo"};
    }

    @Override
    public EAdType getAdType() {
        // Always VIDEO, ignoring the exit flag that InterstitialAd.getAdType would use.
        return EAdType.VIDEO;
    }

    @Override
    protected void loadAd() {
        RewardedAd.load(getActivity(), getAdUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                // The inherited callback fits here because RewardedAd takes the same
                // FullScreenContentCallback type.
                rewardedAd.setFullScreenContentCallback(new LifeCycleCallback());
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS, null);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL, loadAdError.getMessage());
            }
        });
    }

    @Override
    protected void showAd() {
        // The reward listener runs apart from dismissal: onRewardEarned goes out from here, and
        // onAdFinished follows later through DISMISSED.
        mRewardedAd.show(getActivity(), rewardItem -> getICallBacksToCpp().onRewardEarned());
    }
}
