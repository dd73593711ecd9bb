/*
 * Hosts the display of the GMRewardAd preloaded by RewardVideoLoadManager. onCreate reads the
 * intent extras, then checks the manager's static loadSuccess and ad. If the ad is ready, it
 * attaches mTTRewardedAdListener, shows it, and schedules the next preload 10 s later. Otherwise
 * it sends the manager's stored errmsg to MainActivity and finishes, or shows a loading toast. The
 * listener forwards show, fail, close and complete events as JSON through MainActivity.jsEvent,
 * finishes the activity, and applies its own click-frequency limits.
 */
package com.cyteto.youxi.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cyteto.youxi.MainActivity;
import com.cyteto.youxi.R;
import com.google.gson.JsonObject;

public class RewardVideoActivity extends Activity {

    private static final String TAG = "RewardVideoActivity";

    private boolean mIsExpress = false; //是否请求模板广告
    private TTRewardVideoAd mttRewardVideoAd;
    private GMRewardAd mttRewardAd;
    /**
     * Static because it is set when the ad is shown and compared when it closes, after this
     * activity may already have finished.
     */
    public static long startitime;
    private String userID;

    /**
     * Holds the preEcpm of the last shown ad; RewardVideoLoadManager sets it to "0.0" when a load
     * fails.
     */
    public static String preCpm="10000";

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        getExtraInfo();
        getExtraAndload();
    }


    /**
     * With no intent, the defaults stay: not express and a null userID.
     */
    private void getExtraInfo(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
        userID=intent.getStringExtra("userID");
    }
    private boolean loadSuccess;
    /**
     * Three outcomes: show the ready ad; report a stored error and finish; or toast that loading
     * is in progress and leave the activity open.
     */
    private void getExtraAndload(){

        loadSuccess=RewardVideoLoadManager.loadSuccess;
        if (loadSuccess) {
            mttRewardAd=RewardVideoLoadManager.mttRewardAd;
            if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
                // state is reset to 0 before showing. The delayed reload below runs only if state
                // is still 0, so a load started within those 10 s (which sets state to 1) is not
                // requested twice.
                RewardVideoLoadManager.state=0;
                mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
                mttRewardAd.showRewardAd(this);

                Logger.e("AppConst.TAG", "adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                        + mttRewardAd.getAdNetworkRitId() + "   preEcpm: " + mttRewardAd.getPreEcpm());

                preCpm=mttRewardAd.getPreEcpm();
                //延时10秒加载
                new Handler().postDelayed
                        (new Runnable() {
                             @Override
                             public void run() {
                                 if (RewardVideoLoadManager.state == 0) {
                                     RewardVideoLoadManager.userID=userID;
                                     // Passes orientation 1 and the userID taken from the intent.
                                     RewardVideoLoadManager.loadAd(AdCode.vidieid, 1, RewardVideoActivity.this);
                                 }
                             }
                         },10*1000);
                // Returning here skips the error handling for the not-loaded case below.
                return;
            }else{
                // Reached when loadSuccess is true but the ad is missing or not yet ready.
                Log.d("","loadSuccess="+loadSuccess+",mttRewardAd="+mttRewardAd+", mttRewardAd.isReady():"+(mttRewardAd!=null&&mttRewardAd.isReady()));
                if(RewardVideoLoadManager.errmsg!=null) {
                    MainActivity.jsEvent(AdCode.RewardVideoAd, RewardVideoLoadManager.errmsg.toString());
                    RewardVideoLoadManager.state=0;
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),"广告正在加载中,请稍候!",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        // Reached when loadSuccess is false: a non-null errmsg means the last load failed; null
        // means a load is still pending.
        if(RewardVideoLoadManager.errmsg!=null) {
            MainActivity.jsEvent(AdCode.RewardVideoAd, RewardVideoLoadManager.errmsg.toString());
            finish();
        }else{
            Toast.makeText(getApplicationContext(),"广告正在加载中,请稍候!",Toast.LENGTH_SHORT).show();
        }
    }

    private GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            TToast.show(RewardVideoActivity.this, "preEcpm:"+mttRewardAd.getPreEcpm());
            JsonObject a=new JsonObject();
            a.addProperty("event","onAdShow");
            MainActivity.jsEvent(AdCode.RewardVideoAd,a.toString());
            finish();
            startitime = System.currentTimeMillis();
            Log.d(TAG, "onRewardedAdShow");
            MainActivity.showNum++;
        }

        @Override
        public void onRewardedAdShowFail(AdError adError){
            // When adError is null, the toast and log show code 0 and an empty message.
            int code = 0;
            String msg = "";
            if (adError != null) {
                code = adError.thirdSdkErrorCode;
                msg = adError.thirdSdkErrorMessage;
            }
            TToast.show(RewardVideoActivity.this, "激励onRewardedAdShowFail！ errCode: " + code + ", errMsg: " + msg);
            Log.d(TAG, "onRewardedAdShowFail, errCode: " + code + ", errMsg: " + msg);
            JsonObject a=new JsonObject();
            a.addProperty("event","onVideoError");
            MainActivity.jsEvent(AdCode.RewardVideoAd,a.toString());
            finish();
        }

        @Override
        public void onRewardClick(){
            Log.d(TAG, "onRewardClick");
            MainActivity.clickNum++;
            if(MainActivity.clickShortNum==0){
                MainActivity.clickShortTime=System.currentTimeMillis();
            }
            MainActivity.clickShortNum++;
            if(System.currentTimeMillis()-MainActivity.clickShortTime<2*60*1000) {
                if(MainActivity.clickShortNum>8) {
                    Toast.makeText(getApplicationContext(), "点击广告过于频繁，请过30分钟再来玩游戏", Toast.LENGTH_SHORT).show();
                    MainActivity.iscanad=0;
                    MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
                }
            }else{
                MainActivity.clickShortNum=0;
            }
            if(MainActivity.showNum>50&&MainActivity.clickNum/MainActivity.showNum>0.3){
                Toast.makeText(getApplicationContext(),"点击广告过于频繁，请过30分钟再来玩游戏",Toast.LENGTH_SHORT).show();
                MainActivity.iscanad=0;
                MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
            }else if(MainActivity.clickNum>20){
                Toast.makeText(getApplicationContext(),"点击广告过于频繁，请过30分钟再来玩游戏",Toast.LENGTH_SHORT).show();
                MainActivity.iscanad=0;
                MainActivity.instance.sharedHelper.save("clicktime",""+System.currentTimeMillis());
            }
        }

        @Override
        public void onRewardedAdClosed(){
            Log.d(TAG, "onRewardedAdClosed");
            TToast.show(RewardVideoActivity.this, "激励onRewardedAdClosed！");
            JsonObject a=new JsonObject();
            a.addProperty("event","onAdClose");
            a.addProperty("preEcpm","-1.0");
            a.addProperty("FullAd",0);
            // Same 10-second rule as in RewardToponVideoLoadManager: a close that comes too early
            // shows a toast instead of sending the close event; the activity finishes either way.
            if(System.currentTimeMillis()-startitime<10*1000){
                Toast.makeText(getApplicationContext(),"广告展示时间不足10秒!",Toast.LENGTH_SHORT).show();
            }else{
                MainActivity.jsEvent(AdCode.RewardVideoAd,a.toString());
            }
            finish();
        }

        @Override
        public void onVideoComplete(){
            Log.d(TAG, "onVideoComplete");
            TToast.show(RewardVideoActivity.this, "激励onVideoComplete！");
            JsonObject a=new JsonObject();
            a.addProperty("event","onVideoComplete");
            MainActivity.jsEvent(AdCode.RewardVideoAd,a.toString());
        }

        @Override
        public void onVideoError(){
            Log.d(TAG, "onVideoError");
            TToast.show(RewardVideoActivity.this, "激励onVideoError！");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
        }
        @Override
        public void onSkippedVideo(){
        }
    };

    /**
     * Maps types 0 to 2 to fixed labels and any other value to a default label; every label ends
     * with the numeric type.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "\ufffd\ufffd\u0368\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b5\ufffd\ufffdtype=" + type;
            case 1:
                return "Playable\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b5\ufffd\ufffdtype=" + type;
            case 2:
                return "\ufffd\ufffdPlayable\ufffd\ufffdtype=" + type;
            default:
                return "\u03b4\u05aa\ufffd\ufffd\ufffd\ufffd+type=" + type;
        }
    }
}
