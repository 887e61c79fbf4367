// Stand-in for the Xiaomi ad mediation SDK's banner ad: a placeholder in the banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

public class MMBannerAd {
    private final MMAdConfig config;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        StandIn.placeholder(config.getBannerContainer(), "banner", Color.rgb(21, 101, 192));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdShow();
    }
}
