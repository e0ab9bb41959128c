/*
 * Ad formats, reported by getAdType and sent as the ad_type analytics value.
 */
package com.nortarix.global_module;

public enum EAdType {
    BANNER,
    INTERSTITIAL,
    INTERSTITIAL_EXIT,
    VIDEO,
    NATIVE_BANNER,
    NATIVE_INTER,
    NATIVE_SESSION_START,
    REWARDED_INTERSTITIAL
}
