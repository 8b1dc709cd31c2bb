/*
 * Base class for Robolectric tests that drive the real activity against a MockWebServer. Before
 * each test, the server starts and its URL goes into the places.url property read by
 * RetrofitApiClient. The fine location permission is granted and Picasso's provider is set up.
 * After each test, the geocoder address, the property and the server are reset. Subclasses launch
 * the activity, feed GPS fixes through the shadow LocationManager, queue JSON answers, idle or
 * poll the main looper, and find and tap views by their text.
 */
package com.ex.shahparan.findplacesnearme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The host's part for the job tests: the app pointed at a MockWebServer, the location permission
 * granted, Picasso's provider created, and ways to tap and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.HostGeocoder.class)
public abstract class AppTest {

    /** The phone's geocoder: every position has the address line set here, if any. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static so that a test can set it before sending a fix. Null makes every lookup return an
         * empty list, so no address is stored.
         */
        static String addressLine;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (addressLine == null) return Collections.emptyList();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, addressLine);
            return Collections.singletonList(address);
        }
    }

    /** The place the phone is at in every test. */
    static final double LAT = 23.7806, LON = 90.4070;

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * queued answers never carry over.
     */
    final MockWebServer server = new MockWebServer();
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPref pref = new SharedPref(app);
    Main2Activity activity;

    @Before
    public void hostSetUp() throws Exception {
        server.start();
        // The trailing slash of the server's root URL satisfies Retrofit's base URL rule.
        System.setProperty("places.url", server.url("/").toString());
        // Granted before launch, so the permission checks in Main2Activity and GetLatLong pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void hostTearDown() throws Exception {
        HostGeocoder.addressLine = null;
        System.clearProperty("places.url");
        server.shutdown();
    }

    void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        // Tests call this before launch as well as after it, and expect the fix to reach the app
        // in both cases.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    Main2Activity launch() {
        // setupActivity takes the activity through create, start, resume and visible; idle then
        // runs the work that was posted, such as the first fragment transaction.
        activity = Robolectric.setupActivity(Main2Activity.class);
        idle();
        return activity;
    }

    void idle() {
        // Runs every task that is due on the main looper, including Retrofit callbacks that have
        // already been posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void respond(String json) {
        // Answers are served in queue order, one per request. A request with nothing queued waits
        // for an answer.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** A nearby search answer: each place as {name, lat, lng, place_id}. */
    static String nearby(String[]... places) {
        // The JSON is built by hand without escaping, so names must not contain quotes. The
        // vicinity becomes "Road " plus the name: "Near Cafe" gives "Road Near Cafe", which the
        // map marker test reads back.
        StringBuilder results = new StringBuilder();
        for (String[] p : places) {
            if (results.length() > 0) results.append(',');
            results.append("{\"name\":\"").append(p[0]).append("\",\"vicinity\":\"Road ").append(p[0])
                    .append("\",\"place_id\":\"").append(p[3]).append("\",\"geometry\":{\"location\":{\"lat\":")
                    .append(p[1]).append(",\"lng\":").append(p[2]).append("}}}");
        }
        return "{\"results\":[" + results + "],\"status\":\"OK\"}";
    }

    /** Idles the main looper until the condition holds, as answers come from another thread. */
    void until(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms each, about 5 seconds, before the assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more, so a condition that becomes true in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    Fragment shown() {
        // The fragment that currently fills the main frame, or null.
        return activity.getFragmentManager().findFragmentById(R.id.frameLayoutFindNearest);
    }

    /** Taps a button, by its text, in the boom menu that the given menu button opens. */
    void tapBoom(int menuId, String label) {
        activity.findViewById(menuId).performClick();
        // The boom menu opens as a dialog, so its buttons are searched for in the latest dialog's
        // window, not the activity's. A missing label makes find return null, and the click then
        // throws.
        Dialog menu = ShadowDialog.getLatestDialog();
        find(menu.getWindow().getDecorView(), label).performClick();
        idle();
    }

    boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        // Depth-first; returns the first TextView whose whole text equals text exactly. Buttons
        // match too, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
