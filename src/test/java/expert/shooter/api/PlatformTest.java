/*
 * Checks which platform API the activity gets and how sign-in and the Play Games calls behave,
 * with Play services answered by shadows. Without the availability shadow the device has no Play
 * services and gets the dummy API; with it the Google API is used, and whether its silent sign-in
 * fails, succeeds or stays pending decides whether the sign-in screen starts. Leaderboard and
 * achievement calls are checked through static collections on LeaderboardsClient and
 * AchievementsClient.
 */
package expert.shooter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import expert.shooter.AppTest;
import expert.shooter.api.dummy.DummyPlatformApi;
import expert.shooter.api.google.GooglePlatformApi;
import expert.shooter.main.BubbleShooterOriginal;

public class PlatformTest extends AppTest {

    /** A device with Google Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesAvailable {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Every device is reported as having Play services, so createApiInstance picks the
            // Google API.
            return ConnectionResult.SUCCESS;
        }
    }

    /** A silent sign-in that Play services answers later. */
    @Implements(GoogleSignInClient.class)
    public static class ShadowPendingSilentSignIn {
        /**
         * Static so the test can complete the last silent sign-in the code started.
         */
        static TaskCompletionSource<GoogleSignInAccount> sSilentSignIn;

        @Implementation
        protected Task<GoogleSignInAccount> silentSignIn() {
            // The task stays pending until the test sets a result, so no failure sends the code to
            // the sign-in screen.
            sSilentSignIn = new TaskCompletionSource<>();
            return sSilentSignIn.getTask();
        }
    }

    /**
     * One account used both as a sign-in result and as the stored account.
     */
    private static final GoogleSignInAccount ACCOUNT = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));

    @Test
    public void withoutPlayServicesThePlatformDoesNothing() throws Exception {
        BubbleShooterOriginal activity = start();
        AbstractPlatformApi api = Platform.getApiInstance();
        // getClass, not instanceof, so a subclass of the dummy would fail.
        assertEquals(DummyPlatformApi.class, api.getClass());

        api.signIn();
        api.getLeaderboardsApi().showLeaderboards("board");
        api.getAchievementsApi().showAchievements();
        // Waits past the delay after which the Google API opens its screen, so nothing merely
        // delayed is missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    @Config(shadows = ShadowPlayServicesAvailable.class)
    public void silentSignInFallsBackToTheSignInScreenWhoseResultSignsIn() throws Exception {
        BubbleShooterOriginal activity = start();
        assertEquals(GooglePlatformApi.class, Platform.getApiInstance().getClass());
        // Compared whole, so any other call reaching the game during start fails the test.
        assertEquals("CrossPromotion.nativeOpened", logs("cpp"));

        // The silent sign-in fails here, so the sign-in screen follows after the delay.
        ShadowActivity.IntentForResult signIn = signInScreenAfter4s(activity);
        // The result carries the account and reaches onActivityResult with the sign-in request
        // code.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", ACCOUNT));
        assertEquals("Signed in", logs("PlatformApi"));
        // A signed-in session points Play Games popups at the activity's content view.
        assertSame(activity.mActivityContentView, GamesClient.sViewForPopups);
    }

    @Test
    @Config(shadows = {ShadowPlayServicesAvailable.class, ShadowPendingSilentSignIn.class}, instrumentedPackages = "com.google.android.gms.auth.api.signin")
    public void aPendingSilentSignInIsAwaited() throws Exception {
        BubbleShooterOriginal activity = start();
        // Completing the pending task after start stands for a late answer from Play services.
        ShadowPendingSilentSignIn.sSilentSignIn.setResult(ACCOUNT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Signed in", logs("PlatformApi"));
        // The awaited success means no sign-in screen is ever started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    @Config(shadows = ShadowPlayServicesAvailable.class)
    public void aFailedSignInIsReported() throws Exception {
        BubbleShooterOriginal activity = start();

        // A cancelled result with no account ends as an ApiException, logged as the failure
        // reason.
        shadowOf(activity).receiveResult(signInScreenAfter4s(activity).intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertTrue(logs("PlatformApi").startsWith("Sign in failed: com.google.android.gms.common.api.ApiException"));
    }

    private static ShadowActivity.IntentForResult signInScreenAfter4s(BubbleShooterOriginal activity) {
        // Nothing has started 3.8 s in, but 0.4 s more, 4.2 s in all, it has, so the delay lies
        // between 3.8 and 4.2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // get rather than peek removes the intent, so later checks see only newer ones.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlatformRequestCode.SIGN_IN.getId(), signIn.requestCode);
        return signIn;
    }

    /** Play services reads the stored account once a process: a new process, as for a new sign-in. */
    private static void clearSignInCache() throws ReflectiveOperationException {
        set(Class.forName("com.google.android.gms.auth.api.signin.internal.zbn"), "zbd", null);
        set(Storage.class, "zab", null);
    }

    @Test
    @Config(shadows = ShadowPlayServicesAvailable.class)
    public void leaderboardsAndAchievementsReachPlayGamesOnlyWhenSignedIn() throws Exception {
        BubbleShooterOriginal activity = start();
        AbstractPlatformApi api = Platform.getApiInstance();
        // With no stored account each call finds no client and is dropped.
        clearSignInCache();
        api.getLeaderboardsApi().submitScore("board", 10);
        api.getAchievementsApi().unlock("first");
        assertFalse(LeaderboardsClient.BEST_SCORES.containsKey("board"));
        assertFalse(AchievementsClient.UNLOCKED.contains("first"));

        clearSignInCache();
        // Storing the account is what counts as signed in here; no sign-in call is made.
        Storage.getInstance(activity).saveDefaultGoogleSignInAccount(ACCOUNT, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        api.getLeaderboardsApi().submitScore("board", 10);
        api.getAchievementsApi().unlock("first");
        api.getAchievementsApi().increment("steps", 3);
        // Each call arrived at once, with no looper run needed.
        assertEquals(Long.valueOf(10), LeaderboardsClient.BEST_SCORES.get("board"));
        assertTrue(AchievementsClient.UNLOCKED.contains("first"));
        assertEquals(Integer.valueOf(3), AchievementsClient.STEPS.get("steps"));

        api.getLeaderboardsApi().showLeaderboards("board");
        idle();
        // The leaderboard screen's code, which onActivityResult does not pass to onSignInResult.
        assertEquals(PlatformRequestCode.LEADERBOARD_UI.getId(), shadowOf(activity).getNextStartedActivityForResult().requestCode);
        api.getAchievementsApi().showAchievements();
        idle();
        assertEquals(PlatformRequestCode.ACHIEVEMENTS_UI.getId(), shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
