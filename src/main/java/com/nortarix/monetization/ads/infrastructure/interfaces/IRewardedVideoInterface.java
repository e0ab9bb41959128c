/*
 * Rewarded video contract; it only adds show to the common ad contract.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

public interface IRewardedVideoInterface extends IAdInterface {
    void show();
}
