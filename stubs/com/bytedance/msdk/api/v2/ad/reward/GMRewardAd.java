// Stand-in for the GroMore SDK (no registry serves it and no ad network can be reached here).
// A load fills unless loadError is set; the ad is ready from its load until it is shown. The test
// plays the player through click() and close() of the ad on screen. Callbacks are posted on the
// main looper, as the SDK calls back on the main thread.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

public class GMRewardAd {
    /** null: loads fill; else the next loads fail with it. */
    public static AdError loadError;
    /** The ad on screen. */
    public static GMRewardAd onScreen;

    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        final AdError error = loadError;
        post(() -> {
            if (error != null) {
                loadInfos.add(adUnitId + " failed: " + error.code);
                callback.onRewardVideoLoadFail(error);
                return;
            }
            loadInfos.add(adUnitId + " filled");
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        final boolean shown = ready;
        ready = false;
        post(() -> {
            if (shown) {
                onScreen = this;
                listener.onRewardedAdShow();
            } else {
                listener.onRewardedAdShowFail(new AdError(4001, "ad not ready"));
            }
        });
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Fixed "100.0" in this stub; GroMore reports the loaded ad's ecpm.
     */
    public String getPreEcpm() {
        return "100.0";
    }

    public void click() {
        post(() -> listener.onRewardClick());
    }

    /** The player closes the ad once it has played. */
    public void close() {
        post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
