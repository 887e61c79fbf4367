// Stand-in for the Xiaomi ad mediation SDK's interstitial loader: every load is filled with one ad.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    /**
     * Context and ad ID are dropped here, while the real loader requests ads for the ad ID it is
     * given.
     */
    public MMAdInterstitial(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final InsertAdListener listener) {
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config)));
            }
        });
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
