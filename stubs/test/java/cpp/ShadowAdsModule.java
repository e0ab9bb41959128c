package cpp;

import android.util.Log;

import com.nortarix.monetization.ads.AdsModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's C++ side, which is not here: logs each ads callback it receives. */
@Implements(AdsModule.class)
public class ShadowAdsModule {
    @Implementation
    protected static void callBackAdFinished() {
        Log.i("cpp", "AdsModule.callBackAdFinished");
    }

    @Implementation
    protected static void callBackRewardEarned() {
        Log.i("cpp", "AdsModule.callBackRewardEarned");
    }
}
