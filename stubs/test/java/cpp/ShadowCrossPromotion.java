package cpp;

import android.util.Log;

import com.nortarix.crosspromotion.CrossPromotion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's C++ side, which is not here: logs each call it receives. */
@Implements(CrossPromotion.class)
public class ShadowCrossPromotion {
    @Implementation
    protected static void nativeOpened() {
        Log.i("cpp", "CrossPromotion.nativeOpened");
    }
}
