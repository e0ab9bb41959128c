/*
 * Drives a full-screen ad through load, show and dismiss using the state flags from Ad. load
 * starts only when the ad is neither loading nor loaded. show checks that the ad is loaded and not
 * expired. Every SDK callback ends in handleAdLifeCycle, which updates the flags under
 * LOCK_LIFE_CYCLE and tells the C++ side when the game may continue. It also starts the next load
 * straight after a show failure or a dismissal.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;

import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.interfaces.IInterstitialInterface;

import java.util.Locale;

/**
 * Full-screen ad lifecycle handling, shared by the interstitial and rewarded formats. Adapters
 * only start the SDK's load and show and map its callbacks to handleAdLifeCycle.
 */
public abstract class InterstitialAd extends Ad implements IInterstitialInterface {
    /**
     * When true, a dismissal sends onRewardEarned before onAdFinished.
     */
    protected boolean mIsRewarded;
    /**
     * Switches the reported type to INTERSTITIAL_EXIT, which then appears in logs and in tap
     * analytics.
     */
    protected boolean mIsOnExit;
    protected boolean mIsOnStart;
    protected boolean mIsStatic;

    protected InterstitialAd(Activity activity, AdsModule adsModule) {
        super(activity, adsModule);
    }

    /** Starts the mediator's load; the result comes back through handleAdLifeCycle. */
    protected abstract void loadAd();

    /** Shows the loaded ad of the mediator. */
    protected abstract void showAd();

    @Override
    public EAdType getAdType() {
        return mIsOnExit ? EAdType.INTERSTITIAL_EXIT : EAdType.INTERSTITIAL;
    }

    @Override
    public void load() {
        // Prevents double loads: a call while a request is pending or an ad is ready does nothing.
        // This is why SHOW_FAIL and DISMISSED can call load without checking first.
        if (isLoading() || isLoaded()) {
            return;
        }
        // Marked as loading before loadAd starts, so the callback's setIsLoading(false) always
        // comes after it, even if the SDK answers at once.
        setIsLoading(true);
        loadAd();
    }

    /**
     * An ad that is not loaded, or that has expired, is not shown: the game is told the ad
     * finished and a new one is loaded.
     */
    @Override
    public void show() {
        if (!isLoaded() || isExpired()) {
            // For example, an ad that loaded long ago and has now expired fails with "expired",
            // while an ad that never loaded fails with "not loaded". In both cases SHOW_FAIL
            // clears the loaded flag, releases the game and reloads.
            handleAdLifeCycle(EFullAdLifeCycle.SHOW_FAIL, isLoaded() ? "expired" : "not loaded");
            return;
        }
        showAd();
    }

    public void setIsRewarded(boolean isRewarded) {
        mIsRewarded = isRewarded;
    }

    @Override
    public void setIsOnExit(boolean isOnExit) {
        mIsOnExit = isOnExit;
    }

    @Override
    public void setIsOnStart(boolean isOnStart) {
        mIsOnStart = isOnStart;
    }

    @Override
    public void setIsStatic(boolean isStatic) {
        mIsStatic = isStatic;
    }

    @Override
    public String getLogMessageForLifeCycleEvent(EFullAdLifeCycle lifeCycle) {
        // Skips building the long message when logging is off, since Logger would drop it anyway.
        if (!Logger.isLoggingEnabled()) {
            return "";
        }
        return String.format(Locale.getDefault(), "[%s] %s with ad unit id [%s]: %s. adapter is [%s]. load fail reason [%s], show fail reason [%s]",
                getMediator().name(), getAdType(), getAdUnitId(), lifeCycle, getAdapterName(), getLoadFailReason(), getShowFailReason());
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle parameter, String reason) {
        // One lock covers every transition, so flag updates from SDK callbacks and from show do
        // not interleave. The lock is reentrant, so the load call inside it can reach this method
        // again if a callback arrives at once.
        synchronized (LOCK_LIFE_CYCLE) {
            switch (parameter) {
                case LOADED_SUCCESS:
                    // Clears loading before setting loaded and records the load time.
                    setIsLoading(false);
                    setIsLoaded(true);
                    setLoadTime(System.currentTimeMillis());
                    handleReloadActionOnLoad();
                    break;
                case LOADED_FAIL:
                    setIsLoading(false);
                    setIsLoaded(false);
                    setLoadFailReason(reason);
                    handleReloadActionOnFailedLoad();
                    break;
                case SHOW_SUCCESS:
                    // Clears loaded as soon as the ad appears. This stops the same ad object from
                    // being shown twice and lets the next load go ahead.
                    setIsShowing(true);
                    setIsLoaded(false);
                    break;
                case SHOW_FAIL:
                    // The reason comes from show (expired or not loaded) or from the SDK's show
                    // error.
                    setShowFailReason(reason);
                    setIsLoaded(false);
                    getICallBacksToCpp().onAdFinished();
                    load();
                    break;
                case DISMISSED:
                    setIsShowing(false);
                    // The reward goes out before the finish callback, so the game sees the reward
                    // before it resumes.
                    if (mIsRewarded) {
                        getICallBacksToCpp().onRewardEarned();
                    }
                    getICallBacksToCpp().onAdFinished();
                    load();
                    break;
                case CLICKED:
                    // Taps are sent to Firebase with the current ad type, and to the bridge with
                    // the adapter name as the event name.
                    FireBaseAnalytics.reportFireBaseRegularAdEvent(getAdType(), AdEvents.INTERSTITIAL_TAP, getActivity());
                    AdsModule.sBridge.reportEventInterstitialTap(getAdapterName());
                    break;
            }
            // Every event is logged once after the switch, including IMPRESSION, which has no case
            // of its own.
            Logger.logmsg(getLogTags(), getLogMessageForLifeCycleEvent(parameter));
        }
    }
}
