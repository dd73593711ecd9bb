/*
 * Tests TopOn's fallback to Baidu when its load fails, and the click rules that warn and then lock
 * ads out, driven through clicks on the on-screen ATRewardVideoAd and MainActivity's static
 * counters.
 */
package com.cyteto.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import org.junit.Test;

public class TopOnTest extends AppTest {
    static final String WARNING = "点击广告过于频繁，警告1次";

    @Test
    public void toponErrorFallsBackToBaidu() {
        ATRewardVideoAd.loadError = new AdError("no fill");
        launch();
        // Even with TopOn failed the manager reports ready and not failed, as Baidu has loaded;
        // the request shows Baidu, whose close sends CLOSE.
        assertTrue(activity.rewardToponVideoLoadManager.isready());
        assertFalse(activity.rewardToponVideoLoadManager.isFail());
        activity.showRewardVideo();
        RewardVideoAd.onScreen.close();
        idle();
        assertEquals(CLOSE, lastJs());
    }

    @Test
    public void quickClicksWarnThenLockOutAndRatioWarnsAfterTwentyShows() {
        launch();
        activity.showRewardVideo();
        idle();
        ATRewardVideoAd ad = ATRewardVideoAd.onScreen;
        // Two quick clicks pass silently, the third warns and the fifth locks out.
        ad.click();
        ad.click();
        idle();
        assertNull(lastToast());
        ad.click();
        idle();
        assertEquals(WARNING, lastToast());
        ad.click();
        ad.click();
        idle();
        assertEquals(LOCKED, lastToast());
        assertEquals(0, MainActivity.iscanad);
        assertFalse(activity.sharedHelper.read("clicktime").isEmpty());
        // With 21 shows, 3 clicks and no quick clicks counted, the warning can only come from the
        // click-to-show ratio.
        MainActivity.showNum = 21;
        MainActivity.clickNum = 3;
        MainActivity.clickShortNum = 0;
        ad.click();
        idle();
        assertEquals(WARNING, lastToast());
    }
}
