/*
 * Launches the manifest's launcher activity on a fresh install, checks that it is Splash, moves
 * the main looper on three seconds and expects LogoHelp to start with from set to 0.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class SplashTest extends StubServerTest {

    @Test
    public void firstRunGoesFromSplashToHelp() throws Exception {
        Activity splash = launchLauncher();
        assertEquals(Splash.class, splash.getClass());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LogoHelp.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, next.getIntExtra("from", -1));
    }
}
