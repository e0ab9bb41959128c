/*
 * Base of the Robolectric tests: before each test it resets static state that would otherwise leak
 * between tests run in one JVM. start builds the launcher activity and runs the main looper until
 * idle, and the helpers set static fields and join log messages.
 */
package expert.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.InterstitialInsteadVideoManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import expert.shooter.main.BubbleShooterOriginal;
import expert.shooter.main.QaTool;

/**
 * Starts the app as Android does: Robolectric has created the application from the manifest, and
 * the launcher activity of the manifest is started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The process-wide state a real process starts without, cleared between tests. */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        set(InterstitialInsteadVideoManager.class, "mVideoInterstitial", null);
        set(QaTool.class, "mIsQaDevice", (byte) 0);
        set(RemoteConfigManger.class, "sInstance", null);
        set(FirebaseRemoteConfig.class, "sInstance", null);
    }

    /**
     * Static fields only: the null receiver fails for an instance field; setAccessible lets
     * private fields be reset.
     */
    protected static void set(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static BubbleShooterOriginal start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading the class by name follows whatever the manifest launches; the cast then requires
        // it to be BubbleShooterOriginal.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate, resume and visible, as a
        // launch would.
        BubbleShooterOriginal activity = (BubbleShooterOriginal) Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();
        // Runs tasks posted during start-up, such as ad loads, before the test looks.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs only tasks already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag, one a line. */
    protected static String logs(String tag) {
        // Messages only, without level or throwable; an empty string when nothing was logged under
        // the tag.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }
}
