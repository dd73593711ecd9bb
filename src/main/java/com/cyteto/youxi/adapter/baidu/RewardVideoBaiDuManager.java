/*
 * Wraps one Baidu rewarded video: initMa builds the ad with its listener, loadAd starts a load,
 * and isReady and isneedReload read the two flags that the listener and showLoadedVideo keep.
 * initMa must run first, since the other methods use mRewardVideoAd. A close reaches the page as
 * onAdClose with preEcpm -1.0 through MainActivity.jsEvent.
 */
package com.cyteto.youxi.adapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.cyteto.youxi.MainActivity;
import com.cyteto.youxi.sdk.AdCode;
import com.google.gson.JsonObject;

/**
 * Baidu rewarded video, the fallback of RewardToponVideoLoadManager when TopOn fails.
 */
public class RewardVideoBaiDuManager {
    private static final String TAG = "RewardVideoBaiDuManager";
    /**
     * Static, so it is shared by all instances and outlives this one; within this class only
     * onAdFailed sets it.
     */
    public static boolean isFail=false;
    private RewardVideoAd mRewardVideoAd;
    private boolean isLoading=false;
    private boolean isLoaded=false;

    public void initMa(Activity activity){
        mRewardVideoAd=new RewardVideoAd(activity, AdCode.baidu_vidieid, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                isLoading=false;
                isLoaded=true;
            }

            @Override
            public void onAdFailed(String reason) {
                Log.e(TAG,"onAdFailed:"+reason);
                isLoading=false;
                isLoaded=false;
                isFail=true;
            }

            @Override
            public void onAdClose() {
                JsonObject b=new JsonObject();
                b.addProperty("event","onAdClose");
                b.addProperty("preEcpm","-1.0");
                MainActivity.jsEvent(AdCode.RewardVideoAd,b.toString());
            }
        });
    }

    public void loadAd(){
        isLoading=true;
        isLoaded=false;
        mRewardVideoAd.load();
    }

    /**
     * Ready while a loaded ad has not been shown.
     */
    public boolean isReady(){
        return isLoaded;
    }

    /**
     * A reload is needed when the ad is neither loading nor ready.
     */
    public boolean isneedReload(){
        return !isLoading&&!isLoaded;
    }

    public void showLoadedVideo(){
        // Clearing isLoaded before the show makes isReady false and isneedReload true, so the same
        // ad is not shown twice and the next check asks for a new load.
        isLoaded=false;
        mRewardVideoAd.show();
    }
}
