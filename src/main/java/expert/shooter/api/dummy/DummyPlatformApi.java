/*
 * Platform backend that hands the null-client leaderboard and achievement backends to the base
 * class and does nothing on sign-in, silent sign-in or sign-in results.
 */
package expert.shooter.api.dummy;

import android.app.Activity;
import android.content.Intent;

import expert.shooter.api.AbstractPlatformApi;

public class DummyPlatformApi extends AbstractPlatformApi {

    public DummyPlatformApi(Activity activity) {
        super(activity, new DummyLeaderboardsApi(), new DummyAchievementsApi());
    }

    @Override
    protected void onSignInResult(int requestCode, Intent data) {

    }

    @Override
    public void signIn() {

    }

    @Override
    public void silentSignIn() {

    }

}
