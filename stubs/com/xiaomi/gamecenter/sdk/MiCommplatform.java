package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-centre SDK (init, sign-in and billing are not rebuilt here). Every
 * answer is posted to the main thread, never given inline. Billing answers unpaid unless a test
 * sets payResult.
 */
public class MiCommplatform {

    public static final int EXIT_CONFIRMED = 10001;
    public static final int PAY_UNPAID = -1;
    /** The splash the SDK shows after init lasts this long. */
    public static final long SPLASH_MS = 1000;

    /** What miUniPay answers; only a test's own call sets it to 0 (paid). */
    public static int payResult = PAY_UNPAID;

    private static MiCommplatform instance;
    private static int logins;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        instance.main.post(() -> listener.finishInitProcess(new ArrayList<String>(), 0));
        instance.main.postDelayed(listener::onMiSplashEnd, SPLASH_MS);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo(appInfo.getAppId() + "-" + (++logins),
                UUID.randomUUID().toString());
        main.post(() -> listener.finishLoginProcess(0, account));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        main.post(() -> listener.onExit(EXIT_CONFIRMED));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = payResult;
        main.post(() -> listener.finishPayProcess(code));
    }
}
