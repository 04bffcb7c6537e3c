/*
 * Runs a whole launch under Robolectric: the splash is built, the main looper is advanced until
 * the splash hands over, and the intent it started builds the game activity.
 */
package com.belridex.sdk.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does: MiAppApplication from the manifest, then the launcher activity
 * until the splash hands over to AppActivity. Checks nothing; run it with -Drobolectric.logging=stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds covers the SDK's one-second splash plus the splash's own wait of about two
        // seconds; with less, no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Robolectric.buildActivity(org.cocos2dx.javascript.AppActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
