/*
 * Events that adapters report to handleAdLifeCycle; in InterstitialAd, IMPRESSION is only logged.
 */
package com.nortarix.monetization.ads.infrastructure.enums;

public enum EFullAdLifeCycle {
    LOADED_SUCCESS,
    LOADED_FAIL,
    SHOW_SUCCESS,
    SHOW_FAIL,
    DISMISSED,
    IMPRESSION,
    CLICKED
}
