// Part of the stand-in for the Xiaomi ad mediation SDK (no network, no real ads): what its ads
// share. A load answers later on the main looper, and a placeholder is a plain view that shows
// where an ad lands.
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class StandIn {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void later(Runnable answer) {
        handler.post(answer);
    }

    public static void placeholder(ViewGroup container, String word, int colour) {
        TextView view = new TextView(container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        container.addView(view);
    }
}
