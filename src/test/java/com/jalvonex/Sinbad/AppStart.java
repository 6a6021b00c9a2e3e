/*
 * Launches the app's launcher activity on the stub-server base and prints the texts on the splash
 * screen. It then lets three seconds of main-looper time pass, and builds and prints whichever
 * activity the splash started.
 */
package com.jalvonex.Sinbad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app in its host and prints its first screen: mvn test -Dtest=AppStart */
public class AppStart extends StubServerTest {

    @Test
    public void start() throws Exception {
        Activity splash = launchLauncher();
        print(splash);
        // Idling runs the splash's delayed work; if nothing was started, next is null and the test
        // fails on the next line.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Walks the views depth-first. Buttons and edit fields are TextViews too, so their
        // non-empty labels print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
