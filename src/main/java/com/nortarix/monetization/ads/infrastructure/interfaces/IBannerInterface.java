/*
 * Banner contract: show and hide an ad held in a PopupWindow. hasPopUpWindow is true once a window
 * exists.
 */
package com.nortarix.monetization.ads.infrastructure.interfaces;

import android.widget.PopupWindow;

public interface IBannerInterface extends IAdInterface {
    PopupWindow getPopUpWindow();

    default boolean hasPopUpWindow() {
        return getPopUpWindow() != null;
    }

    void show();

    void hide();
}
