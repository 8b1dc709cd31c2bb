/*
 * Keeps the shared preferences up to date with the device's GPS position and a one-line address,
 * so that other screens can read them by key. The constructor checks the fine location permission.
 * It sends the last known GPS fix through onLocationChanged at once, then registers this object
 * for further GPS updates. Each fix writes lat and lon first and then asks the Geocoder for a
 * single address.
 */
package com.ex.shahparan.findplacesnearme.LatLon;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;

import java.io.IOException;
import java.util.List;

/**
 * Stores the phone's position as "lat" and "lon" and its street address as "address": the last
 * known fix at once, then each new fix. Does nothing without the location permission.
 */
public class GetLatLong implements LocationListener {

    private Context context;
    private SharedPref sharedPref;

    public GetLatLong(Context context) {
        this.context = context;
        sharedPref = new SharedPref(context);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Null when GPS has no fix yet; then nothing is written now and the first values come
            // from the update request below.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                onLocationChanged(location);
            }
            // Updates come no more often than every 10000 ms, and only after a move of 10 m or
            // more.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The position is stored before the geocoder call, so lat and lon are kept even when the
        // address lookup fails or finds nothing.
        sharedPref.addNewKey("lat", String.valueOf(location.getLatitude()));
        sharedPref.addNewKey("lon", String.valueOf(location.getLongitude()));
        try {
            // maxResults 1 asks for at most one address. The call can throw IOException when no
            // geocoding backend answers, and then any earlier address stays stored.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // An empty or null list also leaves the previous address untouched.
            if (addresses != null && !addresses.isEmpty()) {
                sharedPref.addNewKey("address", addresses.get(0).getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
