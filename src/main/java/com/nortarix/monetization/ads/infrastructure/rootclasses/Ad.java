/*
 * Base state shared by every ad format: load, loading and showing flags, fail reasons, adapter
 * name, last load time and a retry timer. Activity and AdsModule are held weakly and re-fetched
 * from the bridge or module singleton when cleared, and the ad unit ID is resolved lazily through
 * AdsUnitProvider using the subclass's type and mediator. Subclasses call
 * handleReloadActionOnFailedLoad after a failed load to schedule load() again through
 * ReloadHandler, and handleReloadActionOnLoad after success to reset the retry count.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.AdsUnitProvider;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.ICallBacksToCpp;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Ad implements IAdInterface {

    /**
     * Monitor that subclasses synchronize on while applying lifecycle events.
     */
    protected final Object LOCK_LIFE_CYCLE;
    /**
     * Atomic so the loading flag can be read and set from different threads; the other flags are
     * plain fields.
     */
    private final AtomicBoolean mIsLoading;
    protected boolean mIsLoaded;
    protected WeakReference<String> mAdUnitId;
    protected String[] mLogTags;
    /**
     * Zero until setLoadTime is called, which makes isExpired true for an ad that never recorded a
     * load.
     */
    private long mLastLoadTimeStamp;
    private WeakReference<Activity> mActivity;
    private WeakReference<AdsModule> mAdsModule;
    private boolean mIsShowing;
    private String mLoadFailReason;
    private String mShowFailReason;
    private String mAdapterName;
    private final String[] mDefaultLogs = new String[]{"Unknown"};
    private int mFailedAttempts;
    private ReloadHandler mReloadHandler;

   protected Ad(Activity activity, AdsModule adsModule){
        LOCK_LIFE_CYCLE = new Object();
        mIsLoading = new AtomicBoolean(false);
        mActivity = new WeakReference<>(activity);
       mAdsModule = new WeakReference<>(adsModule);

    }
    @Override
    public Activity getActivity(){
        // When the activity has been collected, the bridge's current activity replaces it; the
        // result can still be null if the bridge has none.
        if (mActivity.get() == null) {
            mActivity = new WeakReference<>(AdsModule.sBridge.getActivity());
        }
        return mActivity.get();
    }
    @Override
    public String getAdUnitId(){
        // A cleared or never-set reference triggers a fresh lookup through AdsUnitProvider; if
        // that returns null, the next call looks up again.
        String adUnitId = mAdUnitId == null ? null : mAdUnitId.get();
        if (adUnitId == null) {
            adUnitId = AdsUnitProvider.getAdUnit(getActivity(), getAdType(), getMediator());
            mAdUnitId = new WeakReference<>(adUnitId);
        }

        return adUnitId;

    }
    @Override
    public String getAdapterName(){
       return TextUtils.isEmpty(mAdapterName) ? "UnKnown" : mAdapterName;
    }
    @Override
    public AdsModule getAdsModule(){
        if (mAdsModule.get() == null) {
            mAdsModule = new WeakReference<>(AdsModule.getInstance());
        }

        return mAdsModule.get();

    }

    protected ICallBacksToCpp getICallBacksToCpp(){
       return getAdsModule();
    }
    @Override
    public String getLoadFailReason(){
        return TextUtils.isEmpty(mLoadFailReason) ? "UnKnown" : mLoadFailReason;
    }
    @Override
    public String[] getLogTags(){
        // With logging off every call gets the same shared array, so no new array is allocated per
        // log call.
        if (!Logger.isLoggingEnabled()) {
            return mDefaultLogs;
        }

        if (mLogTags == null || mLogTags.length == 0) {
            return new String[]{"Unknown"};
        }
        return  mLogTags;
    }

    @Override
    public String getShowFailReason(){
        return TextUtils.isEmpty(mShowFailReason) ? "UnKnown" : mShowFailReason;

    }
    protected void handleReloadActionOnFailedLoad() {
        mFailedAttempts++;
        if (mReloadHandler == null) {
            // The handler is bound to the current thread's Looper, so this must run on a thread
            // that has one; later failures reuse it and remove the pending reload so only one is
            // queued.
            mReloadHandler = new ReloadHandler(Looper.myLooper(), this);
        } else {
            mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
        }

        // wait 20 seconds per failed attempt, but at least 2 minutes
        long nextWaitingTime = Math.max(mFailedAttempts, 6) * 20000L;
        // First failure gives max(1,6)*20000 = 120000 ms and the ninth gives 9*20000 = 180000 ms;
        // the delay keeps growing with no upper bound.
        mReloadHandler.sendEmptyMessageDelayed(ReloadHandler.MESSAGE_RELOAD, nextWaitingTime);
    }
    protected void handleReloadActionOnLoad(){
        mFailedAttempts = 0;
        if (mReloadHandler != null) {
            mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
        }
        // Dropping the handler means the next failure creates a fresh one on whichever thread
        // reports it.
        mReloadHandler = null;

    }
    @Override
    public boolean isExpired() {
        int expirationInMinutes = RemoteConfigManger.getInstance().getExpirationTimeForInterstitialsMinutes();
        // A 30-minute setting becomes 1800000 ms, so an ad loaded 31 minutes ago counts as
        // expired.
        long expirationInMills = expirationInMinutes * 60L * 1000L;
        long timePassed = System.currentTimeMillis() - mLastLoadTimeStamp;
        return  timePassed > expirationInMills;
    }
    @Override
    public boolean isLoaded(){
        return  mIsLoaded;
    }
    @Override
    public boolean isLoading(){
       return mIsLoading.get();
    }
    @Override
    public boolean isShowing(){
       return mIsShowing;
    }
    @Override
    public void setAdapterName(final String loadedName){
        if (!TextUtils.isEmpty(loadedName)) {
            // Keeps only the last dot-separated segment with Adapter removed, so a.b.FooAdapter
            // becomes Foo; an empty input stores NA, and an input with no usable last segment
            // leaves the old name in place.
            String[] arrayOfStrings = loadedName.split("\\.");
            if (arrayOfStrings.length > 0) {
                String tempString = arrayOfStrings[arrayOfStrings.length - 1];
                if (!TextUtils.isEmpty(tempString)) {
                    mAdapterName =  tempString.replace("Adapter", "");
                }
            }
        } else {
            mAdapterName =  "NA";
        }
    }
    @Override
    public void setIsLoaded(boolean isLoaded){
         mIsLoaded = isLoaded;
    }
    @Override
    public void setIsLoading(boolean isLoading){
       mIsLoading.set(isLoading);
    }
    @Override
    public void setIsShowing(boolean isShowing){
        mIsShowing = isShowing;
    }
    @Override
    public void setLoadFailReason(String errorMessage){
        // Empty messages are ignored so an earlier reason is kept; getLoadFailReason reports
        // UnKnown until one is set.
        if (!TextUtils.isEmpty(errorMessage)) {
            mLoadFailReason = errorMessage;
        }
    }
    @Override
    public void setLoadTime(long loadTime){
       mLastLoadTimeStamp = loadTime;
    }
    @Override
    public void setShowFailReason(String errorMessage){
        if (!TextUtils.isEmpty(errorMessage)) {
            mShowFailReason = errorMessage;
        }
    }

    public static class ReloadHandler extends Handler {
        public static final int MESSAGE_RELOAD = 1;

        /**
         * Weak so a queued reload does not keep a discarded ad alive; if the ad has been
         * collected, the message does nothing.
         */
        private final WeakReference<IAdInterface> mAd;

        public ReloadHandler(@NonNull Looper looper, IAdInterface parentAd) {
            super(looper);
            mAd = new WeakReference<IAdInterface>(parentAd);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == MESSAGE_RELOAD) {
                IAdInterface adInterface = mAd.get();
                if (adInterface != null) {
                    adInterface.load();
                }
            }
        }
    }

}
