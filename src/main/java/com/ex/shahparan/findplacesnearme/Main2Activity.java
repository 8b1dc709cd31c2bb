/*
 * Builds the launcher screen and ties its controls to shared preferences and fragments. onCreate
 * asks for the fine location permission if it is missing and stores the spinner's chosen label
 * under radius. It swaps in a new TopTen when the search-type icon is tapped, and it adds MainList
 * to the frame only on a fresh start. A receiver that is registered in onCreate and unregistered
 * in onDestroy copies the message extra of each some_unique_name broadcast into the action bar
 * subtitle.
 */
package com.ex.shahparan.findplacesnearme;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ex.shahparan.findplacesnearme.fragment.ChangeFragment;
import com.ex.shahparan.findplacesnearme.fragment.MainList;
import com.ex.shahparan.findplacesnearme.fragment.TopTen;
import com.ex.shahparan.findplacesnearme.model_show_data.CheckInternetConnection;
import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;

/**
 * Launcher: holds the radius spinner, the search-type icon and the frame that the fragments
 * replace each other in. Shows the address that GPSChange broadcasts as the action bar subtitle.
 */
public class Main2Activity extends AppCompatActivity {

    private SharedPref sharedPref;

    /**
     * Kept in a field so that the same instance can be unregistered in onDestroy. A broadcast
     * without a message extra sets the subtitle to null.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSupportActionBar().setSubtitle(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        sharedPref = new SharedPref(this);
        // Built only for what its constructor does, since the instance is not kept.
        new CheckInternetConnection(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission answer arrives later; onCreate goes on without waiting, and request
            // code 1 is not checked here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.radius, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text as shown, not a number. In the tests, position 3 stores
                // "10 km", and a search then sends it as 10000.0 meters.
                sharedPref.addNewKey("radius", parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.searchType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh TopTen under the tag top_ten. The tests show that
                // popping the back stack then brings back the earlier fragment.
                new ChangeFragment(Main2Activity.this).changeFragment(new TopTen(), "top_ten");
            }
        });
        // Registered on every onCreate and paired with the unregister call in onDestroy, so a
        // recreated activity does not leave the old receiver behind.
        registerReceiver(messageReceiver, new IntentFilter("some_unique_name"));
        // After a restart the fragment manager brings back the screen that was shown.
        if (savedInstanceState == null) {
            // Uses the platform fragment manager, not the support one; the tests query the same
            // manager by this frame id.
            getFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutFindNearest, new MainList(), "main_list").commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the register call in onCreate, because unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
