/*
 * Checks under Robolectric that the application object is GlobalActivity and that an app-open
 * request shows in the AppOpenManager log only on the second MainActivity launch. The test resets
 * androidx.startup so the process lifecycle binds to this application. It launches once and checks
 * the launch counter, then sends the process to the background and clears the log. Only then does
 * it launch again.
 */
package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Scans every log item tagged AppOpenManager and returns true on the first message with the
     * "Aperturas." prefix; an empty log gives false.
     */
    private boolean adAsked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            if (item.msg.startsWith("Aperturas.")) return true;
        }
        return false;
    }

    @Test
    public void startsUnderGlobalActivityAndAsksForAnAppOpenAdFromTheSecondLaunch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalActivity);
        // androidx.startup keeps what it started in a static: a test run before this one would leave
        // ProcessLifecycleOwner attached to that test's application
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        // Registering the provider runs the startup initializers again, this time against the
        // current application.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(i -> i.msg.equals("onStart")));
        assertFalse(adAsked());
        // The first launch is counted as 1 in the "apprater" preferences, and at that count no
        // request was logged.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        first.pause().stop().destroy();
        // One second is longer than the delay ProcessLifecycleOwner waits before reporting the
        // stop, so the process lifecycle falls back below STARTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process goes to the background

        // Without clearing the log, adAsked would still see the first launch's log items.
        ShadowLog.clear();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(adAsked());
        second.pause().stop().destroy(); // leave the process in the background for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
