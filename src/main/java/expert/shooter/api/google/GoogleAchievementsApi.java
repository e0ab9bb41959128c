/*
 * Builds an achievements client for the Google account last signed in on the platform's current
 * activity. It wraps the Games achievements client in the game's interface.
 */
package expert.shooter.api.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import expert.shooter.api.AbstractAchievementsApi;
import expert.shooter.api.AchievementsClientApi;
import expert.shooter.api.Platform;

public class GoogleAchievementsApi extends AbstractAchievementsApi {

    @Override
    protected AchievementsClientApi getClient() {
        Activity activity = Platform.getApiInstance().getActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // With no stored account there is nothing to build the Games client from, so callers get
        // null instead of a client.
        if (account == null) {
            return null;
        }
        return new GoogleAchievementsClientApi(Games.getAchievementsClient(activity, account));
    }

}
