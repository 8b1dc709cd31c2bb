/*
 * Runs user stories that depend on device state: GPS fixes, location mode, connectivity, fragment
 * switching, the interstitial counter, scrolling and the first-launch tour. Each test launches
 * Main2Activity through AppTest and changes one thing, through a Robolectric shadow or a
 * broadcast. It then idles the main looper and checks shared preferences, the shown fragment or
 * the views on screen. locationOn and offline are static so that RulesTest can use them too.
 */
package com.ex.shahparan.findplacesnearme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ex.shahparan.findplacesnearme.fragment.GoogleMapFragment;
import com.ex.shahparan.findplacesnearme.fragment.TopTen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

public class DeviceJobsTest extends AppTest {

    static void locationOn(boolean on) {
        // Writes the secure location mode setting directly. RulesTest shows that high accuracy
        // counts as enabled and off as disabled.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Marks both mobile and wifi as disconnected, because the app counts either one as online,
        // as RulesTest shows for wifi alone.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void locationFixIsStoredWithItsAddress() {
        launch();
        // Must be set before the fix, since the address lookup runs inside onLocationChanged.
        HostGeocoder.addressLine = "10 Lake Road, Dhaka";
        fix(LAT, LON);
        idle();
        // Stored as String.valueOf of the double, so the expected text is built the same way.
        assertEquals(String.valueOf(LAT), pref.getValue("lat"));
        assertEquals(String.valueOf(LON), pref.getValue("lon"));
        assertEquals("10 Lake Road, Dhaka", pref.getValue("address"));
    }

    @Test
    public void everyFourthTapShowsTheInterstitialThenTheSameScreen() {
        fix(LAT, LON);
        launch();
        // Map, list, map: each switch adds one to the inter counter, so after three taps it reads
        // 3 while the map is shown.
        activity.findViewById(R.id.mapViewList).performClick();
        idle();
        activity.findViewById(R.id.listViewMap).performClick();
        idle();
        activity.findViewById(R.id.mapViewList).performClick();
        idle();
        Fragment map = shown();
        assertTrue(map instanceof GoogleMapFragment);
        assertEquals(3, pref.getValueInter("inter"));
        // The fourth tap resets the counter to 0. With the interstitial closed, it records
        // AdClosedGoogle_map and shows the map again instead of the list.
        activity.findViewById(R.id.listViewMap).performClick();
        idle();
        assertEquals(0, pref.getValueInter("inter"));
        assertEquals("AdClosedGoogle_map", pref.getValue("current_fragment"));
        assertTrue(shown() instanceof GoogleMapFragment);
        // A different instance proves the map fragment was replaced, not left in place.
        assertNotSame(map, shown());
    }

    @Test
    public void locationOffClearsThePositionAndTheSubtitleShowsTheAddress() {
        launch();
        pref.addNewKey("address", "10 Lake Road, Dhaka");
        // With location on, this broadcast makes the app send the stored address on to
        // Main2Activity's subtitle.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertEquals("10 Lake Road, Dhaka", activity.getSupportActionBar().getSubtitle());

        pref.addNewKey("lat", "1");
        // Turning location off and broadcasting again removes lat and address, so both read as the
        // fallback text, and so does the subtitle.
        locationOn(false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertEquals("Value Not Found", pref.getValue("lat"));
        assertEquals("Value Not Found", pref.getValue("address"));
        assertEquals("Value Not Found", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void offlineShowsTheConnectionMessage() {
        fix(LAT, LON);
        launch();
        // Goes offline only after launch, so the check happens when the boom button is tapped, not
        // at start.
        offline();
        tapBoom(R.id.bmb, "Cafe");
        assertTrue(shows("Please Check Internet Connection.."));
    }

    @Test
    public void backReturnsToTheScreenBefore() {
        launch();
        Fragment list = shown();
        // The search-type icon puts TopTen on the back stack, so popping it must bring back the
        // same MainList instance.
        activity.findViewById(R.id.searchType).performClick();
        idle();
        assertTrue(shown() instanceof TopTen);
        // What Activity.onBackPressed does on a phone; Robolectric's stand-in for it only finishes.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        idle();
        assertSame(list, shown());
    }

    @Test
    public void scrollingUpHidesTheMenuAndMapButtonsAndDownShowsThem() throws Exception {
        fix(LAT, LON);
        launch();
        String[][] places = new String[20][];
        // Twenty places give enough rows to scroll.
        for (int i = 0; i < places.length; i++) places[i] = new String[]{"Cafe " + i, "23.78" + i, "90.407", "p" + i};
        respond(nearby(places));
        tapBoom(R.id.bmb, "Cafe");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        until(() -> list.getAdapter() != null);
        // Scrolls down first, so the upward fling has room to move.
        list.scrollBy(0, 500);
        // A negative velocity flings the content back toward the top. Three seconds of looper time
        // let the fling and any hide animation finish.
        list.fling(0, -5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bmb).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mapViewList).getVisibility());
        list.fling(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bmb).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapViewList).getVisibility());
    }

    @Test
    public void theTourShowsItsFourStepsOnFirstLaunchOnly() {
        launch();
        // Each step is expected within 600 ms of looper time after the previous one, and pressing
        // its positive button leads to the next step.
        for (String step : new String[]{"Click for getting criteria..", "Google Map View.", "Select search radius km.", "Search Type."}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(step, shadowOf(dialog).getMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Clearing the recorded dialogs lets the null check below show that the second launch
        // opens no tour; the preferences written during the first launch are still there.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(Main2Activity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
