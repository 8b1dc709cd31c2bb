/*
 * Lists nearby places for a chosen category, and lets the user switch category from a boom menu or
 * open a map view. The search reads its inputs from SharedPref: "lat" and "lon" for the origin,
 * "cri" for the category mapped through SearchKeywordHash, and "radius" for the distance. loadJSON
 * runs when the view is created and again after each menu pick. Each answer becomes ShowData rows
 * with a computed distance, which are sorted and shown in a fresh DataAdapter. A click counter
 * under "inter", shared by the map button and the menu, shows the interstitial ad once it is above
 * 2, and closing that ad moves on through ChangeFragment.
 */
package com.ex.shahparan.findplacesnearme.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.ex.shahparan.findplacesnearme.LatLon.GetLatLong;
import com.ex.shahparan.findplacesnearme.Main2Activity;
import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.adapter.DataAdapter;
import com.ex.shahparan.findplacesnearme.boom_manager.BuilderManager;
import com.ex.shahparan.findplacesnearme.distancecalculation.GetMeterValue;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * A simple {@link Fragment} subclass.
 */
public class MainList extends Fragment {
    View view;
    Context context;
    /**
     * Variable for card list..
     **/
    private RecyclerView recyclerView;
    /**
     * Replaced by a new DataAdapter after every search that returns results.
     */
    private DataAdapter adapter;
    private String android_id;
    private SharedPref sharedPref;
    /**
     * Rows of the latest search; cleared at the start of every response and refilled only when
     * results come back.
     */
    private List<ShowData> arrayList;
    private ShowData showData;
    private BoomMenuButton bmb;
    private ProgressBar progressBar;
    Button btnMapView;
    /**
     * Radius of the last request in metres, set in loadJSON from the stored kilometre value.
     */
    private Double radiusInMeters = 0d;
    private GetLatLong getLatLong;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    SearchKeywordHash searchKeywordHash;
    private ArrayList<Result> data;
    /**
     * Photo reference of the first photo of the result being converted, or "" when that result has
     * no photo list.
     */
    private String tempPhotoReference;
    private GetMeterValue getMeterValue;
    /**
     * Static, so the last scroll direction is shared by all instances of this fragment; onScrolled
     * writes it and onScrollStateChanged reads it.
     */
    static boolean scroll_down = true;

    public MainList() {
        // Required empty public constructor
    }

    /**
     * Boom button labels in button order. A clicked button's index picks its label here, and that
     * label, stored as "cri", is what SearchKeywordHash maps to a search keyword.
     */
    private String[] categories = {"Restaurant", "Hospital", "School", "Cafe", "Airport", "Bus Station", "Shopping Mall", "Mosque", "Atm"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_main_list, container, false);
        context = container.getContext();
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The ad is requested before sharedPref is assigned below. That only works because the ad
        // listener reads sharedPref when an ad closes, which happens after this method has
        // returned.
        interstitialAdLoad();
        searchKeywordHash = new SearchKeywordHash();
        btnMapView = view.findViewById(R.id.mapViewList);
        getLatLong = new GetLatLong(context);
        sharedPref = new SharedPref(context);
        progressBar = view.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        // Must run before loadJSON and the scroll listener, since both use recyclerView.
        initViews();
        arrayList = new ArrayList<>();
        bmb = view.findViewById(R.id.bmb);
        btnMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsLocationEnabled.isLocationEnabled(context)) {
                    ShowSnackBar.showSnackBar("Location was not found, Please enable the GPS.", view);
                } else {
                    // The counter is shared with the boom menu. Starting at 0, three clicks raise
                    // it to 3 and each opens the map. The fourth sees 3, resets it to 0 and shows
                    // the ad instead of opening the map; if no ad has loaded, that click only
                    // resets the counter.
                    int id = sharedPref.getValueInter("inter");
                    if (id > 2) {
                        sharedPref.addNewKeyInt("inter", 0);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    } else {
                        sharedPref.addNewKeyInt("inter", id + 1);
                        new ChangeFragment(context).changeFragment(new GoogleMapFragment(), "map_fragment");
                    }
                }
            }
        });
        // showCase casts context to Activity and looks up views in the host activity, so this
        // fragment must sit in an activity whose layout has the spinner and search-type views.
        showCase();
        assert bmb != null;
        bmb.setButtonEnum(ButtonEnum.TextOutsideCircle);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_9_1);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1);
        // Adds one boom button per piece of the DOT_9_1 placement, labelled from categories in
        // order; categories needs at least pieceNumber() entries, or the index runs past the
        // array.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++)
            addBuilder(categories[i]);
        // First search, using whatever "cri", "radius" and location are already stored; with no
        // stored "lat" it does nothing.
        loadJSON();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward step over 50 pixels marks scrolling down, and an upward step over 10
                // marks up. Smaller steps, such as dy = 30, leave the flag as it was, so small
                // movements don't flip it.
                if (dy > 50) {
                    scroll_down = true;
                } else if (dy < -10) {
                    scroll_down = false;
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility changes only on scroll state changes, using the last recorded
                // direction: down shows the menu and map button, up hides them.
                if (scroll_down) {
                    bmb.setVisibility(View.VISIBLE);
                    btnMapView.setVisibility(View.VISIBLE);
                } else {
                    bmb.setVisibility(View.INVISIBLE);
                    btnMapView.setVisibility(View.INVISIBLE);
                }
            }
        });
        return view;

    }

    private void interstitialAdLoad() {
        // Creates the interstitial against the host activity and requests its first ad; isLoaded
        // is checked before every show because the load finishes later.
        mInterstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(context.getString(R.string.Interstitial_ID_Original));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                sharedPref.addNewKey("current_fragment", "AdClosedMain_list");
                AdRequest adRequest = new AdRequest.Builder().build();
                // A shown interstitial can't be shown again, so the next ad is requested right
                // away for the next time the counter passes 2.
                mInterstitialAd.loadAd(adRequest);
                // After the ad closes, the connection and location checks run, then control passes
                // to ChangeFragment.replaceFragmentRuntime.
                checkAll();
                replaceFragmentRuntime();
            }
        });
    }

    private void replaceFragmentRuntime() {
        new ChangeFragment(context).replaceFragmentRuntime();
    }

    private void showCase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        // The sequence is tied to the id "showFirst__", so the library tracks it under that name,
        // and context must be an Activity for this cast.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence((Activity) context, "showFirst__");
        sequence.setConfig(config);
        sequence.addSequenceItem(bmb, "Click for getting criteria..", "GOT IT");
        sequence.addSequenceItem(btnMapView, "Google Map View.", "GOT IT");
        // The spinner and the search-type icon belong to the activity's layout, not this
        // fragment's, so they are looked up through getActivity().
        Spinner spinner = getActivity().findViewById(R.id.spinner);
        sequence.addSequenceItem(spinner, "Select search radius km.", "GOT IT");
        ImageView imageView = getActivity().findViewById(R.id.searchType);
        sequence.addSequenceItem(imageView, "Search Type.", "GOT IT");
        sequence.start();
    }

    /**
     * Adds one boom button with text s. On click the button's index, not s, picks the category, so
     * labels and categories match only because buttons are added in array order.
     */
    private void addBuilder(String s) {
        bmb.addBuilder(new TextOutsideCircleButton.Builder()
                .normalImageRes(BuilderManager.getImageResource())
                .normalText(s)
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        // If location is off, checkAll removes "lat", and loadJSON below then
                        // skips the search.
                        checkAll();
                        progressBar.setVisibility(View.VISIBLE);
                        String cri = categories[index];
                        // Written before loadJSON, which reads "cri" back to choose the search
                        // keyword.
                        sharedPref.addNewKey("cri", cri);
                        loadJSON();
                        progressBar.setVisibility(View.INVISIBLE);
                        // Same counter as the map button, but here the search runs on every click
                        // and only the ad depends on the count.
                        int id = sharedPref.getValueInter("inter");
                        if (id > 2) {
                            sharedPref.addNewKeyInt("inter", 0);
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        } else {
                            sharedPref.addNewKeyInt("inter", id + 1);
                        }
                    }
                }));

    }

    /**
     * When offline, checkInternetConnection shows a snackbar and the location check is skipped.
     * When online with location off, it also removes the stored "lat", "lon" and "address", so
     * searches stop until a location is stored again.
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

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Restart app to find the appropriate location");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, Main2Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Searches only when a "lat" is stored and "cri" maps to a keyword; otherwise it returns, with
     * a snackbar in the second case.
     */
    private void loadJSON() {
        if (!sharedPref.getValue("lat").equals("Value Not Found")) {
            String criteria = searchKeywordHash.getSearchKey(sharedPref.getValue("cri"));
            if (criteria == null) {
                ShowSnackBar.showSnackBar("Please click circle button or corner search.", view);
            } else {
                // "radius" must start with a number followed by a space: "5 km" gives parts[0] =
                // "5", which is 5000.0 metres, sent as the string "5000.0".
                String[] parts = sharedPref.getValue("radius").split(" ");
                radiusInMeters = Double.valueOf(parts[0]) * 1000;
                progressBar.setVisibility(View.VISIBLE);
                ApiInterface request = RetrofitApiClient.getApiClient().create(ApiInterface.class);
                Call<Example> call = request.getJSON(sharedPref.getValue("lat") + "," + sharedPref.getValue("lon"), radiusInMeters.toString(), criteria, getString(R.string.app_API_Key));
                call.enqueue(new Callback<Example>() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onResponse(Call<Example> call, Response<Example> response) {
                        arrayList.clear();
                        // An error status has no body: then, as on a failure, only the spinner
                        // goes.
                        if (response.body() == null) {
                            progressBar.setVisibility(View.GONE);
                        } else if (response.body().getResults().isEmpty()) {
                            ShowSnackBar.showSnackBar("Result Not found Search Again.", view);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // ctr numbers rows 1, 2, 3 in the order the service returned them; the
                            // sort below reorders the rows but keeps these numbers.
                            int ctr = 0;
                            for (Result res : response.body().getResults()) {
                                Double desLat = res.getGeometry().getLocation().getLat();
                                Double desLon = res.getGeometry().getLocation().getLng();
                                // Distance from the stored origin to this result via
                                // GetMeterValue; the stored coordinate strings are parsed again
                                // for each result.
                                getMeterValue = new GetMeterValue(
                                        Double.valueOf(sharedPref.getValue("lat")), Double.valueOf(sharedPref.getValue("lon")),
                                        desLat, desLon);
                                Double distance = getMeterValue.getMeterValue();
                                // A result with no photo list throws NullPointerException here,
                                // and its row gets "" as the photo reference.
                                try {
                                    tempPhotoReference = res.getPhotos().get(0).getPhotoReference();
                                } catch (NullPointerException e) {
                                    tempPhotoReference = "";
                                }
                                ctr++;
                                showData = new ShowData(
                                        ctr,
                                        res.getName(),
                                        distance,
                                        "Address: " + res.getVicinity(),
                                        res.getPlaceId(),
                                        tempPhotoReference
                                );
                                arrayList.add(showData);
                            }
                            // Sorted with the ShowData.Distance comparator, then shown through a
                            // new adapter built over this same list.
                            Collections.sort(arrayList, new ShowData.Distance());
                            adapter = new DataAdapter(arrayList, context);
                            recyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<Example> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Builds a CheckInternetConnection for the context without keeping it, then asks the static
     * isInternetOn; returns false, after a snackbar, when that says offline.
     */
    private boolean checkInternetConnection() {
        new CheckInternetConnection(context);
        boolean connected = true;
        if (!CheckInternetConnection.isInternetOn()) {
            connected = false;
            ShowSnackBar.showSnackBar("Please Check Internet Connection..", view);
        }
        return connected;
    }

    private void initViews() {
        recyclerView = view.findViewById(R.id.card_recycler_view);
        // Fixed size tells the RecyclerView that adapter changes don't alter its own size; the
        // linear manager stacks the cards in one column.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }
}
