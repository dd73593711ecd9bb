// Stand-in for the TopOn SDK (no registry serves it and no ad network can be reached here).
package com.anythink.core.common;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * One pending load of an ad. I holds the pending h_2$2 until it runs; h_2$2$1 then hands the
 * result to the ad: loaded when error is null, else failed with it.
 */
public class h_2 {
    public Runnable I;
    final ATRewardVideoAd ad;
    final AdError error;

    public h_2(ATRewardVideoAd ad, AdError error) {
        this.ad = ad;
        this.error = error;
        I = new h_2$2(this);
        new Handler(Looper.getMainLooper()).post(I);
    }
}
