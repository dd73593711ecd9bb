/*
 * Shared base of the Robolectric tests. Before each test it resets the ad SDK classes' load errors
 * and on-screen ads, the fail flags and MainActivity's counters; all are static and would carry
 * over between tests. launch() sets ANDROID_ID, checks that the launcher intent names MainActivity
 * and builds it through setup. idle() runs the posted main-looper work, where ad callbacks and
 * jsEvent land, and lastJs and lastToast read what the page and the user last got.
 */
package com.cyteto.youxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.cyteto.youxi.adapter.baidu.RewardVideoBaiDuManager;
import com.cyteto.youxi.sdk.RewardToponVideoLoadManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launches the app as its launcher does; the ad networks are played through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String LOADING = "广告正在加载中,请稍候!";
    static final String LOCKED = "点击广告过于频繁，请过30分钟再来玩游戏";
    static final String EARLY_CLOSE = "广告展示时间不足10秒!";
    /**
     * The exact script a TopOn or Baidu close sends: the type is quoted and the JSON object is
     * passed as it is.
     */
    static final String CLOSE = "jsEvent('RewardVideoAd',{\"event\":\"onAdClose\",\"preEcpm\":\"-1.0\"})";
    MainActivity activity;

    @Before
    public void resetNetworksAndCounters() {
        GMRewardAd.loadError = null;
        ATRewardVideoAd.loadError = null;
        RewardVideoAd.loadError = null;
        ATRewardVideoAd.onScreen = null;
        RewardVideoAd.onScreen = null;
        RewardToponVideoLoadManager.isFail = false;
        RewardVideoBaiDuManager.isFail = false;
        MainActivity.showNum = 0;
        MainActivity.clickNum = 0;
        MainActivity.clickShortNum = 0;
    }

    void launch() {
        // Set before the activity is built, because onCreate reads ANDROID_ID into
        // MainActivity.USERID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "install-1");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyteto.youxi");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String lastJs() {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
