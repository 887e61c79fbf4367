package com.mf.CraftDragon;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: launches the activity as Android's launcher would, then runs 60 s of app time. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        // Prints log lines, the Unity stub's among them, to standard output.
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        // Runs main-looper tasks due within 60 s, such as the analytics start at 20 s.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }
}
