package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad SDK's interstitial loader (the ad service is not rebuilt here). A load
 * answers on the main thread, posted: one new ad, or an error when a test set failNextLoad.
 */
public class MMAdInterstitial {

    public static boolean failNextLoad;

    private final Handler main = new Handler(Looper.getMainLooper());

    public MMAdInterstitial(Context context, String tagId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        main.post(() -> {
            if (fail) {
                listener.onInsertAdLoadError(new MMAdError(MMAdError.LOAD_FAILED));
            } else {
                listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd()));
            }
        });
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
