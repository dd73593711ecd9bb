/*
 * Tests the GroMore path: the preload kept by RewardVideoLoadManager and the RewardVideoActivity
 * screen the game opens once TopOn and Baidu have both failed. openScreen makes both loads fail,
 * launches, requests a video and builds the screen from the intent MainActivity started. The tests
 * then drive the on-screen GMRewardAd and check the script sent to the page, the toasts, and
 * MainActivity's counters and lockout.
 */
package com.cyteto.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.cyteto.youxi.sdk.AdCode;
import com.cyteto.youxi.sdk.RewardVideoActivity;
import com.cyteto.youxi.sdk.RewardVideoLoadManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class GroMoreTest extends AppTest {
    /** The game's request once TopOn and Baidu both failed opens the GroMore screen. */
    RewardVideoActivity openScreen() {
        // Set before launch, because onCreate starts the loads whose failures decide that the
        // request opens the GroMore screen.
        ATRewardVideoAd.loadError = new com.anythink.core.api.AdError("no fill");
        RewardVideoAd.loadError = "no fill";
        launch();
        activity.showRewardVideo();
        return Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void preloadFillsOrKeepsItsError() {
        launch();
        assertTrue(RewardVideoLoadManager.loadSuccess);
        // A failed reload clears loadSuccess, sets state to 0 and preCpm to 0.0, toasts code and
        // message, and keeps an onVideoError errmsg; code 40042 keeps a msg, code 20001 below does
        // not.
        GMRewardAd.loadError = new AdError(40042, "too often");
        RewardVideoLoadManager.loadAd(AdCode.vidieid, 1, activity);
        idle();
        assertFalse(RewardVideoLoadManager.loadSuccess);
        assertEquals(0, RewardVideoLoadManager.state);
        assertEquals("0.0", RewardVideoActivity.preCpm);
        assertEquals("错误码--40042___too often", lastToast());
        assertEquals("onVideoError", RewardVideoLoadManager.errmsg.get("event").getAsString());
        assertTrue(RewardVideoLoadManager.errmsg.has("msg"));
        GMRewardAd.loadError = new AdError(20001, "no fill");
        RewardVideoLoadManager.loadAd(AdCode.vidieid, 1, activity);
        idle();
        assertFalse(RewardVideoLoadManager.errmsg.has("msg"));
    }

    @Test
    public void readyAdShowsAndReloadsTenSecondsLater() {
        RewardVideoActivity screen = openScreen();
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onAdShow\"})", lastJs());
        assertTrue(screen.isFinishing());
        assertEquals(1f, MainActivity.showNum, 0);
        GMRewardAd shown = RewardVideoLoadManager.mttRewardAd;
        // Ten seconds after the show a reload runs, so mttRewardAd is then a new, loaded ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotSame(shown, RewardVideoLoadManager.mttRewardAd);
        assertTrue(RewardVideoLoadManager.loadSuccess);
    }

    @Test
    public void storedErrorIsSentElseLoadingToast() {
        GMRewardAd.loadError = new AdError(20001, "no fill");
        RewardVideoActivity screen = openScreen();
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onVideoError\"})", lastJs());
        assertTrue(screen.isFinishing());
        // Reloading without idling leaves the load pending, so a new screen toasts LOADING and
        // stays open.
        RewardVideoLoadManager.loadAd(AdCode.vidieid, 1, activity);
        screen = Robolectric.buildActivity(RewardVideoActivity.class, screen.getIntent()).create().get();
        assertEquals(LOADING, lastToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closeIsReportedOnlyTenSecondsAfterShow() {
        openScreen();
        GMRewardAd.onScreen.close();
        idle();
        assertEquals(EARLY_CLOSE, lastToast());
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onVideoComplete\"})", lastJs());
        // Moving startitime ten seconds back makes this close long enough to report onAdClose; the
        // first close only toasted EARLY_CLOSE.
        RewardVideoActivity.startitime = System.currentTimeMillis() - 10_000;
        GMRewardAd.onScreen.close();
        idle();
        assertTrue(lastJs().contains("\"event\":\"onAdClose\""));
    }

    @Test
    public void showFailureSendsVideoError() {
        RewardVideoActivity screen = openScreen();
        // The ad was already shown and is no longer ready, so this show fails and the page gets
        // onVideoError.
        GMRewardAd.onScreen.showRewardAd(screen);
        idle();
        assertEquals("jsEvent('RewardVideoAd',{\"event\":\"onVideoError\"})", lastJs());
    }

    @Test
    public void ninthQuickClickLocksAdsOut() {
        openScreen();
        // Eight quick clicks stay under the lockout; the ninth sets iscanad to 0 and saves
        // clicktime.
        for (int i = 0; i < 8; i++) {
            GMRewardAd.onScreen.click();
        }
        idle();
        assertEquals(1, MainActivity.iscanad);
        GMRewardAd.onScreen.click();
        idle();
        assertEquals(0, MainActivity.iscanad);
        assertFalse(activity.sharedHelper.read("clicktime").isEmpty());
    }
}
