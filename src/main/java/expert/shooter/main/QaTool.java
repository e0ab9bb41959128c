/*
 * Decides whether the current device may use QA features, keyed by its Android ID. A fixed map of
 * IDs answers yes straight away. Otherwise remote config is asked on every call, but only its
 * first answer is cached and returned from then on. The ID is read through the main activity, and
 * a fixed marker string stands in when the activity is missing, destroyed or finishing.
 * showToastNotQa shows the refusal dialog on the UI thread.
 */
package expert.shooter.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import expert.shooter.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class QaTool {

    /**
     * Three-state cache: 0 means remote config has not been asked yet, 1 means authorised, -1
     * means not authorised; it never returns to 0.
     */
    private static byte mIsQaDevice = 0;

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass, which is then wrapped
     * read-only; only the keys are looked up.
     */
    private static final Map<String, String> DEVICES = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("0b13a95b3154e408", "TesterA");
        put("0d48276fc9c23a46", "TesterB");
        put("72fed27c4ecfbee7", "TesterA");
        put("c02f26b5740444e2", "TesterA");
    }});

    /**
     * Weak reference, so the instance can be collected; getInstance makes a new one whenever it
     * has been cleared.
     */
    private static WeakReference<QaTool > sInstance;

    private static Activity getActivity()
    {
        return BubbleShooterOriginal._activity;
    }

    private String getAndroidId()
    {
        Activity activity = getActivity();
        // A destroyed or finishing activity is treated like a missing one, so its context is not
        // used.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
        {
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null)
            {
                ContentResolver contentResolver = applicationContext.getContentResolver();
                if (contentResolver != null)
                {
                    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
                }
            }
        }

        // This marker is not a key of the fixed map, so a device without a readable ID falls
        // through to remote config.
        return "Unknown_android_id";
    }

    public static QaTool getInstance() {
        // The field is copied into a local once, so both null checks look at the same reference.
        final WeakReference<QaTool> sInstance = QaTool.sInstance;
        if ((sInstance == null) || (sInstance.get() == null)) {
            QaTool.sInstance = new WeakReference<>( new QaTool());
        }

        return QaTool.sInstance.get();

    }

    public static boolean isQaDevice() {

        String androidId = QaTool.getInstance().getAndroidId();

            Log.i("nortarix_android_id", String.format(Locale.getDefault(), "C++ is asking JAVA if device with id [%s] is authorized for QA", androidId));

        // Fixed-map devices return before remote config is consulted, and they leave the cache
        // untouched.
        if (DEVICES.containsKey(androidId)) {
            Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Hardcoded devices ID's map contain a device with id [%s]", androidId));
            return true;
        }
        Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Hardcoded devices ID's map does not contain a device with id [%s]", androidId));

        // Remote config is queried even when the cache is already set; after the first call its
        // answer only feeds the log.
        boolean fireBaseSaysDeviceIsAuthorized = RemoteConfigManger.getInstance().isQaDevice(androidId);

        // Cache the first remote config answer; later calls only log it
        if (0 == mIsQaDevice) {
                Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Member [mIsQaDevice] has not been initialized and is [%b]. Firebase says that device ID [%s] is %s for QA", fireBaseSaysDeviceIsAuthorized, androidId, fireBaseSaysDeviceIsAuthorized ? "authorized" : "not authorized"));
            // Example: if the first answer is false, mIsQaDevice becomes -1, and the method keeps
            // returning false even if remote config later says true.
            mIsQaDevice = fireBaseSaysDeviceIsAuthorized ? (byte) 1 : (byte) -1;
        }
        else {
                Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Member [mIsQaDevice] has been initialized and is [%b]. Firebase says that device ID [%s] is %s for QA", fireBaseSaysDeviceIsAuthorized, androidId, fireBaseSaysDeviceIsAuthorized ? "authorized" : "not authorized"));
        }

        return (1 == mIsQaDevice);
    }

    public static void showToastNotQa() {

        // The dialog has to be built on the UI thread, so it is posted there. Its only button
        // dismisses it, and setCancelable(false) keeps back presses from closing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Device not authorized for cheats")
                        .setMessage("This device is not authorized for cheats.\nAdd device id in Firebase to enable it")
                        .setNegativeButton("NO", null)		//Do nothing on no
                        .setIcon(R.drawable.ic_launcher)
                        .setCancelable(false)
                        .show();
            }

        });
    }

    /**
     * Logs the same ID the QA check uses, including the marker string when the activity is
     * unavailable.
     */
    public void logDeviceId()
    {
        Log.i("nortarix_android_id", String.format(Locale.getDefault(), "Device id is [%s]", getAndroidId()));
    }
}
