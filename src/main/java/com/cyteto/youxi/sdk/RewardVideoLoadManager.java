/*
 * Loads the shared rewarded ad that RewardVideoActivity later shows. loadAd replaces the static
 * mttRewardAd, resets loadSuccess and errmsg, sets state to 1, builds a muted slot with reward
 * metadata and the user ID, and starts the load. The callbacks set loadSuccess on load or cache. A
 * failure sets state back to 0, counts it in prenum0, and stores an onVideoError JSON in errmsg. A
 * success leaves state at 1 until RewardVideoActivity resets it before showing.
 */
package com.cyteto.youxi.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.cyteto.youxi.MainActivity;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoLoadManager {
    private static final String TAG = "RewardVideoLoadManager";
    public static String userID;
    public static boolean loadSuccess=false;
    /**
     * Counts failed loads; it is only incremented here.
     */
    public static int prenum0=0;
    /**
     * Null while a load is pending or after a success; holds the error JSON after a failure.
     */
    public static JsonObject errmsg=null;
    public static int state=0;

    public static GMRewardAd mttRewardAd;
    /**
     * Each call creates a new GMRewardAd, so mttRewardAd refers to the most recent request.
     */
    public static void loadAd(String codeId, int orientation, Activity activity){
        mttRewardAd = new GMRewardAd(activity, codeId);
        loadSuccess=false;
        // Clearing the error lets RewardVideoActivity show its loading toast instead of reporting
        // a stale error.
        errmsg=null;
        state=1;
        userID=MainActivity.USERID;

        //创建广告请求参数AdSlot
        Map<String,String> customData=new HashMap<>();
        // Per-network custom data entries passed through the slot.
        customData.put("pangle","pangle media_extra");
        customData.put("gdt","gdt custom data");
        customData.put("ks","ks custom data");
        // The ad is requested muted with volume 0, a reward amount of 5000, and the caller's
        // orientation.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("钻石") //奖励的名称
                .setRewardAmount(5000)   //奖励的数量
                .setUserID(MainActivity.USERID)//用户id
                .setUseSurfaceView (true)
                .setOrientation(orientation) //设置广告视频方向
                .build();
        mttRewardAd.loadAd(adSlot,new GMRewardedAdLoadCallback(){

            @Override
            public void onRewardVideoLoadFail (AdError adError){

                loadSuccess=false;
                state=0;
                prenum0++;
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                RewardVideoActivity.preCpm="0.0";
                Toast.makeText(MainActivity.instance,"错误码--"+adError.code+"___"+adError.message,Toast.LENGTH_SHORT).show();
                JsonObject a=new JsonObject();
                a.addProperty("event","onVideoError");
                // Error code 40042 adds a message about the request-frequency limit; other codes
                // send only the event.
                if(adError.code==40042){
                    a.addProperty("msg","你请求广告太频繁了!最少需要间隔60秒请求1次");
                }
                errmsg=a;
                if(mttRewardAd!=null) {
                    Log.d(RewardVideoLoadManager.TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }


            @Override
            public void onRewardVideoAdLoad (){
                // Either this callback or onRewardVideoCached marks the load successful;
                // RewardVideoActivity still checks isReady before showing.
                loadSuccess=true;
                Log.e(TAG, "load RewardVideo ad success !"+mttRewardAd.isReady());
                if(mttRewardAd!=null) {
                    Log.d(RewardVideoLoadManager.TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoCached (){
                Log.d(TAG, "onRewardVideoCached...."+"缓存成功"+mttRewardAd.isReady());
                loadSuccess=true;
            }
        });
    }
}
