/*
 * Loads and plays a Xiaomi mediation reward video for a Cocos2d-x game and reports the outcome to
 * script code. requestXiaoMiVideo clears the completion flag on the static instance and calls
 * requestAd, which loads an ad into mRewardVideoAdListener; a loaded ad is stored in mAd and
 * played by showAd on AppActivity.instance. The interaction listener sets isPlayComplete on
 * completion, and on close that flag chooses "success" or "error" for SdkUtil.rewardVideoCallBack.
 * initRewardVideo must already have run on the object held in instance, because every later step
 * uses the holders and loader it creates.
 */
package com.belridex.sdk.xiaomi.rewardVideoad;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;
import android.widget.Toast;

import com.belridex.sdk.xiaomi.setting.SdkAdid;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAdViewModel {
    private static final String TAG = RewardVideoAdViewModel.class.getName();
    /**
     * Read once from SdkAdid.VIDEOADID when the class initializes.
     */
    private static String AD_VER_TAG_ID = SdkAdid.VIDEOADID;
    /**
     * Nothing in this class assigns it, yet requestXiaoMiVideo and every callback dereference it,
     * so it must point at an initialized object first.
     */
    public static RewardVideoAdViewModel instance;
    private MutableLiveData<MMRewardVideoAd> mAd = null;
    private MutableLiveData<MMAdError> mAdError = null;
    private MMAdRewardVideo mAdRewardVideo = null;
    /**
     * 视频是否播放完成；只有播放完成才会触发奖励发放；
     */
    private boolean isPlayComplete = false;


    /**
     * Creates fresh LiveData holders and an SDK loader bound to AppActivity.instance; calling it
     * again replaces them.
     */
    public void initRewardVideo() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        mAdRewardVideo = new MMAdRewardVideo(AppActivity.instance, AD_VER_TAG_ID);
        mAdRewardVideo.onCreate();
        Log.d(TAG, "初始化成功");
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public boolean getIsPlayComplete() {
        return isPlayComplete;
    }

    /**
     * 请求激励视频；
     */
    public static void requestXiaoMiVideo() {
        // Reset before each request so a completion from an earlier ad cannot grant a reward for
        // this one.
        instance.isPlayComplete = false;
        instance.requestAd();
    }

    /**
     * 请求广告，广告SDK回调；
     */
    public MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        /**
         * 请求广告成功；
         * @param ad
         */
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                // Must precede showAd, which reads the ad back out of mAd; LiveData.setValue also
                // requires the main thread.
                mAd.setValue(ad);
                Log.d(TAG, "请求广告成功");
                instance.showAd();
            } else {
                // A null ad is reported as error -100. Like load errors, this path reaches the
                // script side only through mAdError and never through rewardVideoCallBack.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        /**
         * 请求数据时，错误回调；
         * @param mmAdError
         */
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            // Load failures only toast and record the error; no script callback is sent.
            Toast.makeText(AppActivity.instance, "拉取广告失败，请稍后重试！", Toast.LENGTH_LONG).show();
            Log.e(TAG, "请求广告失败" + mmAdError);
            mAdError.setValue(mmAdError);
        }
    };

    /**
     * 请求广告；
     */
    private void requestAd() {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Reward amount and name are passed to the SDK together.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "1234566";
        // Activity in which the SDK plays the video.
        adConfig.setRewardVideoActivity(AppActivity.instance);//设置激励视频播放的activity
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * 展示广告，广告回调；
     */
    private void showAd() {
        // The ad stored by onRewardVideoAdLoaded; the listener is attached before showAd so every
        // playback event is received.
        instance.getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Drops the reference once shown; later callbacks use instance state, not mAd.
                instance.getAd().setValue(null);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Toast.makeText(AppActivity.instance, "视频开始播放", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
                // Playback errors only toast; the script result is still decided when the ad
                // closes.
                Toast.makeText(AppActivity.instance, mmAdError.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                instance.isPlayComplete = true;
                Toast.makeText(AppActivity.instance, "视频播放完成", Toast.LENGTH_LONG).show();
            }

            // Example: completion fires, then close, and "success" is sent; close without
            // completion sends "error".
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                //视频播放完成；发放奖励；
                if (instance.getIsPlayComplete()){
                    Log.d(TAG,"发放奖励");
                    rewardVideoCallBack("success");
                }else {
                    Toast.makeText(AppActivity.instance, "视频播放被用户中断", Toast.LENGTH_LONG).show();
                    rewardVideoCallBack("error");
                }
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                // Only logs; reward is decided solely by isPlayComplete in onAdClosed.
                Log.d(TAG,"视频播放完成，开始发放奖励！");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                // Skipping does not set isPlayComplete, so the later close reports "error" unless
                // completion already fired.
                Log.d(TAG,"跳过视频播放");
            }
        });
        instance.getAd().getValue().showAd(AppActivity.instance);
    }


    /**
     * JS回调函数；在GL线程中调用SdkUtil.rewardVideoCallBack；
     */
    private static void rewardVideoCallBack(final String result) {
        // evalString must run on the GL thread, so the call is posted there.
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // result is spliced into a JavaScript string literal; only "success" or "error"
                // are passed here.
                Cocos2dxJavascriptJavaBridge.evalString("SdkUtil.rewardVideoCallBack(\"" + result + "\")");
            }
        });
    }
}
