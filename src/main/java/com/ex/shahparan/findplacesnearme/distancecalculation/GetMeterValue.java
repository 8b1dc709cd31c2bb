/*
 * Gives the straight-line distance in meters between two latitude/longitude points with
 * Location.distanceTo, widening its float result to Double.
 */
package com.ex.shahparan.findplacesnearme.distancecalculation;

import android.location.Location;

public class GetMeterValue {

    /**
     * Boxed values: a null coordinate throws NullPointerException when unboxed in getMeterValue.
     */
    private Double startLat, startLon, endLat, endLon;

    public GetMeterValue(Double lat, Double lon, Double eLat, Double eLon) {
        startLat = lat;
        startLon = lon;
        endLat = eLat;
        endLon = eLon;
    }

    public Double getMeterValue() {
        Location locationA = new Location("locationA");
        locationA.setLatitude(startLat);
        locationA.setLongitude(startLon);

        Location locationB = new Location("locationA");
        locationB.setLatitude(endLat);
        locationB.setLongitude(endLon);

        return (double) locationA.distanceTo(locationB);
    }
}
