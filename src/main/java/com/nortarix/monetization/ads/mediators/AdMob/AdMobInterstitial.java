/*
 * Implements InterstitialAd's two hooks for AdMob. loadAd sends an empty AdRequest. On success it
 * keeps the SDK object and attaches LifeCycleCallback, then reports LOADED_SUCCESS. showAd shows
 * the kept object. The fallback, rewarded-interstitial and rewarded-video subclasses inherit this
 * callback class, so their SDK events reach the same lifecycle states.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.InterstitialAd;

/**
 * An AdMob interstitial: maps the SDK's load and full-screen callbacks to InterstitialAd's
 * lifecycle handling.
 */
public class AdMobInterstitial extends InterstitialAd {
    /**
     * Replaced on each successful load and not cleared after showing. show checks isLoaded first,
     * so an ad that has been shown is not shown again.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    /**
     * Takes the module before the activity, the reverse of InterstitialAd's constructor;
     * subclasses pass their arguments in this order.
     */
    public AdMobInterstitial(AdsModule adsModule, Activity activity) {
        super(activity, adsModule);
        mLogTags = new String[]{"AdMobAds_Interstitial"};
    }

    @Override
    public EMediators getMediator() {
        return EMediators.ADMOB;
    }

    @Override
    protected void loadAd() {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), getAdUnitId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Stored before the state change, so showAd, which runs once isLoaded is
                        // true, always finds the latest ad.
                        mInterstitialAd = interstitialAd;
                        // The callback is attached before LOADED_SUCCESS is reported, so any show
                        // that follows already reports its events.
                        interstitialAd.setFullScreenContentCallback(new LifeCycleCallback());
                        handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS, null);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The SDK message becomes the load fail reason that appears in the log
                        // line.
                        handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL, loadAdError.getMessage());
                    }
                });
    }

    @Override
    protected void showAd() {
        // Called from InterstitialAd.show after its loaded and expiry checks pass.
        mInterstitialAd.show(getActivity());
    }

    /** The SDK's full-screen callbacks, the same for every full-screen AdMob format. */
    protected class LifeCycleCallback extends FullScreenContentCallback {
        @Override
        public void onAdShowedFullScreenContent() {
            handleAdLifeCycle(EFullAdLifeCycle.SHOW_SUCCESS, null);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A show error from the SDK takes the same SHOW_FAIL path as a local failure, so the
            // game is released and a reload starts.
            handleAdLifeCycle(EFullAdLifeCycle.SHOW_FAIL, adError.getMessage());
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismissal is where the game resumes and the next ad is requested.
            handleAdLifeCycle(EFullAdLifeCycle.DISMISSED, null);
        }

        @Override
        public void onAdClicked() {
            handleAdLifeCycle(EFullAdLifeCycle.CLICKED, null);
        }

        @Override
        public void onAdImpression() {
            // In InterstitialAd, impressions only produce a log line.
            handleAdLifeCycle(EFullAdLifeCycle.IMPRESSION, null);
        }
    }
}
