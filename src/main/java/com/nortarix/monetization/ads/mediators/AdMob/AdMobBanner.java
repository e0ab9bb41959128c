/*
 * Builds the AdView and its PopupWindow on the first load and reuses both for every later request.
 * show places the popup at the bottom centre of the activity's content view, and hide dismisses
 * it. Listener events go to BannerAd's handleAdLifeCycle, which takes no reason argument, so a
 * failure message is stored before that call.
 */
package com.nortarix.monetization.ads.mediators.AdMob;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.nortarix.global_module.EAdType;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.enums.EFullAdLifeCycle;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;
import com.nortarix.monetization.ads.infrastructure.rootclasses.BannerAd;

/**
 * An AdMob banner held in a PopupWindow at the bottom of the game's view.
 */
public class AdMobBanner extends BannerAd {
    private AdView mAdView;

    public AdMobBanner(Activity activity, AdsModule adsModule) {
        super(activity, adsModule);
        mLogTags = new String[]{"AdMobAds_Banner"};
    }

    @Override
    public EAdType getAdType() {
        return EAdType.BANNER;
    }

    @Override
    public EMediators getMediator() {
        return EMediators.ADMOB;
    }

    @Override
    public void load() {
        // Only a pending request blocks a new one. Unlike InterstitialAd.load, a banner that is
        // already loaded can load again, which refreshes the same AdView.
        if (isLoading()) {
            return;
        }
        // The view, listener and popup are built once; later loads only send a new AdRequest.
        if (mAdView == null) {
            mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getAdUnitId());
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    handleReloadActionOnLoad();
                    handleAdLifeCycle(EFullAdLifeCycle.LOADED_SUCCESS);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Stored before the lifecycle call, so that step and its log see this
                    // failure's reason.
                    setLoadFailReason(loadAdError.getMessage());
                    handleAdLifeCycle(EFullAdLifeCycle.LOADED_FAIL);
                    handleReloadActionOnFailedLoad();
                }

                @Override
                public void onAdClicked() {
                    handleAdLifeCycle(EFullAdLifeCycle.CLICKED);
                }

                @Override
                public void onAdImpression() {
                    handleAdLifeCycle(EFullAdLifeCycle.IMPRESSION);
                }
            });
            // The popup wraps the banner's own size, which for AdSize.BANNER is 320 by 50 dp.
            mPopupWindow = new PopupWindow(mAdView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Set before the request, so a second load in the meantime returns early.
        setIsLoading(true);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        // The popup is created by load, which AdsModule.init runs first. Checking the popup's own
        // state keeps repeated show calls from reporting SHOW_SUCCESS again.
        if (!mPopupWindow.isShowing()) {
            // Zero offsets with BOTTOM and CENTER_HORIZONTAL keep the banner centred on the bottom
            // edge of the content view's window.
            mPopupWindow.showAtLocation(AdsModule.sBridge.getActivityContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            handleAdLifeCycle(EFullAdLifeCycle.SHOW_SUCCESS);
        }
    }

    @Override
    public void hide() {
        // Only a popup that is actually showing is dismissed and reported as DISMISSED, so
        // repeated hide calls do nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            handleAdLifeCycle(EFullAdLifeCycle.DISMISSED);
        }
    }
}
