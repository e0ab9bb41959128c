/*
 * Holds one native callback into the game's C++ side and keeps no Java state.
 */
package com.nortarix.crosspromotion;

public class CrossPromotion {
    /** Tells the game's C++ side that a screen of the platform has opened over the game. */
    public static native void nativeOpened();
}
