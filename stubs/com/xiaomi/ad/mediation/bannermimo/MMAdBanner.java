package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad SDK's banner loader (the ad service is not rebuilt here). A load
 * answers on the main thread, posted: one new banner, or an error when a test set failNextLoad.
 */
public class MMAdBanner {

    public static boolean failNextLoad;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MMAdBanner(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        main.post(() -> {
            if (fail) {
                listener.onBannerAdLoadError(new MMAdError(MMAdError.LOAD_FAILED));
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(context, config)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
