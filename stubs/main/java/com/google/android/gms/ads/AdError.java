package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: only what the AdMob adapters call. */
public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
