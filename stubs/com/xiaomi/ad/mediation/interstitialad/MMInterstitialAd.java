package com.xiaomi.ad.mediation.interstitialad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a loaded Xiaomi interstitial ad: show reports it shown, then, posted, the player
 * closing it.
 */
public class MMInterstitialAd {

    public void show(AdInsertActionListener listener) {
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(listener::onAdDismissed);
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
