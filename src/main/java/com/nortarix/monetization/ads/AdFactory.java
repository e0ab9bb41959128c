/*
 * Builds the concrete ad objects for banners, interstitials, rewarded interstitials and rewarded
 * videos. Banner, plain interstitial and rewarded video creation read the static mediator choices
 * on AdsModule and return null when that choice is NONE or anything but ADMOB, so callers must
 * check for null. The waterfall and rewarded interstitial builders always construct AdMob classes
 * regardless of those settings.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;
import com.nortarix.monetization.ads.infrastructure.rootclasses.InterstitialAd;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobBanner;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitial;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitialForFallBack;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitialForFallBackStatic;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;
import com.nortarix.monetization.ads.mediators.AdMob.AdMob_RewardedVideo;

public class AdFactory {

    /**
     * Only the ADMOB mediator yields an object; with mBannerMediator set to NONE, for example, the
     * caller gets null and no banner is created.
     */
    public static IBannerInterface createBanner(Activity activity, AdsModule adsModule) {
            switch (AdsModule.mBannerMediator) {
                case ADMOB:
                    return new AdMobBanner(activity, adsModule);
                case NONE:
                    return null;
                default:
                    return null;
            }
    }

    /**
     * The three flags are copied onto the new object only after the switch and only when a
     * mediator produced an instance, so a NONE mediator logs its case and returns null with no
     * flags set.
     */
    public static IInterstitialInterface createInterstitial(Activity activity, AdsModule adsModule, boolean isStatic, boolean isOnExit, boolean isOnStart) {
        Logger.logmsg("AdMobAds_Interstitial", "Got a call to create inter static [%b], exit [%b], start [%b]. Mediator is [%s]", isStatic, isOnExit, isOnStart, AdsModule.mInterstitialMediator.name());
            IInterstitialInterface interstitialObject = null;
            switch (AdsModule.mInterstitialMediator) {
                case ADMOB:
                    interstitialObject = new AdMobInterstitial(adsModule, activity);
                    break;
                case NONE:
                    Logger.logmsg("AdMobAds_Interstitial", "Case None");
                    break;
                default:
                    Logger.logmsg("AdMobAds_Interstitial", "Case Default");
            }

            if (interstitialObject != null) {
                interstitialObject.setIsOnExit(isOnExit);
                interstitialObject.setIsOnStart(isOnStart);
                interstitialObject.setIsStatic(isStatic);
            }
            return interstitialObject;
    }
    /**
     * Picks the static or non-static fallback class from isStatic alone; the configured
     * interstitial mediator is not consulted, so the result is never null.
     */
    public static IInterstitialInterface createInterstitialForWaterFall(Activity activity, AdsModule adsModule, boolean isStatic) {
        IInterstitialInterface interstitialObject;
            if (isStatic) {
                interstitialObject = new AdMobInterstitialForFallBackStatic(activity, adsModule);
            } else {
                interstitialObject = new AdMobInterstitialForFallBack(activity, adsModule);
            }

            return interstitialObject;
    }

    public static IInterstitialInterface createInterstitialRewarded(Activity activity, AdsModule adsModule) {
        // Held as InterstitialAd so setIsRewarded can be called before it is returned as the
        // interface; every object returned here is marked rewarded.
        InterstitialAd object =  new AdMobRewardedInterstitial(activity, adsModule);
        object.setIsRewarded(true);
        return object;
    }

    /**
     * Returns an AdMob rewarded video only when mRvMediator is ADMOB, otherwise null.
     */
    public static IRewardedVideoInterface createRewardedVideo(Activity activity, AdsModule adsModule, boolean isStatic) {
            switch (AdsModule.mRvMediator) {
                case ADMOB:
                    return new AdMob_RewardedVideo(activity, adsModule);
                case NONE:
                    return null;
                default:
                    return null;
            }
    }

}
