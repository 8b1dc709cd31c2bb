/*
 * Shows a map centred on the saved location and, for a chosen place category, drops a marker for
 * each nearby result from the Places search. Its state lives in SharedPref. It reads "lat", "lon"
 * and "radius", writes the category picked in the boom menu as "cri", and keeps an "inter" tap
 * counter that decides when an interstitial ad shows. On creation it builds the menu, starts the
 * MapView and the ad, and centres the map when permission and a parsable location exist; it then
 * searches for the last saved category. A search resolves the category through SearchKeywordHash,
 * converts the radius to meters, and places markers once both the response and the map are ready.
 */
package com.ex.shahparan.findplacesnearme.fragment;

import android.Manifest;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.boom_manager.BuilderManager;
import com.ex.shahparan.findplacesnearme.helperclasses.IsLocationEnabled;
import com.ex.shahparan.findplacesnearme.helperclasses.ShowSnackBar;
import com.ex.shahparan.findplacesnearme.json_projo_main.Example;
import com.ex.shahparan.findplacesnearme.json_projo_main.Result;
import com.ex.shahparan.findplacesnearme.model_show_data.CheckInternetConnection;
import com.ex.shahparan.findplacesnearme.model_show_data.SearchKeywordHash;
import com.ex.shahparan.findplacesnearme.model_show_data.ShowData;
import com.ex.shahparan.findplacesnearme.retrofit.ApiInterface;
import com.ex.shahparan.findplacesnearme.retrofit.RetrofitApiClient;
import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GoogleMapFragment extends Fragment implements View.OnClickListener {

    private MapView mMapView;
    private GoogleMap googleMap;
    private Geocoder geocoder;
    private List<Address> addresses;
    private MarkerOptions markerOptions;
    private LatLng clickMarkerLatLng;
    private Context context;
    private Button btnList, btnMapView;
    private SharedPref sharedPref;
    private ProgressBar progressBar;
    private View view;
    private ArrayList<ShowData> arrayList;
    private SearchKeywordHash searchKeywordHash;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set on each search from the saved radius; a saved "2 km" becomes 2000.0.
     */
    private Double radiusInMeters = 0.0;
    private Retrofit apiInterface;
    private BoomMenuButton boomMenuButton;
    /**
     * Button labels in menu order. The tapped one is saved as "cri" and mapped by
     * SearchKeywordHash; a label with no keyword there produces no search.
     */
    private String[] categories = {"Restaurant", "Hospital", "School", "Cafe", "Airport", "Bus Station", "Shopping Mall", "Mosque", "Atm"};
    private Bundle bundle;
    /**
     * Reloaded after each close, so an ad can be ready for the next trigger.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_google_map, container, false);
        searchKeywordHash = new SearchKeywordHash();
        arrayList = new ArrayList<>();
        progressBar = view.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        context = container.getContext();
        sharedPref = new SharedPref(context);

        btnList = view.findViewById(R.id.listViewMap);

        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkAll may clear the saved location before anything else runs.
                checkAll();

                // The counter is shared with the menu buttons. At 0, 1 or 2 a tap increments it
                // and opens the list. At 3 the tap resets it to 0 and shows the ad instead, and
                // onAdClosed then does the navigation. If no ad is loaded, that tap neither shows
                // one nor navigates.
                if (sharedPref.getValueInter("inter") > 2) {
                    sharedPref.addNewKeyInt("inter", 0);
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                } else {
                    sharedPref.addNewKeyInt("inter", sharedPref.getValueInter("inter") + 1);
                    ChangeFragment changeFragment = new ChangeFragment(context);
                    changeFragment.changeFragment(new MainList(), "main_list");
                }
            }
        });
        boomMenuButton = view.findViewById(R.id.bmb_map);
        assert boomMenuButton != null;
        boomMenuButton.setButtonEnum(ButtonEnum.TextOutsideCircle);
        // Piece and button layouts must agree in count, and pieceNumber must not exceed the labels
        // in categories, or indexing it below throws.
        boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_9_1);
        boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1);
        // One builder is added per menu piece, taking its label from categories at the same index.
        for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceNumber(); i++) {
            addBuilder(categories[i]);
        }
        mMapView = view.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand: onCreate here and the rest in the
        // overrides below. onResume here lets it start drawing at once.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        geocoder = new Geocoder(context);
        mMapView.setOnClickListener(this);
        interstitialAdLoad();
        try {
            // Initializes the Maps SDK so camera updates and markers work in the callback; a
            // failure is only logged.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // For dropping a marker at a point on the Map
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // These calls run only with a location permission; without one the map keeps
                    // its default view and gets no marker.
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setZoomControlsEnabled(true);

                    try {
                        // Unparsable saved coordinates throw NumberFormatException, caught below
                        // so checkAll can report the cause.
                        Double lat = Double.valueOf(sharedPref.getValue("lat"));
                        Double lon = Double.valueOf(sharedPref.getValue("lon"));

                        LatLng myLoc = new LatLng(lat, lon);

                        // Clearing first leaves the location marker as the only marker.
                        googleMap.clear();
                        googleMap.addMarker(new MarkerOptions().position(myLoc).title("Your Location").snippet("Location"));

                        // For zooming automatically to the location of the marker
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(myLoc).zoom(15).build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } catch (NumberFormatException e) {
                        checkAll();
                    }

                }
            }
        });
        // Searches for whatever category was last saved, so reopening this fragment shows those
        // results again.
        showData();
        return view;
    }

    /**
     * Adds one labelled menu button. A tap saves the label, searches, and counts toward the same
     * "inter" counter as the List button; the tap that finds it above 2 resets it and shows the
     * ad.
     */
    private void addBuilder(String name) {
        boomMenuButton.addBuilder(new TextOutsideCircleButton.Builder()

                .normalImageRes(BuilderManager.getImageResource())
                .normalText(name)
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        checkAll();
                        progressBar.setVisibility(View.VISIBLE);
                        // index is the tapped button's position, which matches the order of
                        // categories. The label is stored as "cri" for showData to read.
                        String cri = categories[index];
                        sharedPref.addNewKey("cri", cri);
                        showData();
                        // showData only enqueues the request, so this hides the spinner at once;
                        // showData shows it again itself until the response arrives.
                        progressBar.setVisibility(View.INVISIBLE);
                        if (sharedPref.getValueInter("inter") > 2) {
                            sharedPref.addNewKeyInt("inter", 0);
                            if (mInterstitialAd.isLoaded())
                                mInterstitialAd.show();
                        } else {
                            sharedPref.addNewKeyInt("inter", sharedPref.getValueInter("inter") + 1);
                        }
                    }
                }));
    }

    private void interstitialAdLoad() {

        mInterstitialAd = new InterstitialAd(context);
        // The ad unit ID comes from resources; the listener only handles closing, so attaching it
        // after loadAd still catches every close.
        mInterstitialAd.setAdUnitId(context.getString(R.string.Interstitial_ID_Original));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Records that the ad was closed here; ChangeFragment.replaceFragmentRuntime
                // checks this value to go back to the map.
                sharedPref.addNewKey("current_fragment", "AdClosedGoogle_map");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                checkAll();
                // Closing the ad performs the navigation that the triggering tap skipped.
                replaceFragmentRuntime();
            }
        });
    }

    /**
     * Recreates the map when a fragment tagged "map_fragment" is visible, otherwise opens the
     * list. Either way a back-stack entry is added.
     */
    private void replaceFragmentRuntime() {
        GoogleMapFragment myFragment = (GoogleMapFragment) getFragmentManager().findFragmentByTag("map_fragment");

        if (myFragment != null && myFragment.isVisible())
            new ChangeFragment(context).changeFragment(new GoogleMapFragment(), "map_fragment");
        else
            new ChangeFragment(context).changeFragment(new MainList(), "main_list");
    }

    private void showData() {
        // A null keyword skips the search and leaves the map as it is.
        String criteria = searchKeywordHash.getSearchKey(sharedPref.getValue("cri"));

        if (criteria != null) {
            // The first space-separated token is taken as kilometers: "5 km" gives 5000.0 meters.
            // A non-numeric token throws NumberFormatException here.
            String[] parts = sharedPref.getValue("radius").split(" ");
            radiusInMeters = Double.valueOf(parts[0]) * 1000;
            progressBar.setVisibility(View.VISIBLE);
            final ApiInterface apiService = RetrofitApiClient.getApiClient().create(ApiInterface.class);
            // The location is sent as "lat,lon" text straight from preferences, and the radius as
            // Double.toString, for example "5000.0".
            Call<Example> call = apiService.getJSON(sharedPref.getValue("lat") + "," + sharedPref.getValue("lon"),
                    radiusInMeters.toString(), criteria, getString(R.string.app_API_Key));

            call.enqueue(new Callback<Example>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                public void onResponse(Call<Example> call, Response<Example> response) {
                    arrayList.clear();
                    // An error status has no body: then, as on a failure, only the spinner goes.
                    if (response.body() != null) {
                        final List<Result> results = response.body().getResults();
                        // The answer may come before the map is ready, so the markers wait for it.
                        mMapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap mMap) {
                                googleMap = mMap;
                                showResultOnGoogleMap(results);
                            }
                        });
                    }
                    // Hidden as soon as the response arrives, possibly before the map callback has
                    // drawn the markers.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Replaces all markers with one per result, titled with its name and using its vicinity as
     * snippet. An empty list shows a snackbar instead.
     */
    private void showResultOnGoogleMap(List<Result> results) {
        googleMap.clear();
        if (results.isEmpty()) {
            ShowSnackBar.showSnackBar("Result Not found Search Again.", view);
            progressBar.setVisibility(View.GONE);
        } else
            for (Result result : results) {
                // The empty catch skips a result lacking geometry or location, so one bad entry
                // does not stop the rest.
                try {
                    Double lat = result.getGeometry().getLocation().getLat();
                    Double lon = result.getGeometry().getLocation().getLng();
                    LatLng location = new LatLng(lat, lon);
                    googleMap.addMarker(new MarkerOptions().position(location).title(result.getName()).snippet(result.getVicinity()));
                } catch (Exception e) {
                }
                // For zooming automatically to the location of the marker
                LatLng latLng = new LatLng(Double.valueOf(sharedPref.getValue("lat")), Double.valueOf(sharedPref.getValue("lon")));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
    }


    /**
     * MapView does not follow the fragment lifecycle by itself, so this and the next three
     * callbacks forward each event to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Checks location services only when online. If they are off, it shows a snackbar and removes
     * the saved lat, lon and address, so later reads find no stale coordinates.
     */
    private void checkAll() {
        if (checkInternetConnection()) {
            if (!IsLocationEnabled.isLocationEnabled(context)) {
                ShowSnackBar.showSnackBar("Location was not found, Please enable the GPS.", view);
                sharedPref.removeItem("lat");
                sharedPref.removeItem("lon");
                sharedPref.removeItem("address");
            }
        }
    }

    /**
     * Returns false when offline after showing a snackbar, so checkAll skips the location check.
     */
    private boolean checkInternetConnection() {
        if (!CheckInternetConnection.isInternetOn()) {
            ShowSnackBar.showSnackBar("Please Check Internet Connection..", view);
            return false;
        } else
            return true;
    }
}
