/*
 * Brings up the game screen: once the engine activity is created it records itself in instance,
 * then creates and initialises the banner, interstitial and rewarded-video helpers one after
 * another.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.belridex.sdk.xiaomi.banner.BannerFragment;
import com.belridex.sdk.xiaomi.interstitialad.InterstitialViewModel;
import com.belridex.sdk.xiaomi.rewardVideoad.RewardVideoAdViewModel;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity. The SDK helpers reach it through instance, so it is set before they are
 * created.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Each onCreate replaces all three static helpers, so a recreated activity never keeps the
        // previous helpers.
        BannerFragment.instance = new BannerFragment();
        BannerFragment.instance.initBanner();

        InterstitialViewModel.instance = new InterstitialViewModel();
        InterstitialViewModel.instance.initIntersitial();

        RewardVideoAdViewModel.instance = new RewardVideoAdViewModel();
        RewardVideoAdViewModel.instance.initRewardVideo();
    }
}
