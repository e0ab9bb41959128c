/*
 * Implements the shared module's bridge interface for the game. It hands out the main activity,
 * its content view, the background drawable, a context, Firebase Analytics, the permission
 * launcher and shared preferences, and forwards queued native method calls to the executor
 * manager. Several getters read the static activity field on BubbleShooterOriginal, so they see
 * whatever activity is stored there when called.
 */
package expert.shooter.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import expert.shooter.R;
import expert.shooter.tools.NativeMethodsExecutorManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader {

    @Override
    public Activity            getActivity() {
        return BubbleShooterOriginal._activity;
    }

    @Override
    public ViewGroup            getActivityContentView() {
        return BubbleShooterOriginal._activity.mActivityContentView;
    }

    @Override
    public Drawable            getBgDrawable() {
        // The drawable is loaded fresh from the activity's resources on each call.
        return (BubbleShooterOriginal._activity.getResources().getDrawable(R.drawable.bg));
    }

    @Override
    public Context              getContext() {
        // The context comes from Cocos2dxActivity, not from the static activity field the other
        // getters use.
        return Cocos2dxActivity.getContext();
    }

    @Override
    public FirebaseAnalytics    getFireBaseAnalyticsInstance() {
        return FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
    }

    @Override
    public ActivityResultLauncher<String> getRequestPermissionLauncher() {
        return BubbleShooterOriginal._activity.getRequestPermissionLauncher();
    }

    @Override
    public SharedPreferences    getSharedPreferncesInstance()  {
        // Initialises the preferences manager on first use with the Cocos2dx context, so an
        // instance is returned even if application start-up has not set it up yet.
        if(!SharedPreferncesManager.isInitialised())
            SharedPreferncesManager.init(getContext());
        return SharedPreferncesManager.getInstance();
    }

    @Override
    public boolean isCocosLoaded() {
        // Reports a static flag owned by the main activity class; this method does not check it or
        // load anything.
        return BubbleShooterOriginal.isCocos2dxLoaded;
    }

    @Override
    public boolean hasVideoAd() {
        return AdsModule.hasVideoAd();
    }

    @Override
    public void    addToNativeMethodsQueue(String  i_classType,
                                           String  i_originalMethod,
                                           Class   []classParam,
                                           Object  []val) {

        Log.i("CallBackExecutorManager", "addToNativeMethodsQueue !");

        // The class name, method name, parameter types and values are passed on unchanged as
        // parallel arrays. When and how they run is decided by NativeMethodsExecutorManager.
        NativeMethodsExecutorManager.addToQueue(
                i_classType,
                i_originalMethod,
                classParam,
                val);
    }

    /////////////// analytics api ///////////////////////////
    @Override
    public void trackEventAppsFlyerPaidEvent(String eventName, long eventValue, String currency, int quantity, String productId, String contentType) {

    }

    @Override
    public void reportEventAdOpenTap() {
    }

    @Override
    public void reportEventInterstitialTap(String eventName) {
    }

    @Override
    public void reportEventInterstitialShown(String eventName) {
    }

    @Override
    public void reportEventBannerTap(String eventName) {
    }

    @Override
    public void reportEventBannerShown(String eventName) {
    }

    @Override
    public void reportVideoStarted(String eventName) {
    }

    @Override
    public void reportVideoTap(String eventName) {
    }

    @Override
    public void reportVideoEnded(String eventName) {
    }
}
