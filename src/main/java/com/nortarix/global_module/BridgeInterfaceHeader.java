/*
 * Gives shared modules what they need from the host activity without depending on its class. That
 * covers Android objects, Firebase analytics, readiness checks, a queue for calls into native
 * code, and hooks for reporting ad events per format. AdsModule keeps its implementation in
 * sBridge, and the ad classes call back through that field.
 */
package com.nortarix.global_module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What the shared modules need from the game's main activity.
 */
public interface BridgeInterfaceHeader {
    Activity getActivity();

    ViewGroup getActivityContentView();

    Drawable getBgDrawable();

    Context getContext();

    FirebaseAnalytics getFireBaseAnalyticsInstance();

    ActivityResultLauncher<String> getRequestPermissionLauncher();

    SharedPreferences getSharedPreferncesInstance();

    boolean isCocosLoaded();

    boolean hasVideoAd();

    /**
     * AdsModule calls this with its full class name and the name of a static native method. It
     * passes null parameter types and null values, so the queued call takes no arguments.
     */
    void addToNativeMethodsQueue(String i_classType, String i_originalMethod, Class[] classParam, Object[] val);

    void trackEventAppsFlyerPaidEvent(String eventName, long eventValue, String currency, int quantity, String productId, String contentType);

    void reportEventAdOpenTap();

    void reportEventInterstitialTap(String eventName);

    void reportEventInterstitialShown(String eventName);

    void reportEventBannerTap(String eventName);

    void reportEventBannerShown(String eventName);

    void reportVideoStarted(String eventName);

    void reportVideoTap(String eventName);

    void reportVideoEnded(String eventName);
}
