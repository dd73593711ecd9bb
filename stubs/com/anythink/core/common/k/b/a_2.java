// Stand-in for the TopOn SDK (no registry serves it and no ad network can be reached here).
package com.anythink.core.common.k.b;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared executor; it runs its work on the main thread.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
        handler.post(runnable);
    }
}
