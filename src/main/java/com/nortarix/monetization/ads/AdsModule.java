/*
 * Owns one ad object per format, created through AdFactory in init and loaded at once, and keeps
 * the bridge to the activity. The static show methods hop to the UI thread and switch to a second
 * ad when the first is missing or not loaded. Results go back as queued calls to the native
 * callbacks. init must run before any other static method, because they all read sInstance and
 * sBridge.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;

import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.ICallBacksToCpp;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.IRewardedVideoInterface;

/**
 * Creates and loads the ads of the selected mediators, and is what the game's C++ side calls to
 * show them. The C++ side is told of the results through the native methods queue.
 */
public class AdsModule implements ICallBacksToCpp {
    public static EMediators mBannerMediator = EMediators.ADMOB;
    public static EMediators mInterstitialMediator = EMediators.ADMOB;
    public static EMediators mRvMediator = EMediators.ADMOB;
    /**
     * Set before any ad is created, because the ad classes reach the bridge through this field
     * during their callbacks.
     */
    public static BridgeInterfaceHeader sBridge;
    private static AdsModule sInstance;

    IBannerInterface mBanner;
    IInterstitialInterface mInterstitial;
    /**
     * Used only by showInterstitial, when mInterstitial is null or not loaded.
     */
    IInterstitialInterface mFallBackInterstitial;
    IRewardedVideoInterface mRewardedVideo;

    public static AdsModule getInstance() {
        return sInstance;
    }

    /**
     * Called by the main activity at start. The factory gives null for a mediator that is NONE,
     * and that ad is then left out.
     */
    public static void init(BridgeInterfaceHeader bridge) {
        sBridge = bridge;
        sInstance = new AdsModule();
        Activity activity = bridge.getActivity();
        sInstance.mBanner = AdFactory.createBanner(activity, sInstance);
        sInstance.mInterstitial = AdFactory.createInterstitial(activity, sInstance, false, false, false);
        sInstance.mFallBackInterstitial = AdFactory.createInterstitialForWaterFall(activity, sInstance, false);
        sInstance.mRewardedVideo = AdFactory.createRewardedVideo(activity, sInstance, false);
        // Skips null entries, so a format with no ad object never loads.
        for (IAdInterface ad : new IAdInterface[]{sInstance.mBanner, sInstance.mInterstitial, sInstance.mFallBackInterstitial, sInstance.mRewardedVideo}) {
            if (ad != null) {
                ad.load();
            }
        }
        // The rewarded interstitial is created and loaded apart from the list above; it is what
        // showRewardedVideo falls back to.
        InterstitialInsteadVideoManager.createVideoInterstitial(activity, sInstance);
        InterstitialInsteadVideoManager.loadVideoInterstitial(activity);
    }

    /**
     * Posts to the activity's UI thread, so banner views and ad show calls run there whichever
     * thread the C++ call came from.
     */
    private static void runOnUiThread(Runnable action) {
        sBridge.getActivity().runOnUiThread(action);
    }

    /////////////// calls from the C++ side ///////////////////////////
    public static void showBanner() {
        runOnUiThread(() -> {
            if (sInstance.mBanner != null) {
                sInstance.mBanner.show();
            }
        });
    }

    public static void hideBanner() {
        runOnUiThread(() -> {
            if (sInstance.mBanner != null) {
                sInstance.mBanner.hide();
            }
        });
    }

    /**
     * Shows the main interstitial, or the waterfall fallback when the main one has nothing loaded.
     * With neither, the C++ side is only told that the ad finished.
     */
    public static void showInterstitial() {
        runOnUiThread(() -> {
            IInterstitialInterface interstitial = sInstance.mInterstitial;
            // The fallback is picked without checking whether it is loaded. An InterstitialAd that
            // is not loaded answers show with SHOW_FAIL, which still sends onAdFinished. For
            // example, if the main ad is still loading and the fallback is not ready, the game is
            // released through that path.
            if (interstitial == null || !interstitial.isLoaded()) {
                interstitial = sInstance.mFallBackInterstitial;
            }
            if (interstitial != null) {
                interstitial.show();
            } else {
                // Reached only when both interstitial objects are null, so the game never waits
                // for an ad that cannot appear.
                sInstance.onAdFinished();
            }
        });
    }

    /**
     * Shows the rewarded video, or the rewarded interstitial in its place when no video is loaded.
     */
    public static void showRewardedVideo() {
        runOnUiThread(() -> {
            IRewardedVideoInterface video = sInstance.mRewardedVideo;
            if (video != null && video.isLoaded()) {
                video.show();
            } else {
                // Taken both when no rewarded video object exists and when it exists but is not
                // loaded.
                InterstitialInsteadVideoManager.showInterstitial(sBridge.getActivity());
            }
        });
    }

    public static boolean hasVideoAd() {
        IRewardedVideoInterface video = sInstance.mRewardedVideo;
        // Runs on the calling thread, not on the UI thread. It reports true whenever either branch
        // of showRewardedVideo has something to show.
        return (video != null && video.isLoaded()) || InterstitialInsteadVideoManager.hasValidInterstitial();
    }

    /////////////// callbacks to the C++ side ///////////////////////////
    @Override
    public void onAdFinished() {
        // Queues the call instead of calling the native method from this thread. The class and
        // method name, with null parameters, make the bridge run the no-argument
        // callBackAdFinished later.
        sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackAdFinished", null, null);
    }

    @Override
    public void onRewardEarned() {
        // Uses the same queue as onAdFinished, so the native side receives the two callbacks in
        // the order they were sent.
        sBridge.addToNativeMethodsQueue(AdsModule.class.getName(), "callBackRewardEarned", null, null);
    }

    public static native void callBackAdFinished();

    public static native void callBackRewardEarned();
}
