/*
 * Loads a Xiaomi mediation banner ad and shows it over the game's content view, driven by static
 * calls from the script side. initBanner inflates the banner layout, adds it to the activity's
 * content FrameLayout on the UI thread and creates the MMAdBanner. loadAd loads an ad into that
 * container. When at least one ad arrives, the first is kept in mBannerAd and the script is told
 * through SdkUtil.XiaoMiBannerListener. showBannerAd then shows the stored ad, and destoryBannerAD
 * destroys it on the UI thread.
 */
package com.belridex.sdk.xiaomi.banner;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belridex.chinesspoker.nearme.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The static helpers go through instance, which must be set and have had initBanner called
 * before loadAd, showBannerAd or destoryBannerAD run.
 */
public class BannerFragment extends Fragment {

    private static final String TAG = BannerFragment.class.getCanonicalName();

    private MMAdBanner mAdBanner = null;

    public static BannerFragment instance;

    /**
     * Null until the first successful load. showBannerAd uses it without a check, so it must be
     * called after onBannerAdLoaded has run.
     */
    private static MMBannerAd mBannerAd;

    // 广告容器
    private static ViewGroup mContainer;
    /**
     * Kept static so the UI-thread runnable can add the inflated root after initBanner has
     * returned.
     */
    private static View childView;
    /**
     * Set true on a successful load and false on destroy; its text form is what the script
     * receives.
     */
    private boolean isShowAd = false;



    //AD id
    private static final String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";

    public BannerFragment() {
    }

    public void initBanner() {
        // Inflated with no parent and without attaching, so the root is added to the content frame
        // by hand below.
        View adRoot = LayoutInflater.from(AppActivity.instance).inflate(R.layout.banner, null, false);
        mContainer = adRoot.findViewById(R.id.view_ad_container);
        childView=adRoot;
        // Adding the view is only posted; creating mAdBanner goes on at once, possibly before the
        // view is attached.
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout content = AppActivity.instance.findViewById(android.R.id.content);
                content.addView(childView);
            }
        });

        mAdBanner = new MMAdBanner(AppActivity.instance, AD_TAG_ID);
        mAdBanner.onCreate();
        Log.i(TAG, "BannerAdViewModel-> ok");


    }

    private void loadBannerAd() {
        MMAdConfig bannerAdConfig = new MMAdConfig();
        bannerAdConfig.supportDeeplink = true;
        bannerAdConfig.imageWidth = 640;
        bannerAdConfig.imageHeight = 320;
        bannerAdConfig.viewWidth = 600;
        bannerAdConfig.viewHeight = 90;

        // The SDK renders into the container found in initBanner; if initBanner has not run, this
        // is null.
        bannerAdConfig.setBannerContainer(mContainer);
        bannerAdConfig.setBannerActivity(AppActivity.instance);
        // Uses instance.mAdBanner instead of this; through loadAd the two are the same object.
        instance.mAdBanner.load(bannerAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list gives no script callback and no log.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    isShowAd=true;
                    AppActivity.instance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The boolean is joined into a string, so the script usually receives
                            // XiaoMiBannerListener("true").
                            Cocos2dxJavascriptJavaBridge.evalString("SdkUtil.XiaoMiBannerListener(\"" + isShowAd + "\")");
                        }
                    });
                    Log.d(TAG, "onBannerAdLoaded" + mBannerAd);
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // Load errors are only logged; the script side is not told.
                Log.e(TAG, "onBannerAdLoadError: " + error);
            }
        });

    }

    // 展示广告
    public static void showBannerAd() {

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                Log.e("TemplateAdFragment", "code = " + code + "msg = " + msg);
            }
        });
    }

    public static void loadAd() {
        Log.i(TAG, "loadBannerAd");
        instance.loadBannerAd();
    }

    /*销毁banner广告*/
    public static void destoryBannerAD(){
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is reset on the UI thread; the destroyed ad stays in mBannerAd until a
                // later successful load replaces it.
                instance.isShowAd = false;
                if(mBannerAd!=null){
                    mBannerAd.destroy();
                }

            }
        });
    }
}
