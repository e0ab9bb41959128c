/*
 * Sets up the game's single activity: it publishes itself in static fields that other code reads,
 * shows a background frame as content, marks the engine loaded and runs the native calls waiting
 * for it. Then it starts the ads, the platform with a silent sign-in, and the device id log.
 * Activity results are passed on to the platform API as well as to the engine.
 */
package expert.shooter.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nortarix.global_module.Logger;
import com.nortarix.monetization.ads.AdsModule;

import expert.shooter.R;
import expert.shooter.api.Platform;
import expert.shooter.tools.NativeMethodsExecutorManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine's view, and the start of the ads and of the game platform.
 */
public class BubbleShooterOriginal extends Cocos2dxActivity {
    private static final String TAG = "BubbleShooterOriginal";
    /**
     * Set in onCreate and read by NativeMethodsExecutorManager, which needs it to reach the GL
     * thread.
     */
    public static BubbleShooterOriginal _activity;
    public static boolean isCocos2dxLoaded;
    public ViewGroup mActivityContentView;

    // Registered before the activity starts, as androidx.activity requires.
    private final ActivityResultLauncher<String> mRequestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> Logger.logmsg(TAG, "Permission granted [%b]", isGranted));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        mActivityContentView = new FrameLayout(this);
        mActivityContentView.setBackgroundResource(R.drawable.bg);
        setContentView(mActivityContentView);
        // Must be set before executeQueue, which returns without running anything while this is
        // false.
        isCocos2dxLoaded = true;
        // Calls queued for the C++ side before the engine was loaded run now.
        NativeMethodsExecutorManager.executeQueue();

        AdsModule.init(new BridgeInterfaceMethods());
        // Creates the instance that onActivityResult below forwards every result to.
        Platform.createApiInstance(this).silentSignIn();
        QaTool.getInstance().logDeviceId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Platform.getApiInstance().onActivityResult(requestCode, resultCode, data);
    }

    public ActivityResultLauncher<String> getRequestPermissionLauncher() {
        return mRequestPermissionLauncher;
    }
}
