/*
 * Robolectric tests that drive UnityPlayerActivity through its lifecycle, input, ads, sign-in and
 * exit, and check the results from outside. Each test gets a freshly set-up activity. UnityPlayer
 * logs every call it receives under the tag Unity, so the unity helper checks what reached the
 * engine by matching log prefixes. The ad and sign-in SDK classes answer by posting to the main
 * looper, so a test must idle, even idle(0), before those answers land. Longer idles on the paused
 * clock check timed steps such as the 20 s analytics start and the 35 s ad gate.
 */
package com.mf.CraftDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * Runs before each test. isShowInterstitial and UMConfigure.isInit are static, so they are
     * reset before the activity is created; otherwise a test that closes the ad gate or starts
     * analytics would hand that state to the next test. setup() takes the activity through create,
     * start, resume and visible.
     */
    @Before
    public void launch() {
        UnityPlayerActivity.isShowInterstitial = true;
        UMConfigure.isInit = false;
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Moves the paused main-looper clock forward by millis and runs each task due by then; idle(0)
     * runs only what is already due, which is how posted SDK answers get delivered.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * True when any log line under tag Unity starts with message, so "UnitySendMessage
     * AndroidObj.AdSuccessCallBack" matches that callback with any argument. Lines pile up over
     * the whole test; call ShadowLog.clear for a fresh check.
     */
    private static boolean unity(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(message)) return true;
        }
        return false;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The name must match the declared field exactly, or getDeclaredField throws
     * NoSuchFieldException; a field that is not a MutableLiveData fails the cast, but the type
     * argument is never checked.
     */
    @SuppressWarnings("unchecked")
    private MutableLiveData<Object> liveData(String name) throws Exception {
        java.lang.reflect.Field field = UnityPlayerActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (MutableLiveData<Object>) field.get(activity);
    }

    private Object field(String name) throws Exception {
        return liveData(name).getValue();
    }

    /**
     * Banner layout: activity.view sits directly in the content frame, pinned to the top, and its
     * ad container's first child is the TextView reading banner.
     */
    private void assertBannerOnTop() {
        assertSame(content(), activity.view.getParent());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) activity.view.getLayoutParams()).gravity);
        ViewGroup container = activity.view.findViewById(R.id.view_ad_container);
        assertEquals("banner", ((TextView) container.getChildAt(0)).getText());
    }

    @Test
    public void startPutsUnityInAndLoadsAds() throws Exception {
        // Checked right after setup with no idle: Unity's view must be content's first child, and
        // the reward and full-screen ads must already be stored.
        assertTrue(content().getChildAt(0) instanceof UnityPlayer);
        assertTrue(unity("start") && unity("resume"));
        assertNotNull(activity.mAd.getValue());
        assertNotNull(field("FullScreenmd"));
    }

    @Test
    public void analyticsStartTwentySecondsAfterCreate() {
        // At 19 900 ms analytics has not started; 100 ms more reaches 20 000 ms, and now it has.
        idle(19_900);
        assertFalse(UMConfigure.isInit);
        idle(100);
        assertTrue(UMConfigure.isInit);
    }

    @Test
    public void loginAnsweredZeroKeepsRunning() {
        UnityPlayerActivity.login();
        idle(0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginCodes() {
        MiCommplatform platform = MiCommplatform.getInstance();
        platform.setNextLoginCode(-18006);
        UnityPlayerActivity.login();
        idle(0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // -102 signs in again, and that second answer, -12, ends the process
        platform.setNextLoginCode(-102);
        UnityPlayerActivity.login();
        // miLogin reads and clears the pending code when it is called. So -12, set after the first
        // login(), is taken by the second sign-in that the -102 answer starts during idle(0), and
        // that answer also runs within the same idle.
        platform.setNextLoginCode(-12);
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill, so the next check sees only the code-7 case, which must also
        // end the process.
        ShadowProcess.reset();
        platform.setNextLoginCode(7);
        UnityPlayerActivity.login();
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameVideoShowsRewardAndTellsUnity() {
        // The reward ad plays through at once, so the toast and the Unity callback carrying id 3
        // are both expected without idling.
        activity.GameVideo1("3");
        assertTrue(ShadowToast.showedToast("视频：3"));
        assertTrue(unity("UnitySendMessage AndroidObj.AdSuccessCallBack(3)"));
    }

    @Test
    public void gameVideoWithNoAdLoadedLoadsOne() {
        // With no reward ad stored, there is a loading toast and no callback; the newly requested
        // ad lands only after idle(0).
        activity.mAd.setValue(null);
        activity.GameVideo1("2");
        assertTrue(ShadowToast.showedToast("视频资源加载中,请稍后再试"));
        assertFalse(unity("UnitySendMessage AndroidObj.AdSuccessCallBack"));
        idle(0);
        assertNotNull(activity.mAd.getValue());
    }

    @Test
    public void videoDelayShowsTwoSecondsLater() {
        activity.GameVideo1("1");
        // Drops the callback that GameVideo1 just logged. VideoDelay takes no id, yet its callback
        // must carry the 1 given above: absent at 1 900 ms, sent at 2 000 ms.
        ShadowLog.clear();
        activity.VideoDelay();
        idle(1_900);
        assertFalse(unity("UnitySendMessage AndroidObj.AdSuccessCallBack"));
        idle(100);
        assertTrue(unity("UnitySendMessage AndroidObj.AdSuccessCallBack(1)"));
    }

    @Test
    public void chaPingShowsFullScreenAndBannerAndClosesGate() throws Exception {
        // with no full-screen ad loaded yet, ChaPing loads one and leaves the gate open
        liveData("FullScreenmd").setValue(null);
        // With no full-screen ad, ChaPing shows no ad and no banner and leaves the gate open;
        // idle(0) delivers the ad it requested.
        activity.ChaPing();
        idle(0);
        assertNull(activity.view);
        assertTrue(UnityPlayerActivity.isShowInterstitial);
        Object shown = field("FullScreenmd");
        // With an ad stored, ChaPing shows it and loads a different one in its place, the banner
        // appears on top, and the gate closes.
        activity.ChaPing();
        idle(0);
        assertNotSame(shown, field("FullScreenmd"));
        assertBannerOnTop();
        assertFalse(UnityPlayerActivity.isShowInterstitial);
    }

    @Test
    public void chaPingGateStaysClosedThenReopens() throws Exception {
        activity.ChaPing();
        idle(0);
        Object next = field("FullScreenmd");
        int views = content().getChildCount();
        // A second call while the gate is closed must change nothing (same stored ad, same child
        // count) through 34 900 ms. The gate reopens 35 000 ms after the first call (0 + 34 900 +
        // 100).
        activity.ChaPing();
        idle(34_900);
        assertSame(next, field("FullScreenmd"));
        assertEquals(views, content().getChildCount());
        assertFalse(UnityPlayerActivity.isShowInterstitial);
        idle(100);
        assertTrue(UnityPlayerActivity.isShowInterstitial);
    }

    @Test
    public void showBannerPutsBannerOnTop() {
        // before any banner has loaded there is nothing to show
        activity.loadBanner();
        // loadBanner's answer is posted, so no banner view exists before idling; after showBanner,
        // the banner must be in place once idle(0) delivers the load.
        assertNull(activity.view);
        activity.showBanner();
        idle(0);
        assertBannerOnTop();
    }

    @Test
    public void showBannerBy60sWaitsThirtyFiveSeconds() {
        // The banner is expected after 35 s: absent at 34 900 ms, shown at 35 000 ms.
        activity.showBannerBy60s();
        idle(34_900);
        assertNull(activity.view);
        idle(100);
        assertBannerOnTop();
    }

    @Test
    public void interstitialShowsAndReopensGateAfterDismissal() throws Exception {
        // Starts with the gate closed. The interstitial reports dismissal as soon as it shows, yet
        // the gate must stay shut until 35 000 ms.
        UnityPlayerActivity.isShowInterstitial = false;
        activity.showInterst();
        activity.loadInterstitial();
        idle(34_900);
        assertNotNull(field("md"));
        assertFalse(UnityPlayerActivity.isShowInterstitial);
        idle(100);
        assertTrue(UnityPlayerActivity.isShowInterstitial);
    }

    @Test
    public void nativeAdIsShownPadded() {
        // The template ad lands on idle(0); view1 must sit in content, with its template container
        // padded 50 px at the top around the native placeholder.
        activity.loadNative();
        idle(0);
        assertSame(content(), activity.view1.getParent());
        ViewGroup container = activity.view1.findViewById(R.id.template_container);
        assertEquals(50, container.getPaddingTop());
        assertEquals("native", ((TextView) container.getChildAt(0)).getText());
    }

    @Test
    public void buttonsToast() {
        // Each of these four only shows a toast; showedToast compares the whole toast text.
        activity.MoreGame();
        activity.BtnChaPing();
        activity.KeFu();
        activity.banner();
        assertTrue(ShadowToast.showedToast("暂无广告返回..."));
        assertTrue(ShadowToast.showedToast("btn插屏..."));
        assertTrue(ShadowToast.showedToast("客服..."));
        assertTrue(ShadowToast.showedToast("banner广告..."));
    }

    @Test
    public void versionTellsUnity() {
        activity.Version();
        assertTrue(ShadowToast.showedToast("版本："));
        assertTrue(unity("UnitySendMessage AndroidObj.SetVersion(Other)"));
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesAndEndsProcess() {
        // System.exit would stop the test JVM. This SecurityManager allows every permission but
        // turns exit into a SecurityException carrying the status, and finally puts the previous
        // manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.U3DToAndroidExit();
            // AssertionError is not a SecurityException, so it escapes the catch and fails the
            // test when no exit happens.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish must have run before the exit call, since nothing after that exception runs.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensExitDialog() {
        // Exit code 0 applies to the first back press only and must keep the process alive; the
        // second press gets the default 10001 and must kill it. Both presses must be consumed.
        MiCommplatform.getInstance().setNextExitCode(0);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesUnity() {
        // Clears setup's start and resume lines, so each expected call must come from the steps
        // below, which end in destroy and so must log quit.
        ShadowLog.clear();
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        controller.pause().resume().windowFocusChanged(false);
        activity.onLowMemory();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        controller.pause().stop().start().stop().destroy();
        for (String call : new String[] {"pause", "resume", "windowFocusChanged false", "lowMemory",
                "configurationChanged", "stop", "start", "quit"}) {
            assertTrue(call, unity(call));
        }
    }

    @Test
    public void trimMemoryPassesOnlyRunningCritical() {
        // Only TRIM_MEMORY_RUNNING_CRITICAL must reach Unity as lowMemory; RUNNING_LOW must not.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(unity("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(unity("lowMemory"));
    }

    @Test
    public void inputReachesUnity() {
        // Key up, touch down and a mouse scroll must each be consumed and passed on; the log holds
        // each event's toString, hence the prefixes below.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(activity.dispatchTouchEvent(touch));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(scroll));
        assertTrue(unity("injectEvent KeyEvent { action=ACTION_UP"));
        assertTrue(unity("injectEvent MotionEvent { action=ACTION_DOWN"));
        assertTrue(unity("injectEvent MotionEvent { action=ACTION_SCROLL"));
    }

    @Test
    public void keyDownGoesToUnityOnlyAsMultiple() {
        // A plain key down is neither consumed nor passed on, while ACTION_MULTIPLE is both.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(unity("injectEvent"));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A)));
        assertTrue(unity("injectEvent KeyEvent { action=ACTION_MULTIPLE"));
    }
}
