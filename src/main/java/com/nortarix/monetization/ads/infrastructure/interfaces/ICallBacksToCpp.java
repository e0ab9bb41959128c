package com.nortarix.monetization.ads.infrastructure.interfaces;

/**
 * What the ads tell the game's C++ side.
 */
public interface ICallBacksToCpp {
    /** A full-screen ad closed, failed to show or was not there: the game goes on. */
    void onAdFinished();

    /** The player earned the reward of a rewarded ad. */
    void onRewardEarned();
}
