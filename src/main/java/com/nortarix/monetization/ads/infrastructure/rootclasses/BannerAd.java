/*
 * Base for banner ads shown in a PopupWindow. It builds log text for each lifecycle event and
 * applies load results under the shared lifecycle lock. A failed load clears the loading and
 * loaded flags, resets the adapter name and hides the popup content, while a successful load shows
 * it. A click is reported to Firebase analytics and to the native bridge.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.FireBaseAnalytics;
import com.nortarix.monetization.ads.infrastructure.enums.AdEvents;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.interfaces.IBannerInterface;

import java.util.Locale;

public abstract class BannerAd  extends  Ad implements IBannerInterface {
    /**
     * Set by subclasses; it may be null and so may its content view, which is why
     * handleAdLifeCycle checks hasPopUpWindow and the content view before changing visibility.
     */
    protected PopupWindow mPopupWindow;
    protected BannerAd(Activity activity, AdsModule adsModule) {
        super(activity,adsModule);
     }
    @Override
    public String getLogMessageForLifeCycleEvent(EFullAdLifeCycle lifeCycle) {
        // Returning an empty string when logging is off skips the formatting and the ad unit
        // lookup that getAdUnitId may trigger.
        if (!Logger.isLoggingEnabled()) {
            return "";
        }
        String mediatorName = getMediator().name();

        switch (lifeCycle) {
            // Each message names the mediator, unit ID and adapter; only the failure cases add the
            // stored reason, which reads UnKnown if none was set.
            case LOADED_FAIL:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] failed to load. adapter is [%s]. Reason is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName(), getLoadFailReason());
            case LOADED_SUCCESS:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] was loaded successfully. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
            case SHOW_FAIL:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] failed to show. adapter is [%s]. reason is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName(), getShowFailReason());
            case SHOW_SUCCESS:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] showed. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
            case DISMISSED:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] dismissed. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
            case IMPRESSION:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] recorded impression. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
            case CLICKED:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] clicked. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
            default:
                return String.format(Locale.getDefault(), "[%s] Banner with ad unit id [%s] triggered unknown event. adapter is [%s]",
                        mediatorName, getAdUnitId(), getAdapterName());
        }
    }
    @Override
    public PopupWindow getPopUpWindow() {
        return mPopupWindow;
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle parameter) {
        // Delegates with a null reason.
        handleAdLifeCycle(parameter, null);
    }

    protected void handleAdLifeCycle(EFullAdLifeCycle parameter, String reason) {
         synchronized (LOCK_LIFE_CYCLE) {
             // Every event is logged first; events other than CLICKED, LOADED_FAIL and
             // LOADED_SUCCESS are only logged.
             Logger.logmsg(getLogTags(), getLogMessageForLifeCycleEvent(parameter));
            switch (parameter) {
                case CLICKED:
                    // A click reports both the Firebase banner tap and the bridge tap event with
                    // the current adapter name.
                    FireBaseAnalytics.reportFireBaseRegularAdEvent(getAdType(), AdEvents.BANNER_TAP, getActivity());
                    AdsModule.sBridge.reportEventBannerTap(getAdapterName());
                    break;
                case LOADED_FAIL:
                    setIsLoading(false);
                    // Passing null stores NA, so later log lines for this banner show NA instead
                    // of the previous adapter.
                    setAdapterName(null);
                    // The content view can be null here, so it is checked before it is hidden or shown.
                    if (hasPopUpWindow() && (getPopUpWindow().getContentView() != null)) {
                        getPopUpWindow().getContentView().setVisibility(View.GONE);
                    }
                    setIsLoaded(false);
                    break;
                case LOADED_SUCCESS:
                    setIsLoading(false);
                    if (hasPopUpWindow() && (getPopUpWindow().getContentView() != null)) {
                        getPopUpWindow().getContentView().setVisibility(View.VISIBLE);
                    }

                    // After success loading is false and loaded is true; the popup content becomes
                    // visible only if both a window and a content view exist.
                    setIsLoaded(true);
                    break;
            }
        }
    }

}
