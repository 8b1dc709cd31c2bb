package com.ex.shahparan.findplacesnearme.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;

public class ChangeFragment {

    FragmentManager fragmentManager;
    Context context;
    SharedPref sharedPref;

    /**
     * context must be a FragmentActivity or the cast throws. The platform fragment manager is used,
     * which matches android.app.Fragment.
     */
    public ChangeFragment(Context context) {
        fragmentManager = ((FragmentActivity) context).getFragmentManager();
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    /**
     * Replaces the contents of frameLayoutFindNearest and adds the change to the back stack, so
     * Back returns to the previous fragment. tag is what findFragmentByTag matches.
     */
    public void changeFragment(Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .replace(R.id.frameLayoutFindNearest,
                        fragment, tag)
                .addToBackStack(null).commit();
    }

    /**
     * Reopens the map if it is visible, or if the last ad was closed from the map. Otherwise it
     * shows MainList and removes the "individual" preference.
     */
    public void replaceFragmentRuntime() {
        GoogleMapFragment myFragment = (GoogleMapFragment) fragmentManager.findFragmentByTag("map_fragment");
        IndividualResult individualResult = (IndividualResult) fragmentManager.findFragmentByTag("individual");

        if (myFragment != null && myFragment.isVisible())
            changeFragment(new GoogleMapFragment(), "map_fragment");
        else if (sharedPref.getValue("current_fragment").equals("AdClosedGoogle_map")) {
            changeFragment(new GoogleMapFragment(), "map_fragment");
        } else {
            changeFragment(new MainList(), "main_list");
            sharedPref.removeItem("individual");
        }
    }
}
