package com.appsflyer;

/** Stand-in for the AppsFlyer SDK, which is not served here: the type of init's listener. */
public interface AppsFlyerConversionListener {
}
