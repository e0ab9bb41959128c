/*
 * Checks what one activity start and the app's process-wide handlers leave behind: the ads, the
 * platform, the device id log, the AppsFlyer start, the crash restart, the ANR watchdog, the
 * bridge's objects, the native call queue, the QA device check and remote config with a null key.
 * The crash and ANR tests never start the activity and use only the handlers already installed.
 */
package expert.shooter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.utils.SharedPreferncesManager;
import com.nortarix.monetization.ads.AdsModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

import expert.shooter.AppTest;
import expert.shooter.api.Platform;

public class AppStartTest extends AppTest {

    @Test
    public void startCreatesTheAdsAndThePlatformAndStartsAppsFlyer() throws Exception {
        start();

        assertTrue(BubbleShooterOriginal.isCocos2dxLoaded);
        assertNotNull(AdsModule.getInstance());
        assertNotNull(Platform.getApiInstance());
        assertTrue(logs("nortarix_android_id").contains("Device id is"));
        // The key the application passes to AppsFlyer's init, as logged by start.
        assertTrue(logs("AppsFlyer").contains("with dev key placeholder-dev-key"));
    }

    @Test
    public void crashRestartsTheGameInANewTaskAndEndsTheProcess() {
        // Calls the default handler directly, as the runtime would for an uncaught exception,
        // without throwing in the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BubbleShooterOriginal.class.getName(), restart.getComponent().getClassName());
        // Starting an activity from outside an activity requires this flag.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // ShadowProcess only records the kill, so the test JVM goes on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("boom", ShadowLog.getLogsForTag("CrashHandler").get(0).throwable.getMessage());
    }

    /**
     * The timeout bounds the wait for the watchdog, which logs from another thread.
     */
    @Test(timeout = 20000)
    public void anrIsLoggedWithTheMainThreadStack() throws InterruptedException {
        // The test holds the main thread, so the watchdog's tick is not handled.
        while (ShadowLog.getLogsForTag("ANRhandler").stream().noneMatch(log -> Arrays.stream(log.throwable.getStackTrace())
                .anyMatch(frame -> frame.getMethodName().equals("anrIsLoggedWithTheMainThreadStack")))) {
            // Sleeping keeps the main thread busy, which is what the watchdog detects; the loop
            // ends once a logged stack shows this method.
            Thread.sleep(100);
        }
    }

    @Test
    public void bridgeHandsOnTheLiveObjects() throws Exception {
        BubbleShooterOriginal activity = start();
        BridgeInterfaceHeader bridge = AdsModule.sBridge;

        // assertSame: the bridge must hand out the live activity and singletons, not copies or new
        // ones.
        assertSame(activity, bridge.getActivity());
        assertSame(activity.mActivityContentView, bridge.getActivityContentView());
        assertNotNull(bridge.getBgDrawable());
        assertSame(activity, bridge.getContext());
        assertSame(FirebaseAnalytics.getInstance(activity), bridge.getFireBaseAnalyticsInstance());
        assertSame(SharedPreferncesManager.getInstance(), bridge.getSharedPreferncesInstance());
        assertTrue(bridge.isCocosLoaded());
        assertTrue(bridge.hasVideoAd());
        bridge.getRequestPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
        // The launcher registered in the activity sends the request, which Robolectric records.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void nativeCallsWaitForTheEngineThenRunOnIt() throws Exception {
        // Imitates an engine not yet loaded; start sets it back to true.
        BubbleShooterOriginal.isCocos2dxLoaded = false;
        new BridgeInterfaceMethods().addToNativeMethodsQueue(AdsModule.class.getName(), "callBackAdFinished", null, null);
        idle();
        // Nothing ran: the call is waiting in the queue.
        assertEquals("", logs("cpp"));

        start();
        // The call waited through the first idle and ran during start, which drained the queue.
        assertEquals("AdsModule.callBackAdFinished", logs("cpp"));
    }

    @Test
    public void qaDeviceIsAListedIdOrTheFirstRemoteAnswer() throws Exception {
        ContentResolver resolver = start().getContentResolver();
        // A listed id makes the device a QA device without asking remote config.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0b13a95b3154e408");
        assertTrue(QaTool.isQaDevice());

        // A listed id is not cached: the first remote answer is, and holds afterwards.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5a5a5a5a5a5a5a5a");
        assertFalse(QaTool.isQaDevice());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("qa_devices", "1111,5a5a5a5a5a5a5a5a"));
        // Still false: adding the id to qa_devices now does not change the cached answer.
        assertFalse(QaTool.isQaDevice());

        QaTool.showToastNotQa();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Back and taps outside cannot dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void remoteConfigAnswersANullKeyWithNull() {
        // A null key gives null rather than throwing.
        assertNull(RemoteConfigManger.getInstance().getStringForKey(null));
    }
}
