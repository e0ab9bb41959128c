/*
 * Resolves the ad unit ID string for an ad type and mediator. For AdMob it first asks the remote
 * config for a per-type key and, when that gives null or an empty string, falls back to a string
 * resource chosen by type; any other mediator gets null. A separate helper maps four types to
 * fixed IDs.
 */
package com.nortarix.monetization.ads.infrastructure;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nortarix.global_module.EAdType;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.infrastructure.enums.EMediators;

public class AdsUnitProvider {
    public static String getAdUnit(Context context, EAdType adType, EMediators mediatorEnum) {
        String adUnitID = null;
            // Non-ADMOB mediators skip all lookups and return null.
            if (EMediators.ADMOB == mediatorEnum) {
                adUnitID = getAdUnitFromRemoteConfig(adType);
                // Remote config wins whenever it yields a non-empty value; a configured BANNER
                // value, for example, is returned without touching resources.
                if (TextUtils.isEmpty(adUnitID)) {
                    // Zero marks a type with no resource mapping, such as REWARDED_INTERSTITIAL,
                    // which leaves the result as whatever remote config returned.
                    int unitKey = 0;
                    switch (adType) {
                        case BANNER:
                            unitKey = R.string.admob_banner_ad_unit_id;
                            break;
                        case INTERSTITIAL:
                            unitKey = R.string.admob_interstitial_ad_unit_id;
                            break;
                        case INTERSTITIAL_EXIT:
                            unitKey = R.string.admob_interstitial_exit_id;
                            break;
                        case VIDEO:
                            unitKey = R.string.admob_rewardedvideo_ad_unit_id;
                            break;
                        case NATIVE_BANNER:
                            unitKey = R.string.native_ad_unit_id_banner;
                            break;
                        case NATIVE_INTER:
                            unitKey = R.string.native_ad_unit_id_interstitial;
                            break;
                        case NATIVE_SESSION_START:
                            unitKey = R.string.native_ad_unit_id_session_start;
                            break;
                    }
                    Resources resources = context.getResources();
                    // Resources are read only when a mapping exists and the context returns a
                    // Resources object; otherwise the ID stays unresolved.
                    if (resources != null && unitKey != 0) {
                        adUnitID = resources.getString(unitKey);
                    }
                }
            }
        return adUnitID;
    }

    private static String getAdUnitFromRemoteConfig(EAdType adType) {
        String keyForRemoteConfig = null;
        // Types without a case here, such as INTERSTITIAL_EXIT and REWARDED_INTERSTITIAL, leave
        // the key null, and that null is passed as is to getStringForKey.
        switch (adType) {
            case BANNER:
                keyForRemoteConfig = "admob_banner_unit_id";
                break;
            case INTERSTITIAL:
                keyForRemoteConfig = "admob_inter_unit_id";
                break;
            case VIDEO:
                keyForRemoteConfig = "admob_video_unit_id";
                break;
            case NATIVE_BANNER:
                keyForRemoteConfig = "admob_native_banner_unit_id";
                break;
            case NATIVE_INTER:
                keyForRemoteConfig = "admob_native_inter_unit_id";
                break;
            case NATIVE_SESSION_START:
                keyForRemoteConfig = "admob_native_session_start_unit_id";
                break;
        }

        return RemoteConfigManger.getInstance().getStringForKey(keyForRemoteConfig);
    }

    /**
     * Returns hardcoded AdMob IDs for banner, interstitial, video and rewarded interstitial, and
     * null for any other type or mediator; unlike getAdUnit it reads neither remote config nor
     * resources.
     */
    private static String getTestAdUnit(Context context, EAdType adType, EMediators mediatorEnum) {
        String adUnitID = null;
        if (EMediators.ADMOB == mediatorEnum) {
            switch (adType) {
                case BANNER:
                    adUnitID = "ca-app-pub-3940256099942544/6300978111";
                    break;
                case INTERSTITIAL:
                    adUnitID = "ca-app-pub-3940256099942544/1033173712";
                    break;
                case VIDEO:
                    adUnitID = "ca-app-pub-3940256099942544/5224354917";
                    break;
                case REWARDED_INTERSTITIAL:
                    adUnitID = "ca-app-pub-3940256099942544/5354046379";
                    break;
            }
        }
        return adUnitID;
    }
}
