package com.garlavo.collegesports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlavo.collegesports.ui.activity.CSBaseSplashActivity;
import com.garlavo.collegesports.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import backend.FeedServer;

/** Runs the app as a user would: the backend stand-in up, the launch run through to the main screen. */
public final class AppTestSupport {

    /** Runs the main looper until the condition holds, 15 s at the most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the splash against the stand-in; the caller waits for its outcome. */
    public static CSBaseSplashActivity startSplash() throws Exception {
        FeedServer.start();
        return Robolectric.buildActivity(CSBaseSplashActivity.class).setup().get();
    }

    /** Launches the app and returns the main screen that the launch opens. */
    public static MainActivity launch() throws Exception {
        ShadowActivity splash = shadowOf(startSplash());
        idleUntil(() -> splash.peekNextStartedActivity() != null);
        Intent intent = splash.getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
