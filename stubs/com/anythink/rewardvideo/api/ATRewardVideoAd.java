// Stand-in for the TopOn SDK (no registry serves it and no ad network can be reached here).
// A load fills unless loadError is set, its result reaching the listener through h_2; the ad is
// ready from its load until it is shown. The test plays the player through click() and close() of
// the ad on screen. Callbacks run on the main looper, as the SDK calls back on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h_2;

import java.util.Map;

public class ATRewardVideoAd {
    /** null: loads fill; else the next loads fail with it. */
    public static AdError loadError;
    /** The ad on screen. */
    public static ATRewardVideoAd onScreen;

    public Map<String, Object> localExtra;
    private final ATAdInfo adInfo = new ATAdInfo(100.0);
    private ATRewardVideoListener listener;
    private boolean ready;

    /**
     * context and placementId are ignored in this stub; the TopOn SDK loads that placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        new h_2(this, loadError);
    }

    /** Called by the pending load with its result. */
    public void onLoadResult(AdError error) {
        if (error == null) {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready ? adInfo : null);
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        onScreen = this;
        post(() -> listener.onRewardedVideoAdPlayStart(adInfo));
    }

    public void click() {
        post(() -> listener.onRewardedVideoAdPlayClicked(adInfo));
    }

    public void close() {
        post(() -> listener.onRewardedVideoAdClosed(adInfo));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
