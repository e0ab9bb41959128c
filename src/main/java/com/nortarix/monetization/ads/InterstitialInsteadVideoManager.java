/*
 * Keeps one process-wide rewarded interstitial that stands in for a rewarded video.
 * createVideoInterstitial must run first to fill the static slot on the UI thread, after which
 * loadVideoInterstitial and showInterstitial act on that slot and hasValidInterstitial reports
 * whether it can be shown.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobRewardedInterstitial;

public class InterstitialInsteadVideoManager {

    /**
     * Shared static slot, written only from a UI-thread runnable; it stays null until the runnable
     * posted by createVideoInterstitial has run.
     */
    private static IInterstitialInterface mVideoInterstitial;

    static void loadVideoInterstitial(final Activity activity) {
        Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Loading rewarded interstitial");
        // The null check happens inside the runnable, so a create posted earlier to the UI thread
        // is already visible here; if the slot is still null nothing is loaded.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoInterstitial != null) {
                    mVideoInterstitial.load();
                    Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads starting to load interstitial");
                } else {
                    Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads Interstitial ad is alreadu loaded or being loaded");
                }
            }
        });
    }


    static void showInterstitial(Activity activity) {
        if (mVideoInterstitial != null) {
            mVideoInterstitial.show();
        } else {
            // With no ad object the native side still receives callBackAdFinished even though
            // nothing was shown.
            AdsModule.sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackAdFinished", null, null);
        }
    }

    static boolean hasValidInterstitial() {
        // The cast holds because the slot is only ever filled by
        // AdFactory.createInterstitialRewarded, which builds an AdMobRewardedInterstitial.
        boolean result = mVideoInterstitial != null && ((AdMobRewardedInterstitial) mVideoInterstitial).canShowRewardedInterstitial();
        Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Asking is has a valid rewarded interstitial. Answer is [%b]", result);
        return result;
    }

    public static void createVideoInterstitial(Activity activity, AdsModule adsModule) {
        // Checked on the calling thread before posting; once the slot is filled, later calls
        // create nothing.
        if (mVideoInterstitial == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVideoInterstitial = AdFactory.createInterstitialRewarded(activity, adsModule);
                    Logger.logmsg(InterstitialInsteadVideoManager.class, getLogTagsList(), "Video ads created interstitial");
                }
            });
        }
    }


    public static String[] getLogTagsList() {
        return new String[]{"rewarded_interstitial", "interForRv"};
    }
}
