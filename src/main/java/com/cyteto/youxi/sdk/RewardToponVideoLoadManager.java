/*
 * Manages a rewarded video from the anythink SDK, with a RewardVideoBaiDuManager instance as a
 * fallback source. loadAd creates the ATRewardVideoAd and its listener once, then starts a load on
 * every call. The static flags loadSuccess, isLoading and isFail record load state, and isready,
 * isneedLoad and isFail read them. When a load fails, the listener starts the fallback load.
 * showAd plays whichever source is ready, then requests the next anythink ad and clears both fail
 * flags. The close and click callbacks report to MainActivity.jsEvent and apply click-frequency
 * limits using counters kept on MainActivity.
 */
package com.cyteto.youxi.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cyteto.youxi.MainActivity;
import com.cyteto.youxi.adapter.baidu.RewardVideoBaiDuManager;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class RewardToponVideoLoadManager {
    private static final String TAG = "RewardToponVideoLoadManager";
    /**
     * Written from the top-ranked ad's status after each successful load; nothing in this class
     * reads it back.
     */
    private double ecpm = 0;
    public static String userID;
    /**
     * Static, so every instance shares the same state; set true only by onRewardedVideoAdLoaded,
     * and cleared when a load starts, fails or playback begins.
     */
    public static boolean loadSuccess=false;
    public static boolean isLoading=false;
    public static boolean isFail=false;
    public static int prenum0=0;
    public static JsonObject errmsg=null;
    public static int state=0;
    public static long startitime;
    /**
     * Each instance owns its own fallback manager, but the fallback's isFail flag is static and
     * shared.
     */
    RewardVideoBaiDuManager bgVideomanager=new RewardVideoBaiDuManager();
    /**
     * Initialises the fallback manager against the given activity before loading; it is started
     * from the anythink failure callback.
     */
    public void loadVidoeBaiduAd(Activity activity){

        bgVideomanager.initMa(activity);
        bgVideomanager.loadAd();

    }
    /**
     * True only when no anythink load is in flight and the fallback reports that it needs a
     * reload.
     */
    public boolean isneedLoad(){
        if(!isLoading&&bgVideomanager!=null&&bgVideomanager.isneedReload()) {
            return true;
        }
        return false;
    }
    /**
     * Both sources must have failed since the last showAd, because showAd clears both flags.
     */
    public boolean isFail(){
        return RewardVideoBaiDuManager.isFail&&isFail;
    }
    /**
     * A successful anythink load takes precedence; otherwise readiness comes from the fallback.
     */
    public boolean isready(){
        if(loadSuccess){
            return true;
        }
        if(bgVideomanager!=null){
            return bgVideomanager.isReady();
        }
        return false;
    }
    ATRewardVideoAd mRewardVideoAd;
    private Activity activity;
    /**
     * The ad object, listener and stored activity are set only on the first call, so later calls
     * keep the first context; each call still sets the extras and starts a new load.
     */
    public void loadAd(final Activity context){
        loadSuccess=false;
        if (mRewardVideoAd == null) {
            this.activity=context;
            mRewardVideoAd = new ATRewardVideoAd(context, AdCode.topon_vidieid);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e("","onRewardedVideoAdLoaded:");

                    loadSuccess=true;
                    isLoading=false;
                    // eCPM is read from the top-ranked cached ad after the load completes.
                    ATAdStatusInfo info=mRewardVideoAd.checkAdStatus();
                    Log.e("","_info.getATTopAdInfo().getEcpm()==="+info.getATTopAdInfo().getEcpm());
                    ecpm=info.getATTopAdInfo().getEcpm();

                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e("","onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
                    loadSuccess=false;
                    state++;
                    isLoading=false;
                    isFail=true;
                    // The fallback is started only when anythink has no ready ad to play.
                    if(mRewardVideoAd!=null&&!mRewardVideoAd.isAdReady()) {
                        loadVidoeBaiduAd(context);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    // Preloads the next ad while this one plays and records the start time that
                    // the 10-second rule in onRewardedVideoAdClosed checks.
                    loadSuccess=false;
                    mRewardVideoAd.load();
                    isLoading=true;
                    startitime=System.currentTimeMillis();
                    MainActivity.showNum++;
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {//广告关闭
                    Log.e("","广告关闭:");
                    JsonObject b=new JsonObject();
                    b.addProperty("event","onAdClose");
                    b.addProperty("preEcpm","-1.0");
                    // The close event is sent only after at least 10 s of play. Example: a close 7
                    // s after the start shows the toast only, while a close at 12 s calls jsEvent.
                    if(System.currentTimeMillis()-startitime<10*1000){
                        Toast.makeText(activity,"广告展示时间不足10秒!",Toast.LENGTH_SHORT).show();
                    }else{
                        MainActivity.jsEvent(AdCode.RewardVideoAd,b.toString());
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    MainActivity.clickNum++;
                    // The first click opens a 2-minute window. A click after the window resets the
                    // count to 0, so the next click opens a fresh window.
                    if(MainActivity.clickShortNum==0){
                        MainActivity.clickShortTime=System.currentTimeMillis();
                    }
                    MainActivity.clickShortNum++;
                    if(System.currentTimeMillis()-MainActivity.clickShortTime<2*60*1000) {
                        // Within the window, the 3rd and 4th clicks warn, and the 5th or later
                        // blocks ads by setting iscanad to 0 and saving the click time.
                        if(MainActivity.clickShortNum>=5) {
                            Toast.makeText(activity, "点击广告过于频繁，请过30分钟再来玩游戏", Toast.LENGTH_SHORT).show();
                            MainActivity.iscanad=0;
                            MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
                        }else if(MainActivity.clickShortNum>=3){
                            Toast.makeText(activity,"点击广告过于频繁，警告1次",Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        MainActivity.clickShortNum=0;
                    }
                    // Overall checks run in order and only the first match acts: a click/show
                    // ratio above 0.15 after more than 30 shows, or more than 10 clicks, blocks
                    // ads; the same ratio after more than 20 shows, or more than 6 clicks, only
                    // warns.
                    if(MainActivity.showNum>30&&MainActivity.clickNum/MainActivity.showNum>0.15){
                        Toast.makeText(activity,"点击广告过于频繁，请过30分钟再来玩游戏",Toast.LENGTH_SHORT).show();
                        MainActivity.iscanad=0;
                        MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
                    }else if(MainActivity.clickNum>10){
                        Toast.makeText(activity,"点击广告过于频繁，请过30分钟再来玩游戏",Toast.LENGTH_SHORT).show();
                        MainActivity.iscanad=0;
                        MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
                    }else if(MainActivity.showNum>20&&MainActivity.clickNum/MainActivity.showNum>0.15) {
                        Toast.makeText(activity, "点击广告过于频繁，警告1次", Toast.LENGTH_SHORT).show();
                    }else if(MainActivity.clickNum>6){
                        Toast.makeText(activity,"点击广告过于频繁，警告1次",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onReward(ATAdInfo entity) {
                }
            });
        }
        Map<String, Object> extra = new HashMap<String, Object>();
        // The user ID is attached as a local extra before each load.
        extra.put("user_id", MainActivity.USERID);
        extra.put("user_custom_data", "test_userdata_001");
        mRewardVideoAd.setLocalExtra(extra);


        // isLoading is set only after the load request is issued; the callbacks clear it.
        mRewardVideoAd.load();
        isLoading=true;
    }
    /**
     * Plays the anythink ad if ready, else the fallback if ready; if neither is ready nothing
     * plays. In every case a new anythink load then starts and both fail flags are reset.
     */
    public  void showAd(){
        if(mRewardVideoAd!=null&&mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
            loadSuccess=false;
            isLoading=false;
        }else{
            if(bgVideomanager!=null&&bgVideomanager.isReady()){
                isLoading=false;
                bgVideomanager.showLoadedVideo();
            }
        }
        // Because mRewardVideoAd already exists by now, this reuses the first activity rather than
        // MainActivity.instance.
        loadAd(MainActivity.instance);
        isFail=false;
        RewardVideoBaiDuManager.isFail=false;
    }
}
