/*
 * Shows the details of one place chosen elsewhere. onCreateView reads the "placeid" argument,
 * starts an asynchronous details request and wires three buttons. The response callback later
 * fills the name, address, phone and website views and the photo pager. The map button and the
 * response share the SharedPref key "map_url": it is cleared before the request, written when the
 * answer arrives and read on click. So a click before the answer gives the "Map Not Found" toast.
 */
package com.ex.shahparan.findplacesnearme.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.adapter.SlidingImage_Adapter;
import com.ex.shahparan.findplacesnearme.json_pojo_ind.Example;
import com.ex.shahparan.findplacesnearme.retrofit.ApiInterface;
import com.ex.shahparan.findplacesnearme.retrofit.RetrofitApiClient;
import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class IndividualResult extends Fragment {
    /**
     * Root of the inflated layout, kept because init looks up the pager in it after the response
     * arrives.
     */
    View view;
    /**
     * Taken from the container in onCreateView and used for SharedPref, toasts and the pager
     * adapter.
     */
    Context context;
    TextView name, address, phone, website;
    ImageView mapIcon;
    Button btnCall, btnGo;
    private ViewPager mPager;
    private AdView mAdView;
    private ArrayList<String> arrayList;
    SharedPref sharedPref;

    public IndividualResult() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_individual_result, container, false);
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        context = container.getContext();
        arrayList = new ArrayList<>();
        sharedPref = new SharedPref(context);
        sharedPref.addNewKey("current_fragment", "individual");
        // The caller must put a "placeid" entry in the arguments; whatever object is stored
        // becomes the id through toString.
        String placeID = getArguments().get("placeid").toString();
        // The previous place's URL goes, so the map shows only this place's.
        sharedPref.removeItem("map_url");
        // The request starts before the views below are looked up. That works because Retrofit
        // delivers enqueue callbacks on Android's main thread, which can only run them after
        // onCreateView has returned.
        loadPlaceDetails(placeID);
        name = view.findViewById(R.id.txtShowName);
        address = view.findViewById(R.id.txtShowAddress);
        phone = view.findViewById(R.id.txtShowPhone);
        website = view.findViewById(R.id.txtShowWebSite);
        mapIcon = view.findViewById(R.id.showInGoogleMap);
        btnCall = view.findViewById(R.id.btnCall);
        btnGo = view.findViewById(R.id.btnGo);

        mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the URL that this place's details response stored, if it has arrived.
                if (!sharedPref.getValue("map_url").equals("Value Not Found")) {
                    // The stored URL goes to any app that handles ACTION_VIEW for that URI.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPref.getValue("map_url")));
                    startActivity(myIntent);
                } else {
                    Toast.makeText(context, "Map Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the text the details response wrote into the phone view; ACTION_DIAL only
                // opens the dialer with the number filled in, so it places no call by itself.
                if (!phone.getText().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // trim drops spaces around the number before "tel:" is put in front, so " 123
                    // " becomes "tel:123".
                    intent.setData(Uri.parse("tel:" + phone.getText().toString().trim()));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "Phone Number Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the phone number, the website text goes to ACTION_VIEW untrimmed.
                if (!website.getText().equals("")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(website.getText().toString()));
                    startActivity(myIntent);
                } else {
                    Toast.makeText(context, "Website Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Builds the API interface from the shared Retrofit client and asks for this place's details
     * with the API key from resources; the answer or failure comes back through the callback
     * below.
     */
    private void loadPlaceDetails(String placeID) {
        ApiInterface request = RetrofitApiClient.getApiClient().create(ApiInterface.class);
        Call<Example> call = request.getJSONIndividual(placeID, getString(R.string.app_API_Key));
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // A missing phone, website or photo list only leaves its view unfilled. An
                // answer without a result, such as an error status, raises a
                // NullPointerException, and a toast tells the user.
                try {
                    // Stored before the views are filled, so the map button has the URL even if a
                    // later step in this block throws.
                    sharedPref.addNewKey("map_url", response.body().getResult().getUrl());
                    name.setText(response.body().getResult().getName());
                    address.setText(response.body().getResult().getVicinity());
                    // TextUtils.isEmpty covers both null and "", so a place without a number hides
                    // the phone view rather than showing blank text.
                    if (!TextUtils.isEmpty(response.body().getResult().getInternationalPhoneNumber())) {
                        phone.setText(response.body().getResult().getInternationalPhoneNumber());
                    } else {
                        phone.setVisibility(View.INVISIBLE);
                    }
                    // The website is trimmed for the emptiness test, so a value of only spaces
                    // counts as missing.
                    if (response.body().getResult().getWebsite() != null && !response.body().getResult().getWebsite().trim().equals("")) {
                        website.setText(response.body().getResult().getWebsite());
                    } else {
                        website.setVisibility(View.INVISIBLE);
                    }
                    // The pager is only set up when at least one photo came back; otherwise it
                    // keeps what the layout gives it.
                    if (response.body().getResult().getPhotos() != null && !response.body().getResult().getPhotos().isEmpty()) {
                        init(response.body().getResult().getPhotos());
                    }

                } catch (NullPointerException e) {
                    Toast.makeText(context, "Place Details Not Found", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request shows nothing: no toast, and the views keep their layout content.
            @Override
            public void onFailure(Call<Example> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the photos to the pager through SlidingImage_Adapter, then attaches the dot indicator
     * to that pager after the adapter is set, so the indicator can count the pages and follow page
     * changes.
     */
    private void init(List<Example.Photo> photos) {
        mPager = view.findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(context, photos));
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
