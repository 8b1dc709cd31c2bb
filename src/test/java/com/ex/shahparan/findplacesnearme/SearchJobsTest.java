/*
 * Runs the search stories end to end: the spinner radius, the boom menu and corner categories, the
 * sorted list of cards, the details screen with its call, website and map buttons, the map markers
 * and the next page request. Each test queues JSON on the MockWebServer and taps a control. It
 * takes the recorded request to check its query parameters, then polls the main looper until the
 * answer reaches the views. A 500 status stands for a failed answer, and the app is expected to
 * end the spinner or show a toast.
 */
package com.ex.shahparan.findplacesnearme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ex.shahparan.findplacesnearme.fragment.GoogleMapFragment;
import com.ex.shahparan.findplacesnearme.fragment.IndividualResult;
import com.ex.shahparan.findplacesnearme.fragment.MainList;
import com.ex.shahparan.findplacesnearme.fragment.TopTen;
import com.ex.shahparan.findplacesnearme.json_projo_main.Example;
import com.ex.shahparan.findplacesnearme.retrofit.ApiInterface;
import com.ex.shahparan.findplacesnearme.retrofit.RetrofitApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class SearchJobsTest extends AppTest {

    /**
     * Far Cafe lies 0.0100 degrees of latitude north of LAT and Near Cafe 0.0006 degrees, about
     * 1.1 km and 66.5 m. They are listed far first, so the sort shows on screen.
     */
    static final String TWO_PLACES = nearby(
            new String[]{"Far Cafe", "23.7906", "90.4070", "far"},
            new String[]{"Near Cafe", "23.7812", "90.4070", "near"});

    private RecordedRequest search(int menuId, String label) throws Exception {
        tapBoom(menuId, label);
        // takeRequest waits until the tap's request reaches the server, so it also proves that one
        // was sent.
        return server.takeRequest();
    }

    private RecordedRequest searched;

    /** A search that the server answers with an error status only ends the spinner. */
    private void searchAnsweredWithError(int menuId) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        search(menuId, "Atm");
        // Looked up in whichever fragment fills the frame, so the same helper serves both the list
        // and the map.
        View spinner = shown().getView().findViewById(R.id.progressBar1);
        until(() -> spinner.getVisibility() == View.GONE);
    }

    /** The list after a search for cafes, laid out. */
    private RecyclerView listOfTwoCafes() throws Exception {
        fix(LAT, LON);
        launch();
        respond(TWO_PLACES);
        searched = search(R.id.bmb, "Cafe");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        until(() -> list.getAdapter() != null);
        // Measured and laid out by hand at 360 by 600, so the first rows exist as children for
        // getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 360, 600);
        return list;
    }

    @Test
    public void radiusChoiceIsSentInMeters() throws Exception {
        fix(LAT, LON);
        launch();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(3);
        idle();
        // Position 3 of the radius array holds the "10 km" label.
        assertEquals("10 km", pref.getValue("radius"));
        respond(TWO_PLACES);
        // The label is sent in meters in the radius parameter: "10 km" becomes "10000.0".
        assertEquals("10000.0", search(R.id.bmb, "Cafe").getRequestUrl().queryParameter("radius"));
    }

    @Test
    public void categoryListsPlacesNearestFirst() throws Exception {
        RecyclerView list = listOfTwoCafes();
        HttpUrl url = searched.getRequestUrl();
        // location is lat and lon joined by a comma. type is the place type behind the Cafe label.
        assertEquals(LAT + "," + LON, url.queryParameter("location"));
        assertEquals("cafe", url.queryParameter("type"));
        // Near Cafe comes first, although the answer listed it second.
        assertEquals("Near Cafe", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
        assertEquals("66.5 m", ((TextView) list.getChildAt(0).findViewById(R.id.distance)).getText());
        assertEquals("1.1 km", ((TextView) list.getChildAt(1).findViewById(R.id.distance)).getText());

        // A zero-result answer shows a message instead of cards.
        respond("{\"results\":[],\"status\":\"ZERO_RESULTS\"}");
        search(R.id.bmb, "Atm");
        until(() -> shows("Result Not found Search Again."));
        // Ends with a failed answer, to check that the list's spinner is hidden.
        searchAnsweredWithError(R.id.bmb);
    }

    @Test
    public void noStoredLocationSendsNoRequest() {
        launch();
        // Without a fix, lat is absent, so the tap sends nothing and the request count stays 0.
        tapBoom(R.id.bmb, "Cafe");
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void cornerSearchStoresTheLabelAndSearchesIt() throws Exception {
        fix(LAT, LON);
        launch();
        // The starting list shows this hint before any search.
        assertTrue(shows("Please click circle button or corner search."));
        activity.findViewById(R.id.searchType).performClick();
        idle();
        assertTrue(shown() instanceof TopTen);
        respond(TWO_PLACES);
        // The TopTen entry text adds a number after the label; the value stored as cri is the
        // label alone.
        find(shown().getView(), "Bus Station 13").performClick();
        idle();
        assertEquals("Bus Station", pref.getValue("cri"));
        assertTrue(shown() instanceof MainList);
        // The stored label becomes the place type bus_station in the request.
        assertEquals("bus_station", server.takeRequest().getRequestUrl().queryParameter("type"));
    }

    @Test
    public void cardOpensDetailsWithDialerWebsiteAndMap() throws Exception {
        RecyclerView list = listOfTwoCafes();
        // Two photo references, a phone and a website, so every button has a target.
        respond("{\"result\":{\"name\":\"Near Cafe\",\"vicinity\":\"1 Lake Road\",\"url\":\"https://maps.example/?cid=near\","
                + "\"international_phone_number\":\"+880 2-555\",\"website\":\"http://near.example/\","
                + "\"photos\":[{\"photo_reference\":\"a\"},{\"photo_reference\":\"b\"}]},\"status\":\"OK\"}");
        list.getChildAt(0).findViewById(R.id.cardViewMainList).performClick();
        idle();
        assertTrue(shown() instanceof IndividualResult);
        // The details request carries the card's place_id as placeid.
        assertEquals("near", server.takeRequest().getRequestUrl().queryParameter("placeid"));
        // The website text appearing shows that the answer has reached the screen.
        until(() -> shows("http://near.example/"));
        assertTrue(shows("Near Cafe") && shows("1 Lake Road"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        activity.findViewById(R.id.btnCall).performClick();
        // The call button opens the dialer with a tel: URI of the phone text; it does not place
        // the call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+880 2-555", dial.getDataString());
        activity.findViewById(R.id.btnGo).performClick();
        // The website and map buttons open their URLs exactly as the answer gave them.
        assertEquals("http://near.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.showInGoogleMap).performClick();
        assertEquals("https://maps.example/?cid=near", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailsWithoutPhoneOrWebsiteToast() throws Exception {
        RecyclerView list = listOfTwoCafes();
        // An empty phone and a blank website both count as missing, and show a toast instead of
        // starting an activity.
        respond("{\"result\":{\"name\":\"Bare\",\"vicinity\":\"2 Road\",\"url\":\"u\",\"international_phone_number\":\"\","
                + "\"website\":\" \",\"photos\":[]},\"status\":\"OK\"}");
        // The card's goToIndividualDetails view opens details too.
        list.getChildAt(1).findViewById(R.id.goToIndividualDetails).performClick();
        until(() -> shows("Bare"));
        activity.findViewById(R.id.btnCall).performClick();
        assertEquals("Phone Number Not Found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnGo).performClick();
        assertEquals("Website Not Found", ShadowToast.getTextOfLatestToast());

        // An answer without phone or vicinity keys still opens, and one photo gives one page.
        respond("{\"result\":{\"name\":\"No Phone\",\"website\":\"http://nophone.example/\","
                + "\"photos\":[{\"photo_reference\":\"a\"}]},\"status\":\"OK\"}");
        list.getChildAt(0).findViewById(R.id.cardViewMainList).performClick();
        until(() -> shows("http://nophone.example/"));
        assertEquals(1, ((ViewPager) shown().getView().findViewById(R.id.pager)).getAdapter().getCount());

        // A failed details answer shows the Place Details Not Found toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        list.getChildAt(0).findViewById(R.id.cardViewMainList).performClick();
        until(() -> "Place Details Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mapShowsYourLocationThenCategoryMarkersAndGoesBackToList() throws Exception {
        fix(LAT, LON);
        launch();
        activity.findViewById(R.id.mapViewList).performClick();
        idle();
        assertTrue(shown() instanceof GoogleMapFragment);
        // Before any search, the map lists only the user's position.
        assertTrue(shows("Your Location - Location\n"));
        respond(TWO_PLACES);
        search(R.id.bmb_map, "Cafe");
        // Markers appear as "name - vicinity" lines in the answer's order, far first, not sorted.
        until(() -> shows("Far Cafe - Road Far Cafe\nNear Cafe - Road Near Cafe\n"));
        searchAnsweredWithError(R.id.bmb_map);
        // The failed search leaves the earlier markers in place.
        assertTrue(shows("Far Cafe - Road Far Cafe\nNear Cafe - Road Near Cafe\n"));
        pref.addNewKeyInt("inter", 0); // that tap counted toward the ad, which would hold back the list
        activity.findViewById(R.id.listViewMap).performClick();
        idle();
        assertTrue(shown() instanceof MainList);

        // With location mode off, the map button keeps the list and shows the GPS message instead.
        DeviceJobsTest.locationOn(false);
        activity.findViewById(R.id.mapViewList).performClick();
        idle();
        assertTrue(shown() instanceof MainList);
        assertTrue(shows("Location was not found, Please enable the GPS."));
    }

    @Test
    public void nextPageSendsThePageToken() throws Exception {
        respond(TWO_PLACES);
        // Calls the API interface directly, with no activity, because getApiClient still reads
        // places.url.
        Example page = RetrofitApiClient.getApiClient().create(ApiInterface.class)
                .getJSONNextPage(LAT + "," + LON, "1000.0", "cafe", "key", "token2").execute().body();
        // The token is sent as the pagetoken parameter.
        assertEquals("token2", server.takeRequest().getRequestUrl().queryParameter("pagetoken"));
        assertEquals("Far Cafe", page.getResults().get(0).getName());
    }
}
