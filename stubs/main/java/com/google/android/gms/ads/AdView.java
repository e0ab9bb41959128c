package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> mAdListener.onAdClicked());
    }

    public void setAdSize(AdSize adSize) {
        // Sizes are applied as raw pixels here, while the real SDK treats AdSize width and height
        // as dp.
        setMinimumWidth(adSize.getWidth());
        setMinimumHeight(adSize.getHeight());
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdLoadCallback.answerLoad(mAdUnitId, this, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView adView) {
                mAdListener.onAdLoaded();
                // An impression fires on every load here, while the real SDK reports one only once
                // the ad is seen.
                mAdListener.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mAdListener.onAdFailedToLoad(loadAdError);
            }
        });
    }
}
