/*
 * Gives each backend test class a shared stub HTTP server and a clean starting state. The server
 * starts once per JVM and its address reaches the app through system properties. Before each test
 * the stub's data, the login and publish flags and AppState's statics are reset, and a fixed
 * location is set. The helpers launch the app, sign a user in without the Login screen, and wait
 * on background work while pumping the main looper.
 */
package com.jalvonex.Sinbad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvonex.Sinbad.core.AppState;
import com.jalvonex.Sinbad.core.SessionStore;
import com.jalvonex.Sinbad.models.api.ApiClient;
import com.jalvonex.Sinbad.models.bean.RegisterResponse;
import com.jalvonex.model.UserInfo;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests that talk to the stub server (stubs/server), started once in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    @BeforeClass
    public static void startStub() throws Exception {
        if (System.getProperty("sinbad.host") == null) {
            // Port 0 lets the system pick a free port; sinbad.host doubles as the flag that the
            // server already runs, since @BeforeClass runs again for each subclass.
            String base = "127.0.0.1:" + stub.StubServer.start(0).getAddress().getPort();
            System.setProperty("sinbad.host", base);
            System.setProperty("sinbad.offset", "http://" + base + "/goffset");
            System.setProperty("sinbad.wps", "http://" + base + "/wps");
            System.setProperty("sinbad.geocode", "http://" + base + "/geocode");
        }
    }

    @Before
    public void resetState() {
        stub.StubServer.reset();
        System.clearProperty("logined");
        System.clearProperty("has-recently-published");
        System.setProperty("lat", "39.9042140");
        System.setProperty("lon", "116.4074130");
        // AppState's static fields outlive a single test, so they are emptied here.
        AppState.pendingQueue.clear();
        AppState.activities.clear();
        AppState.pendingCount = 0;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity, as the home screen would. */
    protected static Activity launchLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        // Takes the first match of the MAIN/LAUNCHER query for this package.
        String name = context().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    /** Registers a user on the stub and logs the app in as that user, as Login does. */
    protected static UserInfo signUp(String name, String email, String pwd) {
        // Every user gets the same phone number and device name.
        RegisterResponse reg = ApiClient.register(name, email, "13800000000", pwd, "test-device");
        SessionStore.saveUser(context(), reg.userId, reg.session, name, email, "13800000000", pwd,
                null, null, null);
        SessionStore.setLoggedIn(context(), true);
        return SessionStore.loadUser(context());
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds with an AssertionError; the looper is idled once before the
        // first check so work already posted counts, then every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
