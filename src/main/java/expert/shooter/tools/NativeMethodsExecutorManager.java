/*
 * Calls meant for the game's C++ side wait in a static thread-safe queue; each add tries to drain
 * it, and so does the activity once loaded. A drain posts one task to the GL thread that polls
 * until the queue is empty, so calls added meanwhile run too, in arrival order.
 */
package expert.shooter.tools;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import expert.shooter.main.BubbleShooterOriginal;

/**
 * Queues calls to the game's C++ side and runs them on the engine's GL thread once the engine is
 * loaded. Each call is a static method, found by reflection.
 */
public class NativeMethodsExecutorManager {
    private static final String TAG = "CallBackExecutorManager";
    private static final Queue<NativeCall> sQueue = new ConcurrentLinkedQueue<>();

    public static void addToQueue(String classType, String method, Class[] classParam, Object[] values) {
        sQueue.add(new NativeCall(classType, method, classParam, values));
        // Runs at once if the engine is already loaded; otherwise the call waits for the
        // activity's own executeQueue.
        executeQueue();
    }

    /** Does nothing until the engine is loaded; the calls stay queued. */
    public static void executeQueue() {
        BubbleShooterOriginal activity = BubbleShooterOriginal._activity;
        if (!BubbleShooterOriginal.isCocos2dxLoaded || activity == null) {
            return;
        }
        activity.runOnGLThread(() -> {
            // Polling takes each call out as it runs, so two posted drains never run the same call
            // twice.
            for (NativeCall call = sQueue.poll(); call != null; call = sQueue.poll()) {
                call.invoke();
            }
        });
    }

    private static class NativeCall {
        private final String mClassType;
        private final String mMethod;
        private final Class[] mClassParam;
        private final Object[] mValues;

        NativeCall(String classType, String method, Class[] classParam, Object[] values) {
            mClassType = classType;
            mMethod = method;
            mClassParam = classParam;
            mValues = values;
        }

        void invoke() {
            try {
                // The null receiver invokes a static method; null parameter types and values mean
                // a method with no parameters.
                Class.forName(mClassType).getDeclaredMethod(mMethod, mClassParam).invoke(null, mValues);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Native call " + mClassType + "." + mMethod + " failed", e);
            }
        }
    }
}
