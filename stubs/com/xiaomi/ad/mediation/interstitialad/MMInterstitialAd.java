// Stand-in for the Xiaomi ad mediation SDK's interstitial ad: shown, then dismissed.
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMInterstitialAd {
    private final MMAdConfig config;

    public MMInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdInsertActionListener listener) {
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdDismissed();
    }
}
