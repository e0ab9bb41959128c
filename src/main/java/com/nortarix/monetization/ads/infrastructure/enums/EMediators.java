package com.nortarix.monetization.ads.infrastructure.enums;

/**
 * Ad networks that can be chosen per format in AdsModule's mediator fields.
 */
public enum EMediators {
    ADMOB,
    NONE
}
