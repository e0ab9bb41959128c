/*
 * Ad tap events; each name, lowercased, is the Firebase event name.
 */
package com.nortarix.monetization.ads.infrastructure.enums;

public enum AdEvents {
    BANNER_TAP,
    INTERSTITIAL_TAP
}
