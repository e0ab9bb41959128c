/*
 * Holds the activity and the leaderboard and achievement wrappers a subclass passes in, and leaves
 * both kinds of sign-in to the subclass. Results of activities started for a result come in
 * through onActivityResult, which passes on only the sign-in one. onSignInSuccess and
 * onSignInFailure, for the subclass to call, only log under the tag PlatformApi unless overridden.
 */
package expert.shooter.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public abstract class AbstractPlatformApi {
    private static final String TAG = "PlatformApi";
    protected final Activity _activity;
    private final AbstractLeaderboardsApi _leaderboardsApi;
    private final AbstractAchievementsApi _achievementsApi;

    protected AbstractPlatformApi(Activity activity, AbstractLeaderboardsApi leaderboardsApi, AbstractAchievementsApi achievementsApi) {
        _activity = activity;
        _leaderboardsApi = leaderboardsApi;
        _achievementsApi = achievementsApi;
    }

    public Activity getActivity() {
        return _activity;
    }

    public AbstractLeaderboardsApi getLeaderboardsApi() {
        return _leaderboardsApi;
    }

    public AbstractAchievementsApi getAchievementsApi() {
        return _achievementsApi;
    }

    public abstract void signIn();

    public abstract void silentSignIn();

    protected abstract void onSignInResult(int requestCode, Intent data);

    /** The activity's results: the sign-in screen's goes to onSignInResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, such as those of the leaderboard and achievement screens, are
        // ignored, whatever the result code.
        if (requestCode == PlatformRequestCode.SIGN_IN.getId()) {
            onSignInResult(requestCode, data);
        }
    }

    protected void onSignInSuccess() {
        Log.i(TAG, "Signed in");
    }

    protected void onSignInFailure(String reason) {
        Log.i(TAG, "Sign in failed: " + reason);
    }
}
