/*
 * Runs the Unity game as this activity's content, forwards lifecycle, focus, configuration, memory
 * and input events to the player, and exposes public methods that the game calls for ads, version
 * and exit. onCreate creates the player, sets the static act reference, starts the game-center
 * login, builds the banner, interstitial, reward-video and full-screen interstitial loaders and
 * preloads reward and full-screen ads. Loaded ads wait in MutableLiveData holders until a show
 * method reads them. The static isShowInterstitial flag gates ChaPing: a show clears it and a
 * close or render failure sets it again 35 seconds later. A completed reward video reports back to
 * Unity with the index given to GameVideo1.
 */
package com.mf.CraftDragon;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;

public class UnityPlayerActivity extends Activity
{
    /**
     * Log tag for nearly every log call in the class; the template error callback in showNative
     * logs under its own tag.
     */
    private static String TAG = "zzz";
    /**
     * Created in onCreate; every lifecycle and input override below calls it, so none of them may
     * run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * view holds the banner layout and view1 the template layout; each showBanner or loadNative
     * call inflates a fresh one and replaces the reference.
     */
    public LinearLayout view, view1;
    /**
     * Containers found inside view and view1 and handed to the ad SDK as the places where the
     * banner and template ads render.
     */
    private ViewGroup mContainer,nContainer;
    /**
     * Set by loadNative's success callback and read by showNative, which expects it to be
     * non-null.
     */
    private MutableLiveData<MMTemplateAd> nAd = new MutableLiveData<>();
    /**
     * Padding in pixels applied to all four sides of the template container, so the template ad
     * sits 50 px in from each edge.
     */
    private int mSize = 50;
    public String AdCallBack;
    //插屏
    private static String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";
    //全屏插屏
    private static String FullScreenInterstitial_ID = "YOUR_FULLSCREEN_INTERSTITIAL_AD_ID";
    //横幅
    private static String Banner_ID = "YOUR_BANNER_AD_ID";
    //激励视频
    private static String Reward_ID = "YOUR_REWARD_VIDEO_AD_ID";
    //开屏
    public static String Splash_ID = "YOUR_SPLASH_AD_ID";
    //原生
    public static String Native_ID = "YOUR_NATIVE_AD_ID";

    /**
     * Created once in onCreate and reused by every loadRewardAD call.
     */
    public MMAdRewardVideo mAdRewardVideo;
    /**
     * The reward ad ready to show; null means none is ready, which GameVideo1 and VideoDelay test
     * before calling showRewardAD.
     */
    public MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    /**
     * Receives load errors from the reward, interstitial and template paths; -100 is recorded when
     * a success callback arrives with no ad.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Last banner ad received; it is kept across showBanner calls and is only replaced when a load
     * returns a non-empty list.
     */
    private MMBannerAd mBannerAd;
    /**
     * Created in onCreate, then replaced by a new instance on every showBanner call.
     */
    private MMAdBanner mAdBanner;
    private MMAdTemplate mAdTemplate;
    /**
     * Index from the latest GameVideo1 call; onAdVideoComplete sends it to Unity, so a later
     * GameVideo1 call before completion replaces the index that is reported.
     */
    private String index2;
    private MMAdInterstitial mInterstitialAd;
    /**
     * Loaded interstitial ad, set by mInsertAdListener and read by showInterst.
     */
    private MutableLiveData<MMInterstitialAd> md = new MutableLiveData<>();
    /**
     * Static handle to the running activity, assigned in onCreate; the static login method and the
     * ad configs use it, so they need onCreate to have run first.
     */
    public static UnityPlayerActivity act;

    //全屏插屏
    private MutableLiveData<MMFullScreenInterstitialAd> FullScreenmd = new MutableLiveData<>();
    /**
     * Records a -100 error when the full-screen load callback delivers a null ad.
     */
    private MutableLiveData<MMAdError> mFullScreenAdError = new MutableLiveData<>();
    /**
     * Unlike the other loaders, this one is built with the activity rather than the application.
     */
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;

    /**
     * Key and channel passed to UMConfigure.init by the delayed task in onCreate.
     */
    public static String UmKey = "YOUR_UMENG_APP_KEY";
    public static String Channel = "xiaomi";
    public static String AppID = "YOUR_MI_APP_ID";
    public static String AppKey = "YOUR_MI_APP_KEY";
    /**
     * Starts true so the first ChaPing call can show an ad; ChaPing sets it false after a show and
     * the full-screen or interstitial callbacks set it true again after 35,000 ms.
     */
    public static boolean isShowInterstitial = true;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // setup UnityPlayer
        mUnityPlayer = new UnityPlayer(this);
        // The player fills the whole window; banner and template views are later layered above it
        // with addContentView.
        setContentView(mUnityPlayer);
        // Focus goes to the player so that key events reach it.
        mUnityPlayer.requestFocus();

        MultiDex.install(this);
        // act is assigned before login() and the ad loaders, which read it.
        act = UnityPlayerActivity.this;

        // The Handler is created on the main thread, so analytics initialisation runs there after
        // 20 × 1000 = 20,000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UMConfigure.init(act,UmKey,Channel, UMConfigure.DEVICE_TYPE_PHONE,null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
            }
        }, 20*1000);
        // login is static and uses act, which is already set at this point.
        login();
        mAdBanner = new MMAdBanner(getApplication(),Banner_ID);
        mAdBanner.onCreate();
        mInterstitialAd = new MMAdInterstitial(getApplication(),Interstitial_ID);
        mInterstitialAd.onCreate();

        mAdRewardVideo = new MMAdRewardVideo(getApplication(),Reward_ID);
        mAdRewardVideo.onCreate();
        // Preloading here lets an early GameVideo1 call find mAd filled once the load callback has
        // arrived.
        loadRewardAD();

        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(act,FullScreenInterstitial_ID);
        mFullScreenInterstitialAd.onCreate();
        // The full-screen ad is preloaded so the first ChaPing call can show it instead of only
        // starting a load.
        loadFullScreenInterstitial();
    }

    /**
     * Waits 35 × 1000 = 35,000 ms before showing a banner, despite the 60 in the name;
     * runOnUiThread keeps the view work on the UI thread.
     */
    public void showBannerBy60s(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: 显示Banner" );
                        showBanner();
                    }
                });
            }
        }, 35*1000);
    }
    /**
     * Same ready-or-load check as GameVideo1, but after a 2,000 ms wait and without setting
     * index2, so completion reports whatever index2 already holds.
     */
    public void VideoDelay(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mAd.getValue()!=null){
                            showRewardAD();
                        }else {
                            Toast.makeText(act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                            loadRewardAD();
                        }
                    }
                });
            }
        }, 2*1000);
    }
    /**
     * Stores the index before the check, so a later reward completion reports it. When no ad is
     * ready, a load starts but nothing shows it on arrival, so the game must call again.
     */
    public void GameVideo1(String index){
        index2 = index;
        Toast.makeText(this, "视频："+index, Toast.LENGTH_SHORT).show();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAd.getValue()!=null){
                    showRewardAD();
                }else {
                    Toast.makeText(act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }
    /**
     * MoreGame, BtnChaPing, KeFu and banner only show a toast and trigger no ad or service call.
     */
    public void MoreGame(){
        Toast.makeText(this, "暂无广告返回...", Toast.LENGTH_SHORT).show();
    }
    /**
     * The gate is read on the calling thread; the show itself and the clearing of the gate are
     * posted to the UI thread.
     */
    public void ChaPing() {
        Log.e(TAG, "ChaPing: " );
        if(isShowInterstitial){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no full-screen ad loaded yet, or after its load failed, one is loaded
                    // and the gate stays open.
                    if (FullScreenmd.getValue() == null) {
                        loadFullScreenInterstitial();
                        return;
                    }
                    // A show also adds a banner and closes the gate, so further ChaPing calls do
                    // nothing until a close or render-fail callback reopens it after 35 seconds.
                    showFullScreenInterst();
                    showBanner();
                    isShowInterstitial = false;
                }
            });
        }
    }
    public void BtnChaPing(){Toast.makeText(this, "btn插屏...", Toast.LENGTH_SHORT).show();}
    public void KeFu() {
        Toast.makeText(this, "客服...", Toast.LENGTH_SHORT).show();
    }
    public void banner() {
        Toast.makeText(this, "banner广告...", Toast.LENGTH_SHORT).show();
    }
    /**
     * finish starts the activity teardown, and System.exit then ends the process without waiting
     * for it.
     */
    public void U3DToAndroidExit(){
        finish();
        System.exit(0);
    }
    public void Version(){
        Toast.makeText(this, "版本：", Toast.LENGTH_SHORT).show();
        // Sends the fixed value "Other" to the SetVersion method of the Unity object AndroidObj.
        UnityPlayer.UnitySendMessage("AndroidObj","SetVersion","Other");
    }
    /**
     * Static so it can be called again from its own callback; it uses act as the activity for the
     * login UI.
     */
    public static void login(){
        MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code,MiAccountInfo accountInfo){
                // Result 0 reads the account UID and session into locals that are dropped at
                // break, and -18006 returns without any action.
                switch (code) {
                    case 0:
                        String uid = accountInfo.getUid();//获取用户的登录后的 UID（即用户唯一标识）
                        String sessionId = accountInfo.getSessionId();//获取用户的登录的 Session
                        break;
                    case -18006:
                        break;
                    case -12:
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case -102:
                        // retry the login
                        login();
                        break;
                    default:
                        // any other result ends the process
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                }
            }
        });
    }

    /**
     * Each call inflates a new layout and builds a new MMAdBanner, so repeated calls stack further
     * banner views through loadBanner.
     */
    public void showBanner() {
        view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_banner_ad, null);
        mContainer = view.findViewById(R.id.view_ad_container);
        mAdBanner = new MMAdBanner(this,Banner_ID);
        mAdBanner.onCreate();

        // Clears the freshly inflated container before the SDK renders into it.
        mContainer.removeAllViews();

        // Asks for a 640×320 image shown in a 600×90 view; the container and activity must be set
        // so the SDK can render into mContainer.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(this);

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            //加载成功回调
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
                // With an empty or null list, mBannerAd keeps whatever ad it held before, and
                // loadBanner still shows it. Before any ad has loaded it shows nothing.
                if (mmBannerAds != null && mmBannerAds.size() > 0) {

                    mBannerAd = mmBannerAds.get(0);
                }
                loadBanner();
            }

            //加载失败回调
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // On failure only a log is written; loadBanner is not called, so no banner view is
                // added.
                Log.e(TAG, "onBannerAdLoadError: " + error.toString());
            }
        });

    }

    /**
     * Despite its name, shows the held banner and attaches the inflated view; with no banner ever
     * loaded it returns early and adds nothing.
     */
    public void loadBanner() {
        if (mBannerAd == null) return;

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                Log.e(TAG, "进onAdDismissed: " );
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
            }

            @Override
            public void onAdShow() {
            }
        });

        // Full width, height wrapped to the ad, pinned to the top, so the banner overlays the top
        // edge of the Unity view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        // addContentView adds the banner beside the existing content rather than replacing the
        // player.
        addContentView(view, params);
    }

    /**
     * Builds a new template loader and layout on each call; the ad is shown from the success
     * callback, not by the caller.
     */
    public void loadNative() {
        view1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_template, null);
        nContainer = view1.findViewById(R.id.template_container);
        mAdTemplate = new MMAdTemplate(this,Native_ID);
        mAdTemplate.onCreate();

        final MMAdConfig adConfig = new MMAdConfig();
        // Template image size is 1080×1920, with the container padded by mSize pixels before the
        // SDK receives it.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        nContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfig.setTemplateContainer(nContainer);
        Log.e(TAG, "NativeLoad");
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                Log.e(TAG, "onTemplateAdLoaded: "+ads  );
                // A null or empty list is treated as failure.
                if (ads != null && ads.size() > 0) {
                    // The first ad of the list is stored and shown at once.
                    nAd.setValue(ads.get(0));
                    Log.e(TAG, "显示原生NativeShow");
                    showNative();
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    Log.e(TAG, "显示原生s失败: -100");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // On load error only mAdError changes; nothing is shown and no retry starts.
                mAdError.setValue(error);
            }
        });

    }

    /**
     * Reads nAd without a check, so it relies on loadNative having stored an ad first.
     */
    public void showNative() {
        Log.e(TAG, "NativeShow222" );
        nAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded: " );
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "onAdRenderFailed: " );
            }

            @Override
            public void onError(MMAdError error) {
                Log.e("TemplateAdFragment", "code = " + error.errorCode + "msg = " + error.errorMessage);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "显示原生onAdShow: " );
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked: " );
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed: " );
            }
        });
        // No gravity is set, so the frame layout places the template at the top-left over the
        // player.
        addContentView(view1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Loads into mInterstitialAd, which onCreate creates.
     */
    public void loadInterstitial() {
        // Interstitial asks for a 1080×1920 image in a 450×300 view, shown in act.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(act);

        mInterstitialAd.load(adConfig, mInsertAdListener);
    }

    /**
     * A successful load both stores and immediately shows the ad, so loadInterstitial means
     * load-then-show.
     */
    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {
        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> list) {
            if (list != null && list.size() > 0) {
                md.setValue(list.get(0));
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
            // Runs even for an empty list; showInterst then returns if md was never set, or shows
            // the ad stored earlier.
            showInterst();
        }

        @Override
        public void onInsertAdLoadError(MMAdError error) {
            Log.e(TAG, "onInsertAdLoadError: " + error);
            // Retries at once with no delay, so each failure triggers another load request.
            loadInterstitial();
        }
    };

    /**
     * Does nothing when no interstitial has been stored.
     */
    public void showInterst() {
        if (md.getValue() == null) return;
        md.getValue().show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
                Log.e(TAG, "onAdRenderFail: " + errorCode + errorMessage);
                // A render failure reloads, and a successful reload shows again through
                // mInsertAdListener.
                loadInterstitial();
            }

            @Override
            public void onAdDismissed() {
                // The gate reopens 35,000 ms after dismissal.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitial = true;
                    }
                }, 35*1000);
            }
        });
    }

    //全屏插屏
    public void loadFullScreenInterstitial() {
        // Loads a 1080×1920 full-screen ad into FullScreenmd; it is stored, not shown, and ChaPing
        // shows it later.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(act);

        mFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);

    }
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            if (ad != null) {
                FullScreenmd.setValue(ad);
            } else {
                mFullScreenAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // On error only a log is written; FullScreenmd keeps its previous value, and ChaPing's
            // null check starts a new load next time if it is still empty.
            Log.e(TAG, "onFullScreenInsertAdLoadError: " + error);
        }
    };
    /**
     * Reads FullScreenmd without a check; ChaPing tests it first. The listener is attached before
     * showAd so every callback is received.
     */
    public void showFullScreenInterst(){
        FullScreenmd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // FullScreenmd is not cleared on show; it still holds the shown ad until this
                // reload delivers a new one.
                loadFullScreenInterstitial();

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                Log.e(TAG, "onAdRenderFail: " );
                // A render failure reopens the gate after 35,000 ms, the same as a normal close.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitial = true;
                    }
                }, 35*1000);

            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitial = true;
                    }
                }, 35*1000);
            }


        });
        FullScreenmd.getValue().showAd(act);
    }

    /**
     * Requests a 1080×1920 reward video granting 5 of the named reward for a fixed user ID; the
     * result arrives in mRewardVideoAdListener.
     */
    public void loadRewardAD() {
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(act);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * Reads mAd without a check; both callers test it for null first.
     */
    public void showRewardAD() {
        this.mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                // A shown ad is used up: mAd is emptied and the next reward ad starts loading, so
                // mAd is replaced for the next request, or stays empty if that load fails.
                mAd.setValue(null);
                loadRewardAD();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                Log.e(TAG, "onAdError"+mmRewardVideoAd+"---------"+error);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoComplete"+mmRewardVideoAd);

                // The game is told of success when the video completes, not in onAdReward, and
                // receives index2 as the argument.
                UnityPlayer.UnitySendMessage("AndroidObj","AdSuccessCallBack",index2);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoSkipped" );
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdClosed"+mmRewardVideoAd);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd,MMAdReward reward) {
                Log.e(TAG, "onAdReward" );
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            }

        });
        this.mAd.getValue().showAd(act);
    }

    /**
     * Stores a loaded ad in mAd; a null ad records a -100 error and leaves mAd unchanged.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            Log.e(TAG, "====="+mmRewardVideoAd );
            if(mmRewardVideoAd!=null) {
                mAd.setValue(mmRewardVideoAd);
                Log.e(TAG, "====="+mAd.getValue() );
            }else {
                mAdError.setValue(new MMAdError(-100));
                Log.e(TAG, "====="+mAdError );
            }

        }

        // Load errors are ignored, so mAd stays null and the next GameVideo1 or VideoDelay call
        // starts a new load.
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {

        }

    };

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent);
    }
    @Override protected void onDestroy () {
        // The player quits before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }
    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // The analytics pause and resume calls pair with the player's pause and resume on every
        // lifecycle change.
        MobclickAgent.onPause(this);
    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }
    @Override protected void onStart()        {        super.onStart();       mUnityPlayer.start();    }
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }
    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Of the trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is forwarded as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events go straight to the player; the rest go through normal
        // dispatch to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up event is sent to the player, whatever the key.
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed and opens the game-center exit flow; only result code 10001 ends the
        // process, and other codes leave the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    if(code == 10001){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        }
        // Key-down events other than Back are not sent to the player and are reported as
        // unhandled.
        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events go straight to the player.
        return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
