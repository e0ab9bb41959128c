/*
 * The contract every ad format meets. It covers loading, identification (type, mediator, ad unit
 * id, adapter name), log support, and the state that lifecycle handling writes and show logic
 * reads. That state is the loaded, loading and showing flags, the load time and the failure
 * reasons. Implementations report their results to the AdsModule returned by getAdsModule.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

import android.app.Activity;

import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;

public interface IAdInterface {
    void load();

    EAdType getAdType();

    EMediators getMediator();

    String getLogMessageForLifeCycleEvent(EFullAdLifeCycle lifeCycle);

    Activity getActivity();

    String getAdUnitId();

    String getAdapterName();

    AdsModule getAdsModule();

    String getLoadFailReason();

    String[] getLogTags();

    String getShowFailReason();

    boolean isExpired();

    boolean isLoaded();

    boolean isLoading();

    boolean isShowing();

    void setAdapterName(String loadedName);

    void setIsLoaded(boolean isLoaded);

    void setIsLoading(boolean isLoading);

    void setIsShowing(boolean isShowing);

    void setLoadFailReason(String errorMessage);

    void setLoadTime(long loadTime);

    void setShowFailReason(String errorMessage);
}
