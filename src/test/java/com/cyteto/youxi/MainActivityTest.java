/*
 * Tests MainActivity's start and the choice showRewardVideo makes among a ready TopOn ad, the
 * loading toast with a Baidu load, the GroMore screen and the lockout, plus jsEvent's move to the
 * UI thread. Each test launches through AppTest and steers the networks with their static
 * loadError before or after launch. idle() then delivers the posted load, show and close
 * callbacks.
 */
package com.cyteto.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.cyteto.youxi.sdk.AdCode;
import com.cyteto.youxi.sdk.RewardToponVideoLoadManager;
import com.cyteto.youxi.sdk.RewardVideoActivity;
import com.cyteto.youxi.sdk.RewardVideoLoadManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class MainActivityTest extends AppTest {
    @Test
    public void startShowsGameAndPreloadsAds() {
        launch();
        assertSame(activity, MainActivity.instance);
        assertNotNull(activity.sharedHelper);
        assertEquals("install-1", MainActivity.USERID);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertSame(activity, web.getJavascriptInterface("android"));
        // The preloads finish only when the looper runs their posted results.
        idle();
        assertTrue(RewardVideoLoadManager.loadSuccess);
        assertTrue(activity.rewardToponVideoLoadManager.isready());
    }

    @Test
    public void readyTopOnAdShowsWithUserIdAndReportsCloseAfterTenSeconds() {
        launch();
        activity.showRewardVideo();
        idle();
        // Set only when the posted show runs, so it is read after idle().
        ATRewardVideoAd ad = ATRewardVideoAd.onScreen;
        assertEquals("install-1", ad.localExtra.get("user_id"));
        assertEquals(1f, MainActivity.showNum, 0);
        // A close right after the show is too early: only the EARLY_CLOSE toast and no script;
        // with startitime ten seconds back the next close sends CLOSE.
        ad.close();
        idle();
        assertEquals(EARLY_CLOSE, lastToast());
        assertNull(lastJs());
        RewardToponVideoLoadManager.startitime = System.currentTimeMillis() - 10_000;
        ad.close();
        idle();
        assertEquals(CLOSE, lastJs());
    }

    @Test
    public void requestWhileNothingReadyToastsAndReloadsBaidu() {
        launch();
        activity.showRewardVideo();
        assertFalse(activity.rewardToponVideoLoadManager.isneedLoad());
        // The load started at play start fails while an earlier TopOn ad is cached: no Baidu load.
        ATRewardVideoAd.loadError = new AdError("no fill");
        idle();
        assertFalse(activity.rewardToponVideoLoadManager.isready());
        assertTrue(activity.rewardToponVideoLoadManager.isneedLoad());
        // With TopOn failed and nothing ready, the request toasts LOADING and starts the Baidu
        // load, so no further load is needed and idling makes an ad ready.
        activity.showRewardVideo();
        assertEquals(LOADING, lastToast());
        assertFalse(activity.rewardToponVideoLoadManager.isneedLoad());
        idle();
        assertTrue(activity.rewardToponVideoLoadManager.isready());
    }

    @Test
    public void bothNetworksFailedOpensGroMoreScreenUntilShowAdClears() {
        ATRewardVideoAd.loadError = new AdError("no fill");
        RewardVideoAd.loadError = "no fill";
        launch();
        idle();
        assertTrue(activity.rewardToponVideoLoadManager.isFail());
        activity.showRewardVideo();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        // The GroMore screen gets the device id as its userID extra.
        assertEquals("install-1", started.getStringExtra("userID"));
        // showAd clears isFail, so later requests stop opening the GroMore screen.
        activity.rewardToponVideoLoadManager.showAd();
        assertFalse(activity.rewardToponVideoLoadManager.isFail());
    }

    @Test
    public void lockoutHoldsAcrossRestartForThirtyMinutes() {
        launch();
        // 29 minutes is inside the window, so the relaunch starts locked; at 30 minutes the gap is
        // no longer below 30*60*1000, so the next request unlocks and shows an ad.
        activity.sharedHelper.save("clicktime", "" + (System.currentTimeMillis() - 29 * 60 * 1000));
        launch();
        idle();
        assertEquals(0, MainActivity.iscanad);
        activity.showRewardVideo();
        assertEquals(LOCKED, lastToast());
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onVideoError\"})", lastJs());
        activity.sharedHelper.save("clicktime", "" + (System.currentTimeMillis() - 30 * 60 * 1000));
        activity.showRewardVideo();
        idle();
        assertEquals(1, MainActivity.iscanad);
        assertEquals(1f, MainActivity.showNum, 0);
    }

    @Test
    public void jsEventRunsPageFunctionOnUiThread() throws InterruptedException {
        launch();
        // Called off the UI thread, as the page's bridge calls are; jsEvent posts the script, so
        // it appears only after idle().
        Thread bridge = new Thread(() -> MainActivity.jsEvent(AdCode.RewardVideoAd, "{\"event\":\"onAdShow\"}"));
        bridge.start();
        bridge.join();
        idle();
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onAdShow\"})", lastJs());
    }
}
