/*
 * Checks small rules of the app in isolation: distance text, nearest-first sorting, the place type
 * behind each search label, the location mode and connectivity checks, and how ChangeFragment
 * restores a screen after an ad closes. Most tests call a helper class directly; only the last one
 * launches the activity.
 */
package com.ex.shahparan.findplacesnearme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ex.shahparan.findplacesnearme.distancecalculation.GetDistance;
import com.ex.shahparan.findplacesnearme.fragment.ChangeFragment;
import com.ex.shahparan.findplacesnearme.fragment.GoogleMapFragment;
import com.ex.shahparan.findplacesnearme.fragment.MainList;
import com.ex.shahparan.findplacesnearme.helperclasses.IsLocationEnabled;
import com.ex.shahparan.findplacesnearme.model_show_data.CheckInternetConnection;
import com.ex.shahparan.findplacesnearme.model_show_data.SearchKeywordHash;
import com.ex.shahparan.findplacesnearme.model_show_data.SearchKeywordList;
import com.ex.shahparan.findplacesnearme.model_show_data.ShowData;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RulesTest extends AppTest {

    @Test
    public void distanceSwitchesFromMetersToKilometersAt950() {
        // Below 950 meters the text stays in meters with one decimal. From 950 on it switches to
        // kilometers with one decimal, so 950 gives "1.0 km" and 12345 gives "12.3 km".
        assertEquals("940.0 m", new GetDistance(940d).getDistance());
        assertEquals("949.9 m", new GetDistance(949.9).getDistance());
        assertEquals("1.0 km", new GetDistance(950d).getDistance());
        assertEquals("12.3 km", new GetDistance(12345d).getDistance());
    }

    @Test
    public void placesSortNearestFirst() {
        List<ShowData> list = new ArrayList<>(Arrays.asList(
                new ShowData(1, "b", 900d, "", "", ""),
                new ShowData(2, "c", 1500d, "", "", ""),
                new ShowData(3, "a", 20d, "", "", "")));
        // Only the distance decides the order, so 20, 900 and 1500 give a, b, c, whatever the
        // numbers and names.
        Collections.sort(list, new ShowData.Distance());
        assertEquals("a", list.get(0).getName());
        assertEquals("b", list.get(1).getName());
        assertEquals("c", list.get(2).getName());
    }

    @Test
    public void everyLabelHasAPlaceType() {
        SearchKeywordHash hash = new SearchKeywordHash();
        List<String> labels = new SearchKeywordList().getKeywordArrayList();
        // Exactly 90 labels are expected, and each must map to a non-null search key, so a label
        // added without its key fails here.
        assertEquals(90, labels.size());
        for (String label : labels) assertNotNull(label, hash.getSearchKey(label));
    }

    @Test
    public void locationModeOffAndOn() {
        // Borrows the settings helper from DeviceJobsTest, since this class extends AppTest, not
        // DeviceJobsTest.
        DeviceJobsTest.locationOn(false);
        assertFalse(IsLocationEnabled.isLocationEnabled(app));
        DeviceJobsTest.locationOn(true);
        assertTrue(IsLocationEnabled.isLocationEnabled(app));
    }

    @Test
    public void internetOnlineAndOffline() {
        // Constructed before the static check, as Main2Activity also does in onCreate.
        new CheckInternetConnection(app);
        // Robolectric's default network state counts as online.
        assertTrue(CheckInternetConnection.isInternetOn());
        DeviceJobsTest.offline();
        assertFalse(CheckInternetConnection.isInternetOn());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // No mobile entry, but wifi connected, must still count as online, so the check cannot
        // assume a mobile network exists.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue("wifi-only device", CheckInternetConnection.isInternetOn());
    }

    @Test
    public void adCloseReopensTheMapOnlyWhenClosedFromTheMap() {
        launch();
        // The main list name brings back MainList and clears individual; the map name brings back
        // the map.
        pref.addNewKey("current_fragment", "AdClosedMain_list");
        pref.addNewKey("individual", "x");
        new ChangeFragment(activity).replaceFragmentRuntime();
        idle();
        assertTrue(shown() instanceof MainList);
        assertEquals("Value Not Found", pref.getValue("individual"));
        pref.addNewKey("current_fragment", "AdClosedGoogle_map");
        new ChangeFragment(activity).replaceFragmentRuntime();
        idle();
        assertTrue(shown() instanceof GoogleMapFragment);
    }
}
