package com.cyteto.youxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyteto.youxi.sdk.AdCode;
import com.cyteto.youxi.sdk.RewardToponVideoLoadManager;
import com.cyteto.youxi.sdk.RewardVideoActivity;
import com.cyteto.youxi.sdk.RewardVideoLoadManager;
import com.cyteto.youxi.sdk.TToast;
import com.google.gson.JsonObject;

/**
 * Hosts the game page in a WebView, serves its rewarded video requests and reports each ad event
 * back to it through jsEvent.
 */
public class MainActivity extends Activity {
    /**
     * Set on every onCreate; jsEvent goes through it, so jsEvent must not run before the first
     * onCreate.
     */
    public static MainActivity instance;
    public static String USERID;
    // Float, so that clickNum/showNum is the click ratio of the lockout rules.
    public static float showNum=0;
    public static float clickNum=0;
    public static int clickShortNum=0;
    public static long clickShortTime;
    // 0 while ads are locked out for clicking too often.
    public static int iscanad=1;
    public SharedHelper sharedHelper;
    WebView webView;
    RewardToponVideoLoadManager rewardToponVideoLoadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        instance=this;
        sharedHelper=new SharedHelper(this);
        // Sent as the user id with ads: the TopOn request's user_id and the userID extra of the
        // GroMore screen.
        USERID=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        // Runs before any ad loads, so a lockout saved before a restart still holds.
        checkClickTime();
        webView=new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page calls this object as "android"; only @JavascriptInterface methods are reachable
        // from it.
        webView.addJavascriptInterface(this,"android");
        webView.loadUrl("file:///android_asset/index.html");
        setContentView(webView);
        RewardVideoLoadManager.loadAd(AdCode.vidieid,1,this);
        rewardToponVideoLoadManager=new RewardToponVideoLoadManager();
        rewardToponVideoLoadManager.loadAd(this);
    }

    /**
     * A lockout holds for 30 minutes from the clicktime it saved.
     */
    private void checkClickTime(){
        String clicktime=sharedHelper.read("clicktime");
        // The window is 30*60*1000 = 1,800,000 ms. A save 29 minutes old gives 0; at 30 minutes
        // the strict < fails and gives 1. Nothing saved gives 1.
        iscanad=!clicktime.isEmpty()&&System.currentTimeMillis()-Long.parseLong(clicktime)<30*60*1000?0:1;
    }

    /**
     * The game asks for a rewarded video: TopOn or Baidu when ready, GroMore when both failed.
     */
    @JavascriptInterface
    public void showRewardVideo(){
        // Bridge calls arrive off the UI thread, and toasts and starting activities need the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read again on each request, so a lockout that expires while the app runs is
                // lifted here.
                checkClickTime();
                if(iscanad==0){
                    TToast.show(MainActivity.this,"点击广告过于频繁，请过30分钟再来玩游戏");
                    JsonObject a=new JsonObject();
                    a.addProperty("event","onVideoError");
                    // The game gets onVideoError, so it does not wait for a video that will not
                    // come.
                    jsEvent(AdCode.RewardVideoAd,a.toString());
                }else if(rewardToponVideoLoadManager.isready()){
                    rewardToponVideoLoadManager.showAd();
                }else if(rewardToponVideoLoadManager.isFail()){
                    Intent intent=new Intent(MainActivity.this,RewardVideoActivity.class);
                    intent.putExtra("userID",USERID);
                    startActivity(intent);
                }else{
                    TToast.show(MainActivity.this,"广告正在加载中,请稍候!");
                    // Starts a load only when none is pending or ready, so repeated taps do not
                    // stack loads.
                    if(rewardToponVideoLoadManager.isneedLoad()){
                        rewardToponVideoLoadManager.loadVidoeBaiduAd(MainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Runs the page's jsEvent(type, data) on the UI thread; json is the event's JSON object.
     */
    public static void jsEvent(final String type,final String json){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // json goes in as a raw JS object literal; type sits in single quotes, so it must
                // contain no quote.
                instance.webView.evaluateJavascript("jsEvent('"+type+"',"+json+")",null);
            }
        });
    }
}
