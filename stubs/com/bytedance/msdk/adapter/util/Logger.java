// Stand-in for the GroMore SDK (no registry serves it and no ad network can be reached here).
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
