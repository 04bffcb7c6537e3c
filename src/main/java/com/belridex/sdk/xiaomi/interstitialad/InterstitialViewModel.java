/*
 * Loads a Xiaomi mediation interstitial ad and shows it as soon as it arrives. initIntersitial
 * creates the LiveData holders and the MMAdInterstitial, and it must run on instance before
 * loadIntestitialAd. requestAd loads with a fixed configuration. The shared listener stores the
 * first returned ad in mAd and shows it at once, or records an error in mAdError. When the ad is
 * dismissed, onDestory clears the stored ad on the UI thread.
 */
package com.belridex.sdk.xiaomi.interstitialad;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class InterstitialViewModel {

    public static InterstitialViewModel instance;
    private static final String TAG = InterstitialViewModel.class.getName();

    //AD id
    private static String VER_AD_TAG_ID = "YOUR_INTERSTITIAL_AD_TAG_ID";

    /**
     * Null until initIntersitial. LiveData.setValue may only be called on the main thread, which
     * the listener's writes depend on.
     */
    private MutableLiveData<MMInterstitialAd> mAd = null;


    public MutableLiveData<MMInterstitialAd> getAd() {
        return mAd;
    }

    /**
     * Both failure paths write here, but nothing in this class reads it.
     */
    private MutableLiveData<MMAdError> mAdError = null;

    private MMAdInterstitial mInterstitialAd = null;

    public InterstitialViewModel() {
        super();
    }

    public void initIntersitial() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        mInterstitialAd = new MMAdInterstitial(AppActivity.instance, VER_AD_TAG_ID);
        mInterstitialAd.onCreate();
        Log.d(TAG, "插屏广告初始化成功!");
    }

    /**
     * Created with the object, before initIntersitial; it touches mAd only when a callback fires,
     * which is after init.
     */
    private MMAdInterstitial.InsertAdListener mInsertAdListener = new MMAdInterstitial.InsertAdListener() {

        @Override
        public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
            if (ads != null && !ads.isEmpty()) {
                Log.d(TAG, "请求插屏广告成功");
                mAd.setValue(ads.get(0));
                // Shows through instance instead of this; with one shared object both refer to the
                // same ad.
                instance.showInterstitialAD();
            } else {
                Log.d(TAG, "插屏广告数据为空");
                // An empty result is turned into an error with code -100, so both failure paths
                // end in mAdError.
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onInsertAdLoadError(MMAdError error) {
            mAdError.setValue(error);
            Log.e(TAG, "请求插屏广告失败" + error);

        }
    };

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        // Ties the interstitial to the game activity; AppActivity.instance must be set before a
        // request.
        adConfig.setInsertActivity(AppActivity.instance);

        mInterstitialAd.load(adConfig, mInsertAdListener);
    }

    public static void loadIntestitialAd() {
        instance.requestAd();
    }

    // 展示插屏式广告
    private void showInterstitialAD() {
        // Reads the ad stored just before in onInsertAdLoaded.
        MMInterstitialAd ad = instance.getAd().getValue();
        ad.show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShow() {
                MLog.i(TAG, "Show ad");
            }

            @Override
            public void onAdClicked() {
                MLog.i(TAG, "Click ad");
            }

            @Override
            public void onAdDismissed() {
                MLog.i(TAG, "Dismiss ad");
                // After dismissal the stored ad is cleared; the LiveData stays for the next load.
                instance.onDestory();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                MLog.e(TAG, "Show ad Fail " + code + " " + message);
            }
        });
    }

    /**
     * The reset is posted to the UI thread because setValue is main-thread only. The null check
     * covers a call made before initIntersitial.
     */
    public void onDestory() {
        Log.d(TAG, "销毁插屏广告");
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (instance.mAd != null) {
                    instance.mAd.setValue(null);
                }

            }
        });
    }
}
