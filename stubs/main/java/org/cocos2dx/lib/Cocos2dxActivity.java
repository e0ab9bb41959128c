package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not here: it keeps the engine's context,
 * and its GL thread is the main thread.
 */
public abstract class Cocos2dxActivity extends ComponentActivity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
