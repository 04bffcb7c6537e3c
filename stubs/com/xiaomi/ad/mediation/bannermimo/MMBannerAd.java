package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for a loaded Xiaomi banner ad: show puts a plain banner view into the container the
 * request named, destroy takes it out.
 */
public class MMBannerAd {

    private final MMAdConfig config;
    private final TextView view;

    MMBannerAd(Context context, MMAdConfig config) {
        this.config = config;
        view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public void show(AdBannerActionListener listener) {
        config.getBannerContainer().addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        config.getBannerContainer().removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
