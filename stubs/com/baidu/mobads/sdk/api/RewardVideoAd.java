// Stand-in for the Baidu ad SDK (no registry serves it and no ad network can be reached here).
// A load fills unless loadError is set. The test plays the player through close() of the ad on
// screen. Callbacks are posted on the main looper, as the SDK calls back on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    /** null: loads fill; else the next loads fail with it. */
    public static String loadError;
    /** The ad on screen. */
    public static RewardVideoAd onScreen;

    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdClose();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String error = loadError;
        post(() -> {
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(error);
            }
        });
    }

    /**
     * Here show only marks the ad on screen; Baidu's SDK plays it.
     */
    public void show() {
        onScreen = this;
    }

    public void close() {
        post(listener::onAdClose);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
