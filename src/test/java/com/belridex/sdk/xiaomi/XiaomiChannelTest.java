/*
 * Drives the channel glue under Robolectric, where every SDK and engine answer is posted to the
 * main looper rather than given inline. Each test starts the game or the splash, calls the static
 * entry points, then idles the looper so the posted answers arrive. It reads the outcomes from
 * logs, bridge scripts, toasts, started activities and the ad container.
 */
package com.belridex.sdk.xiaomi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.ViewGroup;

import com.belridex.chinesspoker.nearme.mi.R;
import com.belridex.sdk.xiaomi.banner.BannerFragment;
import com.belridex.sdk.xiaomi.interstitialad.InterstitialViewModel;
import com.belridex.sdk.xiaomi.rewardVideoad.RewardVideoAdViewModel;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** What the host and the game's scripts start, one test each, through the app as it runs. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiChannelTest {

    /**
     * setup() takes the activity through create, start and resume, so its onCreate has readied the
     * ad helpers before a test calls them.
     */
    private static AppActivity startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs the main-looper tasks due within ms of simulated time; idle(0) runs only those already
     * due, which is enough for answers posted without a delay.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the messages logged under tag since the test began, oldest first, so counts add up
     * across calls within one test.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The scripts that reached Cocos2dxJavascriptJavaBridge.evalString. */
    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void initLogsSuccessAndEndsSplash() {
        // The answers Init posted when the application was created are still queued, so clearing
        // the flag and then idling SPLASH_MS shows the pending splash-end task setting it.
        MiAppApplication.miSplashEnd = false;
        idle(MiCommplatform.SPLASH_MS);
        assertTrue(logs(MiAppApplication.class.getName()).contains("Init success"));
        assertTrue(MiAppApplication.miSplashEnd);
    }

    @Test
    public void splashOpensGameTwoSecondsAfterSdkSplashEnds() {
        MiAppApplication.miSplashEnd = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(MiCommplatform.SPLASH_MS);
        assertTrue(MiAppApplication.miSplashEnd);
        // The SDK splash ended at 1000 ms; nothing has started by 2900 ms, but by 3300 ms the game
        // has, so the hand-over comes about two seconds later.
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle(400);
        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameActivityReadiesTheAdHelpers() {
        // Cleared first so the checks below see helpers made by this onCreate, not ones left over
        // from an earlier test.
        BannerFragment.instance = null;
        InterstitialViewModel.instance = null;
        RewardVideoAdViewModel.instance = null;
        AppActivity game = startGame();
        assertSame(game, AppActivity.instance);
        assertNotNull(BannerFragment.instance);
        assertNotNull(InterstitialViewModel.instance.getAd());
        assertNotNull(RewardVideoAdViewModel.instance.getAd());
        assertNotNull(game.findViewById(android.R.id.content).findViewById(R.id.view_ad_container));
    }

    @Test
    public void loginSendsTheAccountToTheScript() {
        startGame();
        MiAppApplication.loginFunc();
        idle(0);
        assertEquals(1, scripts().size());
        // The two captures are the arguments of loginSuccess; for loginSuccess("a","b") the log
        // line looked for is "info a_b".
        Matcher call = Pattern.compile("cc\\.find\\(\"Canvas\"\\)\\.getComponent\\(\"loginForApp\"\\)"
                + "\\.loginSuccess\\(\"([^\"]+)\",\"([^\"]+)\"\\)").matcher(scripts().get(0));
        assertTrue(call.matches());
        assertTrue(logs(MiAppApplication.class.getName())
                .contains("info " + call.group(1) + "_" + call.group(2)));
    }

    @Test
    public void exitConfirmedKillsTheProcess() {
        startGame();
        MiAppApplication.gameExit();
        // Exit is answered through a posted callback, so the process is still alive until idle(0)
        // delivers EXIT_CONFIRMED.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void toastShowsTheMessage() {
        startGame();
        MiAppApplication.toastTips("再来一局");
        assertEquals("再来一局", ShadowToast.getTextOfLatestToast());
        MiAppApplication.toastTips(null);
        assertEquals("null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAPaidPurchaseAnswersTheScript() {
        startGame();
        // payResult still holds PAY_UNPAID here, so this order must send no script.
        MiappPayActivity.ClickPay("order-1", "player-1", 600);
        idle(0);
        assertEquals(Collections.emptyList(), scripts());
        MiCommplatform.payResult = 0;
        MiappPayActivity.ClickPay("order-2", "player-1", 600);
        idle(0);
        // Put back before the assertion, so a failure cannot leave later tests with every purchase
        // paid.
        MiCommplatform.payResult = MiCommplatform.PAY_UNPAID;
        assertEquals(List.of("SdkUtil.androidPayCallBack(\"支付成功\");"), scripts());
    }

    @Test
    public void bannerLoadsShowsAndIsDestroyed() {
        ViewGroup container = startGame().findViewById(R.id.view_ad_container);
        // failNextLoad fails only the next load: the first loadAd sends nothing, and the second
        // reports true to the script.
        MMAdBanner.failNextLoad = true;
        BannerFragment.loadAd();
        idle(0);
        assertEquals(Collections.emptyList(), scripts());
        BannerFragment.loadAd();
        idle(0);
        assertEquals(List.of("SdkUtil.XiaoMiBannerListener(\"true\")"), scripts());
        BannerFragment.showBannerAd();
        assertEquals(1, container.getChildCount());
        BannerFragment.destoryBannerAD();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsEveryTimeAndFailedLoadShowsNothing() {
        startGame();
        String tag = InterstitialViewModel.class.getName();
        // Each round loads, shows and dismisses one ad, so after round 2 there are two Dismiss ad
        // lines, and getAd holds null again.
        for (int shown = 1; shown <= 2; shown++) {
            InterstitialViewModel.loadIntestitialAd();
            idle(0);
            assertEquals(shown, Collections.frequency(logs(tag), "Dismiss ad"));
            assertNull(InterstitialViewModel.instance.getAd().getValue());
        }
        MMAdInterstitial.failNextLoad = true;
        InterstitialViewModel.loadIntestitialAd();
        idle(0);
        // The failed load showed nothing: the Show ad count stays at the loop's two, and the error
        // is logged with code -1.
        assertEquals(2, Collections.frequency(logs(tag), "Show ad"));
        assertTrue(logs(tag).contains("请求插屏广告失败MMAdError{errorCode=-1}"));
    }

    @Test
    public void rewardVideoRewardsOnlyAWatchedVideo() {
        startGame();
        RewardVideoAdViewModel.requestXiaoMiVideo();
        idle(0);
        // Set only now, so the first request played to the end and sent success; this one shows
        // the interruption toast and sends nothing.
        MMRewardVideoAd.skipNext = true;
        RewardVideoAdViewModel.requestXiaoMiVideo();
        idle(0);
        assertEquals("视频播放被用户中断", ShadowToast.getTextOfLatestToast());
        MMAdRewardVideo.failNextLoad = true;
        // A failed load shows the retry toast and sends error, which gives exactly the two scripts
        // checked below.
        RewardVideoAdViewModel.requestXiaoMiVideo();
        idle(0);
        assertEquals("拉取广告失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("SdkUtil.rewardVideoCallBack(\"success\")",
                "SdkUtil.rewardVideoCallBack(\"error\")"), scripts());
    }
}
