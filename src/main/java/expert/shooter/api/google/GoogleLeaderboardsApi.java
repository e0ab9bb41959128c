/*
 * Builds a leaderboards client for the Google account last signed in on the platform's current
 * activity. It wraps the Games leaderboards client in the game's interface.
 */
package expert.shooter.api.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import expert.shooter.api.AbstractLeaderboardsApi;
import expert.shooter.api.LeaderboardsClientApi;
import expert.shooter.api.Platform;

public class GoogleLeaderboardsApi extends AbstractLeaderboardsApi {

    @Override
    protected LeaderboardsClientApi getClient() {
        Activity activity = Platform.getApiInstance().getActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // With no stored account there is nothing to build the Games client from, so callers get
        // null instead of a client.
        if (account == null) {
            return null;
        }
        return new GoogleLeaderboardsClientApi(Games.getLeaderboardsClient(activity, account));
    }

}
