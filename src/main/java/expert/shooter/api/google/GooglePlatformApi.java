/*
 * Drives Google Play Games sign-in for the game activity. The constructor builds a games sign-in
 * client. silentSignIn first checks the stored account, then tries a silent sign-in, and falls
 * back to signIn, which launches the interactive sign-in screen after a four-second delay. The
 * activity result handed to onSignInResult becomes a sign-in task. Every completed sign-in ends in
 * handleSignIn, which reports the outcome to the base class and points Games pop-ups at the main
 * activity's content view.
 */
package expert.shooter.api.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

import expert.shooter.api.AbstractPlatformApi;
import expert.shooter.api.PlatformRequestCode;
import expert.shooter.main.BubbleShooterOriginal;

public class GooglePlatformApi extends AbstractPlatformApi {

    private final GoogleSignInClient _signInClient;

    public GooglePlatformApi(Activity activity) {

        super(activity, new GoogleLeaderboardsApi(), new GoogleAchievementsApi());

        GoogleSignInOptions options = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .build();
        // The client is built after super has stored the activity, because it reads _activity;
        // DEFAULT_GAMES_SIGN_IN asks for the games sign-in scopes.
        _signInClient = GoogleSignIn.getClient(_activity, options);
    }

    /**
     * Takes a finished or pending task. A task that has already succeeded runs the success path at
     * once. Any other task gets listeners, so its outcome is reported when it settles; a task that
     * has already failed fires the failure listener straight away.
     */
    private void handleSignIn(Task<GoogleSignInAccount> task) {
        OnSuccessListener<GoogleSignInAccount> onSuccessListener = googleSignInAccount -> {
            // Success is reported to the base class before pop-ups are redirected.
            onSignInSuccess();

            Logger.logmsg("pop_up_achievements", "Sign in success to google");
            BubbleShooterOriginal mainApp = BubbleShooterOriginal._activity;
            Logger.logmsg("pop_up_achievements", "Setting ViewForPopUps");

            // The account comes from the same successful task the listener was called for, and the
            // client is bound to the static main activity rather than _activity.
            GamesClient gamesClient = Games.getGamesClient(mainApp, task.getResult());
            if (gamesClient != null) {
                gamesClient.setViewForPopups(mainApp.mActivityContentView);
            }
        };

        // Failures reach the base class only as the exception's string form.
        OnFailureListener onFailureListener = e -> onSignInFailure(e.toString());

        if (task.isSuccessful()) {
            // The signed in account is stored in the task's result.
            onSuccessListener.onSuccess(task.getResult());
        } else {
            // Wait for the task to complete and report its outcome
            Logger.logmsg("GeneralAllMsg", "");
            task.addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
        }
    }

    @Override
    protected void onSignInResult(int requestCode, Intent resultData) {
        // Wrapping the returned intent in a task sends interactive results down the same path as
        // silent ones; requestCode is ignored here.
        handleSignIn(GoogleSignIn.getSignedInAccountFromIntent(resultData));
    }

    @Override
    public void signIn() {
        CrossPromotion.nativeOpened();
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside runOnUiThread, so it binds to the main looper and
                // the 4000 ms delay runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = _signInClient.getSignInIntent();
                        Logger.logmsg("GeneralAllMsg", "Signing with UI. with startActivityForResult");
                        // SIGN_IN tags this launch so its result can be told apart from the
                        // achievements and leaderboard screens.
                        _activity.startActivityForResult(intent, PlatformRequestCode.SIGN_IN.getId());
                    }
                }, 4000L);
            }
        });

    }

    @Override
    public void silentSignIn() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skip signing in when the stored account is still valid
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_activity);
                // An account that is present, passes hasPermissions and has not expired skips
                // sign-in entirely, including handleSignIn, so onSignInSuccess is not called on
                // this path.
                if (account != null &&
                        GoogleSignIn.hasPermissions(account) &&
                        !account.isExpired()) {
                    Logger.logmsg("GeneralAllMsg", "Not need to sign in. Already has a valid account");
                }
                else {
                    Task<GoogleSignInAccount> signInTask = _signInClient.silentSignIn();

                    // Three cases follow: already succeeded, still pending, or already completed
                    // without success.
                    if (signInTask.isSuccessful()) {
                        // There's immediate result available.
                        Logger.logmsg("GeneralAllMsg", "Silently sign in successfully");
                        handleSignIn(signInTask);
                    } else if (!signInTask.isComplete()) {
                        // A pending task is awaited: the sign-in screen is shown only if it fails.
                        signInTask.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                handleSignIn(task);
                            } else {
                                // signIn is called from the task listener here; it posts itself
                                // back to the UI thread before launching.
                                signIn();
                            }
                        });
                    } else {
                        // No immediate result; fall back to the interactive sign in
                        Logger.logmsg("GeneralAllMsg", "Could not sign in silently.");
                        // A completed failed task means silent sign-in was refused, so the
                        // interactive screen is the only option.
                        signIn();
                    }
                }
            }
        });
    }

}
