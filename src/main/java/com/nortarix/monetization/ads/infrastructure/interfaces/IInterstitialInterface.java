/*
 * Full-screen ad contract that adds show and placement flags; the exit flag changes the reported
 * ad type.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

public interface IInterstitialInterface extends IAdInterface {
    void setIsOnExit(boolean isOnExit);

    void setIsOnStart(boolean isOnStart);

    void setIsStatic(boolean isStatic);

    void show();
}
