/*
 * Checks Wi-Fi positioning end to end: scan sets what WifiManager reports, the XPS client turns
 * those access points into a fix through the server at Config.wpsUrl, and the fix is shifted by
 * the offset service and stored both as the lat_loc and lon_loc system properties and in the
 * sinbad preferences. MyLocation then centres its map on the fix and shows its address. Recorder
 * collects the SDK's callbacks, and locate blocks until the SDK calls done. Further tests cover an
 * empty scan, an unknown access point, the client's cache and reusing one HTTP helper.
 */
package com.jalvonex.Sinbad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSLocation;
import com.fenbetia.wps.WPSPeriodicLocationCallback;
import com.fenbetia.wps.WPSReturnCode;
import com.fenbetia.wps.XPS;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.jalvonex.Sinbad.core.FeatureFlags;
import com.jalvonex.common.http.HttpHelper;
import com.jalvonex.config.Config;
import com.jalvonex.location.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Wi-Fi fix, its offset correction, and MyLocation showing it with its address. */
public class LocationTest extends StubServerTest {

    // Two access points of stubs/server/aps.txt (ranges 40 m and 60 m) and one it doesn't know.
    static final String AP1 = "02:00:00:00:01:01", AP2 = "02:00:00:00:01:02", UNKNOWN = "02:00:00:00:99:99";
    // The positioning server's answer for AP1 and AP2: their positions weighted by 1/range.
    static final double FIX_LAT = (39.91402 * 3 + 39.91371 * 2) / 5, FIX_LON = (116.41011 * 3 + 116.41065 * 2) / 5;
    // The offset service shifts a point by 0.0013, 0.0061.
    static final double LOC_LAT = FIX_LAT + 0.0013, LOC_LON = FIX_LON + 0.0061;

    @Before
    public void clearFix() {
        // System properties and the static flag last as long as the JVM, so without this reset a
        // fix from one test would satisfy the next test's waits.
        System.clearProperty("lat_loc");
        System.clearProperty("lon_loc");
        FeatureFlags.hasCorrectedLocation = false;
    }

    @Test
    public void splashFindsMyLocationAndConfirmingOpensMain() throws Exception {
        // Weights 1/40 and 1/60 stand in the ratio 3 to 2, which is where the 3 and 2 in FIX_LAT
        // and FIX_LON come from.
        scan(AP1, AP2);
        SharedPreferences prefs = context().getSharedPreferences("sinbad", 0);
        // With hasRun already set, Splash is expected to go to MyLocation with from 0.
        prefs.edit().putBoolean("hasRun", true).commit();

        Activity splash = launchLauncher();
        // LocationFetchTask raises the flag after storing the corrected point.
        waitUntil(() -> FeatureFlags.hasCorrectedLocation);

        // The same corrected point must reach both the system properties and the preferences,
        // stored as strings and parsed back to within 1e-6.
        assertEquals(LOC_LAT, Double.parseDouble(System.getProperty("lat_loc")), 1e-6);
        assertEquals(LOC_LON, Double.parseDouble(System.getProperty("lon_loc")), 1e-6);
        assertEquals(LOC_LAT, Double.parseDouble(prefs.getString("lat", "")), 1e-6);
        assertEquals(LOC_LON, Double.parseDouble(prefs.getString("lon", "")), 1e-6);

        // Three seconds of main looper time let Splash's delayed start run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyLocation.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("from", -1));

        MyLocation myLoc = Robolectric.buildActivity(MyLocation.class, next).setup().get();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        // Ticking dontShowAgain before OK must store hasShow, so the hint is not shown again.
        myLoc.dontShowAgain.setChecked(true);
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("hasShow", false));

        GeoPoint centre = ((MapView) myLoc.findViewById(R.id.browse_map)).getMapCenter();
        // The map centre is in microdegrees: LOC_LAT is about 39.915196, giving 39915196, and the
        // delta of 1 allows for the int cast truncating.
        assertEquals((int) (LOC_LAT * 1E6), centre.getLatitudeE6(), 1);
        assertEquals((int) (LOC_LON * 1E6), centre.getLongitudeE6(), 1);
        TextView address = (TextView) myLoc.findViewById(R.id.mylocation_address);
        // The address arrives asynchronously, so the test waits for the text to appear.
        waitUntil(() -> "北京市东城区王府井大街".equals(address.getText().toString()));

        myLoc.findViewById(R.id.btn_confirm).performClick();
        Intent main = shadowOf(myLoc).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // Confirming starts Main with start 2, finishes MyLocation and leaves the address in the
        // myloc property.
        assertEquals(2, main.getIntExtra("start", -1));
        assertTrue(myLoc.isFinishing());
        assertEquals("北京市东城区王府井大街", System.getProperty("myloc"));
    }

    @Test
    public void noAccessPointInRangeIsAnErrorAndKeepsTheSavedPoint() throws Exception {
        scan();
        Recorder r = locate(new XPS(context(), Config.wpsUrl));
        // With no access points in range the client reports WPS_ERROR_NO_WIFI_IN_RANGE and
        // delivers no fix.
        assertEquals(WPSReturnCode.WPS_ERROR_NO_WIFI_IN_RANGE, r.error);
        assertTrue(r.fixes.isEmpty());

        SharedPreferences prefs = context().getSharedPreferences("sinbad", 0);
        prefs.edit().putString("lat", "39.9042140").putString("lon", "116.4074130").commit();
        // LocationService gets 1.5 seconds to run; with no fix, the saved point, the properties
        // and the flag must all stay as they were.
        new LocationService().start(context());
        Thread.sleep(1500);
        assertEquals("39.9042140", prefs.getString("lat", ""));
        assertNull(System.getProperty("lat_loc"));
        assertFalse(FeatureFlags.hasCorrectedLocation);
    }

    @Test
    public void unknownAccessPointIsAServerError() throws Exception {
        scan(UNKNOWN);
        Recorder r = locate(new XPS(context(), Config.wpsUrl));
        // An access point the server does not list gives cannot-be-determined, not the no-Wi-Fi
        // error.
        assertEquals(WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, r.error);
        assertTrue(r.fixes.isEmpty());
    }

    @Test
    public void secondFixComesFromTheCache() throws Exception {
        // Access points no other test asks for, so the first lookup can't be in the cache yet.
        scan("02:00:00:00:02:01", "02:00:00:00:02:02");
        XPS xps = new XPS(context(), Config.wpsUrl);
        // wpsRequests counts what the server received, so reading it before and after shows
        // whether the client went to the network.
        int before = stub.LocationStub.wpsRequests.get();
        Recorder first = locate(xps);
        int asked = stub.LocationStub.wpsRequests.get();
        assertTrue(asked > before);
        // The weights 7 and 5 follow the same 1/range rule as FIX_LAT.
        assertEquals((39.90872 * 7 + 39.90851 * 5) / 12, first.fixes.get(0).getLatitude(), 1e-6);
        assertEquals((116.39741 * 7 + 116.39790 * 5) / 12, first.fixes.get(0).getLongitude(), 1e-6);

        Recorder second = locate(xps);
        // The same XPS instance must not send a new request, and the second fix must match the
        // first to within 1e-9.
        assertEquals(asked, stub.LocationStub.wpsRequests.get());
        assertEquals(first.fixes.get(0).getLatitude(), second.fixes.get(0).getLatitude(), 1e-9);
        assertEquals(first.fixes.get(0).getLongitude(), second.fixes.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void oneHelperFetchesMoreThanOnce() {
        // One HttpHelper fetches the same geocode URL twice and must return a stream both times.
        HttpHelper http = new HttpHelper();
        String url = Config.geocodeUrl + "?latlng=39.9139,116.4103";
        assertNotNull(http.fetchStream(url));
        assertNotNull(http.fetchStream(url));
    }

    /** The access points the device's Wi-Fi scan sees. */
    private static void scan(String... bssids) {
        List<ScanResult> results = new ArrayList<ScanResult>();
        for (String bssid : bssids) {
            // Every result has the same SSID and level, so only the BSSID tells them apart.
            ScanResult r = new ScanResult();
            r.BSSID = bssid;
            r.SSID = "ap";
            r.level = -60;
            results.add(r);
        }
        shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** Asks the SDK for one fix, as LocationService does, and waits for done(). */
    private static Recorder locate(XPS xps) throws Exception {
        Recorder r = new Recorder();
        // Recorder answers WPS_STOP to the first fix or error, so one call gives at most one fix.
        xps.getXPSLocation(new WPSAuthentication("u", "r"), 10, 250, r);
        waitUntil(() -> r.done);
        return r;
    }

    static class Recorder implements WPSPeriodicLocationCallback {
        final List<WPSLocation> fixes = new ArrayList<WPSLocation>();
        /**
         * The SDK calls back on its own thread while the test thread polls, so error and done are
         * volatile to make the writes visible.
         */
        volatile WPSReturnCode error;
        volatile boolean done;

        @Override
        public void done() {
            done = true;
        }

        @Override
        public WPSContinuation handleError(WPSReturnCode code) {
            error = code;
            return WPSContinuation.WPS_STOP;
        }

        @Override
        public WPSContinuation handleWPSPeriodicLocation(WPSLocation location) {
            fixes.add(location);
            return WPSContinuation.WPS_STOP;
        }
    }
}
