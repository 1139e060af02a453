// Stand-in for com.google.android.gms.internal.zzail (an obfuscated Play services class, not
// served: no served gms or firebase jar has it). The app only calls runOnUiThread: run the task
// now when already on the main thread, otherwise post it to the main Looper.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class zzail {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private zzail() {}

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
