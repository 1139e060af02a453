package gg.allabex.app.util.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import gg.allabex.app.base.BaseApplication;

/**
 * Logging and short toasts from anywhere, without a Context. Everything goes to android.util.Log
 * under the tag "MyLog"; toasts use the application context and are posted to the main thread
 * when called from another thread.
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static void quickLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * For short-lived diagnostics; logged at verbose level.
     */
    public static void tempLog(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    /**
     * Shows String.valueOf(message) as a short toast and logs it too. Before the application is
     * created (no context yet) it is only logged.
     */
    public static void quickToast(Object message) {
        final String text = String.valueOf(message);
        quickLog("Toast: " + text);
        final Context context = BaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
